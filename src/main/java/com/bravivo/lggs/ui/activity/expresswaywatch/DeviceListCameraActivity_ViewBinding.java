/*
 * Binds the title, recycler and back container of DeviceListCameraActivity by id and routes
 * back-container clicks to back(). The back view is kept in llBackView so that unbind can detach
 * its listener, null the fields and clear target.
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

public class DeviceListCameraActivity_ViewBinding<T extends DeviceListCameraActivity> implements Unbinder {

    protected T target;
    private View llBackView;

    public DeviceListCameraActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // A required lookup fails if ll_back is missing; because one view serves both the field
        // and the click method, the message names both.
        View llBack = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'back'");
        target.llBack = finder.castView(llBack, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
        llBackView = llBack;
        // The debouncing listener filters rapid repeat clicks so back() runs once per tap burst.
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
        // The first unbind clears target at its end, so a repeated call throws here instead of
        // touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llBack = null;
        target.tvTitle = null;
        target.recyclerCommon = null;

        llBackView.setOnClickListener(null);
        llBackView = null;

        this.target = null;
    }
}
