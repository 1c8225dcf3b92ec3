/*
 * Binds the construction detail screen's five plain views and five clickable views into the
 * activity, sending every click to target.onClick. It uses the same ids as the accident binding,
 * in another order, so both activities can share a layout shape. unbind reverses the work: the
 * fields are nulled, the listeners are removed and the target is dropped last. The second call is
 * the one that throws.
 */
package com.bravivo.lggs.ui.activity.event;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.amap.api.maps.MapView;
import com.bravivo.lggs.R;
import com.bravivo.lggs.view.EmptyLayout;

/**
 * Wires the views and click handlers of DetailConstructionEventActivity and clears them again in
 * unbind; it holds the target only until unbind runs.
 */
public class DetailConstructionEventActivity_ViewBinding<T extends DetailConstructionEventActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled only at the end of unbind; null means the bindings are
     * gone.
     */
    protected T target;

    /**
     * Views holding listeners, kept for unbind. The plain views need no such field because they
     * get no listener.
     */
    private View layoutBackView;
    private View layoutSubmitView;
    private View btnZoomView;
    private View btnTrafficView;
    private View tvCameraPileView;

    /**
     * Every lookup is required: a missing id or wrong class throws during binding, and binding
     * stops at that view.
     */
    public DetailConstructionEventActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTextTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        target.mMapView = finder.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.emptyLayout = finder.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
        // Back and submit are bound first here. Order does not matter to the activity, because
        // each click carries its own view into onClick.
        View view = finder.findRequiredView(source, R.id.layout_back, "field 'mLayoutBack' and method 'onClick'");
        target.mLayoutBack = finder.castView(view, R.id.layout_back, "field 'mLayoutBack'", RelativeLayout.class);
        layoutBackView = view;
        // Wrapping in DebouncingOnClickListener means a quick second tap on back or submit does
        // not reach onClick twice before the listener re-enables.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_submit, "field 'mLayoutSubmit' and method 'onClick'");
        target.mLayoutSubmit = finder.castView(view, R.id.layout_submit, "field 'mLayoutSubmit'", RelativeLayout.class);
        layoutSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Zoom, traffic and camera-pile follow the same find, cast, keep, listen steps as back and
        // submit.
        view = finder.findRequiredView(source, R.id.btn_zoom, "field 'mBtnZoom' and method 'onClick'");
        target.mBtnZoom = finder.castView(view, R.id.btn_zoom, "field 'mBtnZoom'", ImageButton.class);
        btnZoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_traffic, "field 'mBtnTraffic' and method 'onClick'");
        target.mBtnTraffic = finder.castView(view, R.id.btn_traffic, "field 'mBtnTraffic'", ImageButton.class);
        btnTrafficView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The camera-pile control is a TextView but is still clickable, so it needs the same kept
        // reference and listener as the buttons.
        view = finder.findRequiredView(source, R.id.tv_camera_pile, "field 'mTvCameraPile' and method 'onClick'");
        target.mTvCameraPile = finder.castView(view, R.id.tv_camera_pile, "field 'mTvCameraPile'", TextView.class);
        tvCameraPileView = view;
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
        // unbind may run only once; a second call throws instead of clearing nothing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field keeps the activity from reaching views that belong to a
        // finished layout.
        target.mToolbar = null;
        target.mTextTitle = null;
        target.mMapView = null;
        target.mRecyclerView = null;
        target.emptyLayout = null;
        target.mLayoutBack = null;
        target.mLayoutSubmit = null;
        target.mBtnZoom = null;
        target.mBtnTraffic = null;
        target.mTvCameraPile = null;

        // Listeners are removed before the references are dropped, so the detached views no longer
        // hold the activity through their click handlers.
        layoutBackView.setOnClickListener(null);
        layoutBackView = null;

        layoutSubmitView.setOnClickListener(null);
        layoutSubmitView = null;

        btnZoomView.setOnClickListener(null);
        btnZoomView = null;

        btnTrafficView.setOnClickListener(null);
        btnTrafficView = null;

        tvCameraPileView.setOnClickListener(null);
        tvCameraPileView = null;

        // The target is nulled last, which arms the double-unbind check at the top.
        this.target = null;
    }
}
