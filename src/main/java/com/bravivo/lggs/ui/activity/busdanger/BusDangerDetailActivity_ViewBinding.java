/*
 * Looks up each annotated view of BusDangerDetailActivity in the given source and assigns it to
 * the matching field. Clicks on the back, zoom and pile views are routed to the activity's
 * onClick. The base map binding runs first. unbind reverses all of this, nulling every field and
 * detaching the three click listeners it kept.
 */
package com.bravivo.lggs.ui.activity.busdanger;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;
import com.bravivo.lggs.base.BaseMapActivity_ViewBinding;
import com.bravivo.lggs.view.EmptyLayout;

public class BusDangerDetailActivity_ViewBinding<T extends BusDangerDetailActivity>
        extends BaseMapActivity_ViewBinding<T> {
    /**
     * The three clickable views are kept so that unbind can remove their listeners after the
     * activity fields are cleared.
     */
    private View llBackView;
    private View btnZoomView;
    private View tvCameraPileView;

    public BusDangerDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        // Required lookups fail with the quoted field description if the layout lacks the view or
        // the view has another type.
        target.tvCarType = finder.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
        target.tvBdCompany = finder.findRequiredViewAsType(source, R.id.tv_bd_company, "field 'tvBdCompany'", TextView.class);
        target.tvBdContact = finder.findRequiredViewAsType(source, R.id.tv_bd_contact, "field 'tvBdContact'", TextView.class);
        target.tvBdPhone = finder.findRequiredViewAsType(source, R.id.tv_bd_phone, "field 'tvBdPhone'", TextView.class);
        target.tvLicenceCode = finder.findRequiredViewAsType(source, R.id.tv_licence_code, "field 'tvLicenceCode'", TextView.class);
        View view;
        view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
        target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
        llBackView = view;
        // DebouncingOnClickListener lets only the first of rapid repeated clicks through, so a
        // double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = finder.findRequiredView(source, R.id.btn_zoom, "field 'btnZoom' and method 'onClick'");
        target.btnZoom = finder.castView(view, R.id.btn_zoom, "field 'btnZoom'", ImageButton.class);
        btnZoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_camera_pile, "field 'tvCameraPile' and method 'onClick'");
        target.tvCameraPile = finder.castView(view, R.id.tv_camera_pile, "field 'tvCameraPile'", TextView.class);
        tvCameraPileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // emptyLayout gets no click binding here; its click listener is set in initViews.
        target.emptyLayout = finder.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    }

    @Override
    public void unbind() {
        // The local copy is taken before super.unbind, so the clearing below does not depend on
        // what the base class does to the target field.
        T target = this.target;

        super.unbind();

        target.tvCarType = null;
        target.tvBdCompany = null;
        target.tvBdContact = null;
        target.tvBdPhone = null;
        target.tvLicenceCode = null;
        target.llBack = null;
        target.tvTitle = null;
        target.btnZoom = null;
        target.tvCameraPile = null;
        target.emptyLayout = null;

        // Listeners are detached and the held views dropped, so the binding keeps nothing from the
        // destroyed layout.
        llBackView.setOnClickListener(null);
        llBackView = null;
        btnZoomView.setOnClickListener(null);
        btnZoomView = null;
        tvCameraPileView.setOnClickListener(null);
        tvCameraPileView = null;
    }
}
