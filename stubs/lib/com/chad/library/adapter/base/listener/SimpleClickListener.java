/*
 * A small replacement of BaseRecyclerViewAdapterHelper 2.x (listener.SimpleClickListener),
 * written for this app from its callers: only the members the app overrides.
 */
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Row and child taps of a RecyclerView whose adapter is a BaseQuickAdapter, added with
 * {@code recyclerView.addOnItemTouchListener(...)}.
 * <p>
 * The touch events are left alone: the adapter's own click listeners on rows and on children
 * registered with {@code addOnClickListener} call these methods (so {@code performClick()} on a
 * row works as a tap does), with the adapter and the data position (header excluded).
 */
public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    /**
     * A row was tapped.
     */
    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    /**
     * Never called: long presses are not reported.
     */
    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    /**
     * A child registered with {@code addOnClickListener} was tapped; {@code view} is that child.
     */
    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    /**
     * Never called: long presses are not reported.
     */
    public abstract void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);

    /**
     * The touch is never inspected here, unlike the library's SimpleClickListener, which watches
     * these events itself to detect taps and long presses on rows and registered children.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
