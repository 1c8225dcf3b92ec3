/*
 * Fills the view fields of DeviceListCMSActivity from the layout by id and routes clicks on the
 * back container to back(). unbind reverses this: it nulls the fields, removes the click listener
 * and clears target. The back view is also kept in llBackView so that unbind can detach its
 * listener.
 */
package com.bravivo.lggs.ui.activity.expresswaywatch;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;

public class DeviceListCMSActivity_ViewBinding<T extends DeviceListCMSActivity> implements Unbinder {
    protected T target;

    private View llBackView;
    public DeviceListCMSActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // A required lookup fails if ll_back is not in the layout; the message names both the
        // field and the method, because one view serves both bindings.
        View llBack = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'back'");
        target.llBack = finder.castView(llBack, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
        llBackView = llBack;
        // The debouncing listener drops rapid repeat clicks, so a double tap on back calls back()
        // only once.
        llBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // Each of these is a required lookup with a type check, so a missing view or a view of the
        // wrong class fails at bind time rather than on first use.
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerCommon = finder.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
        target.progressLoading = finder.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", ProgressBar.class);
    }

    @Override public void unbind() {
        T target = this.target;
        // The first unbind nulls target at its end, so a second call reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llBack = null;
        target.tvTitle = null;
        target.recyclerCommon = null;
        target.progressLoading = null;

        llBackView.setOnClickListener(null);
        llBackView = null;

        this.target = null;
    }
}
