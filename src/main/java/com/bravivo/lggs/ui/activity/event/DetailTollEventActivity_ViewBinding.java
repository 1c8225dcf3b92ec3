/*
 * Binds DetailTollEventActivity's views to its fields and routes clicks on the back row to toBack.
 * The constructor assigns every field from `source` and keeps the back row so its listener can be
 * removed. unbind nulls those fields and the listener and may run only once.
 */
package com.bravivo.lggs.ui.activity.event;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;
import com.bravivo.lggs.view.EmptyLayout;

public class DetailTollEventActivity_ViewBinding<T extends DetailTollEventActivity> implements Unbinder {
    /**
     * Holds the activity until unbind. null means unbind has already run.
     */
    protected T target;

    /**
     * The back row is kept here so unbind can detach its click listener.
     */
    private View llBackView;

    public DetailTollEventActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // ll_back is both a field and a click source, so it is found once, cast for llBack and
        // reused for the listener.
        View view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'toBack'");
        target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
        llBackView = view;
        // Debouncing drops rapid repeat taps, so a quick double tap normally calls toBack only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toBack();
            }
        });

        // Each required lookup fails immediately when the id is missing or the view has a
        // different type. The quoted field name appears in that error.
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvStationName = finder.findRequiredViewAsType(source, R.id.tv_station_name, "field 'tvStationName'", TextView.class);
        target.tvEventType = finder.findRequiredViewAsType(source, R.id.tv_event_type, "field 'tvEventType'", TextView.class);
        target.tvManager = finder.findRequiredViewAsType(source, R.id.tv_manager, "field 'tvManager'", TextView.class);
        target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvEventDetail = finder.findRequiredViewAsType(source, R.id.tv_event_detail, "field 'tvEventDetail'", TextView.class);
        target.llContainer = finder.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.emptyLayout = finder.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    }


    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so each binding is unbound at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llBack = null;
        target.tvTitle = null;
        target.tvStationName = null;
        target.tvEventType = null;
        target.tvManager = null;
        target.tvTime = null;
        target.tvEventDetail = null;
        target.llContainer = null;
        target.emptyLayout = null;

        // The listener captures target, so removing it stops the row from keeping the activity
        // reachable.
        llBackView.setOnClickListener(null);
        llBackView = null;

        // This is cleared last, which marks the bindings as cleared for any later unbind call.
        this.target = null;
    }
}
