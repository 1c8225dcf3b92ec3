/*
 * Binds the history-event screen's views to the fields of a DetailHistoryEventActivity and wires
 * its clickable views to the activity's single onClick handler. The constructor looks up every
 * view in `source` and assigns the target's fields. It keeps its own references to the three
 * clickable views so that unbind can detach their listeners later. unbind nulls those fields and
 * listeners and may run only once per binding.
 */
package com.bravivo.lggs.ui.activity.event;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.amap.api.maps.MapView;
import com.bravivo.lggs.R;
import com.bravivo.lggs.view.EmptyLayout;

public class DetailHistoryEventActivity_ViewBinding<T extends DetailHistoryEventActivity> implements Unbinder {
    /**
     * The activity being bound. It stays non-null from construction until unbind, and null here
     * means the bindings are already cleared.
     */
    protected T target;

    /**
     * These are held only so unbind can remove the click listeners. The target's fields do not
     * cover layout_back and btn_zoom.
     */
    private View btnTrafficView;
    private View layoutBackView;
    private View btnZoomView;

    public DetailHistoryEventActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails immediately when the id is missing or the view has a
        // different type. The quoted text names the field in that error.
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'tvTitle'", TextView.class);
        target.emptyLayout = finder.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mMapView = finder.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
        target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // btn_traffic serves both as a field and as a click source. It is looked up once, cast for
        // the field and reused for the listener, so the description names both uses.
        View view = finder.findRequiredView(source, R.id.btn_traffic, "field 'mBtnTraffic' and method 'onClick'");
        target.mBtnTraffic = finder.castView(view, R.id.btn_traffic, "field 'mBtnTraffic'", ImageButton.class);
        btnTrafficView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding to doClick. Every
        // click goes to target.onClick, which must tell views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // layout_back has no field, only the click handler. This binding therefore keeps the only
        // reference to it.
        view = finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
        layoutBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // btn_zoom feeds the same onClick as the other two views, so there are three click sources
        // for one handler.
        view = finder.findRequiredView(source, R.id.btn_zoom, "method 'onClick'");
        btnZoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }


    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call reaches here with target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.emptyLayout = null;
        target.mRecyclerView = null;
        target.mMapView = null;
        target.mToolbar = null;
        target.mBtnTraffic = null;

        // Each listener captures target. Removing it stops the views from keeping the activity
        // reachable after unbind.
        btnTrafficView.setOnClickListener(null);
        btnTrafficView = null;

        layoutBackView.setOnClickListener(null);
        layoutBackView = null;

        btnZoomView.setOnClickListener(null);
        btnZoomView = null;

        // This is cleared last, and it is what makes any later unbind throw.
        this.target = null;
    }
}
