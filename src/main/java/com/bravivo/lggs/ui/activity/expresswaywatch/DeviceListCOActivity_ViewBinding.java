/*
 * Binds the title, recycler and back container of DeviceListCOActivity by id and routes
 * back-container clicks to back(). unbind later nulls the fields, detaches the listener through
 * the saved llBackView and clears target, which stops a second unbind.
 */
package com.bravivo.lggs.ui.activity.expresswaywatch;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;

public class DeviceListCOActivity_ViewBinding<T extends DeviceListCOActivity> implements Unbinder {

    protected T target;
    private View llBackView;

    public DeviceListCOActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // A required lookup fails if ll_back is absent; one view serves both the field and the
        // click method, hence the combined message.
        View llBack = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'back'");
        target.llBack = finder.castView(llBack, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
        llBackView = llBack;
        // The debouncing listener filters rapid repeat clicks, so back() runs once per tap burst.
        llBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerCommon = finder.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of the first unbind, so calling it again throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llBack = null;
        target.tvTitle = null;
        target.recyclerCommon = null;

        llBackView.setOnClickListener(null);
        llBackView = null;

        this.target = null;
    }
}
