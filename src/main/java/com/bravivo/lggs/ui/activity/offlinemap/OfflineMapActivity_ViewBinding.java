/*
 * Binds the offline-map screen's back button, title, tab row and pager into the activity's fields,
 * and sends back clicks to target.back. One listener is kept so unbind can detach it; unbind then
 * drops the target, so a second call throws.
 */
package com.bravivo.lggs.ui.activity.offlinemap;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.flyco.tablayout.SlidingTabLayout;
import com.bravivo.lggs.R;

public class OfflineMapActivity_ViewBinding<T extends OfflineMapActivity> implements Unbinder {

    /**
     * Null only after unbind; that null is what the check in unbind tests.
     */
    protected T target;
    private View llBackView;

    /**
     * Title bar, tab row and pager; a missing id fails at bind time instead of leaving a null
     * field.
     */
    public OfflineMapActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // The back view is looked up once, then used as both the llBack field and the click source
        // for back().
        View llBack = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'back'");
        target.llBack = finder.castView(llBack, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
        llBackView = llBack;
        // A debounced listener, so repeated taps before it re-enables call finish only once.
        llBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tabOfflineMap = finder.findRequiredViewAsType(source, R.id.tab_offline_map, "field 'tabOfflineMap'", SlidingTabLayout.class);
        target.pagerOfflineMap = finder.findRequiredViewAsType(source, R.id.pager_offline_map, "field 'pagerOfflineMap'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here instead of clearing views that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llBack = null;
        target.tvTitle = null;
        target.tabOfflineMap = null;
        target.pagerOfflineMap = null;

        // The listener is detached before the reference is dropped, so the view no longer keeps
        // the activity reachable.
        llBackView.setOnClickListener(null);
        llBackView = null;

        this.target = null;
    }
}
