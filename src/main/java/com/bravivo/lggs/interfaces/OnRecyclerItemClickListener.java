/*
 * Turns single taps on a RecyclerView into item clicks. Touch events feed a gesture detector, and
 * its single-tap handler finds the child view under the tap and passes that child's ViewHolder to
 * the subclass's onItemClick.
 */
package com.bravivo.lggs.interfaces;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView Item点击事件
 */
public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private RecyclerView mRecyclerView;
    private GestureDetectorCompat mDetectorCompat;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
        this.mDetectorCompat = new GestureDetectorCompat(mRecyclerView.getContext(),
                new ItemTouchHelperGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        mDetectorCompat.onTouchEvent(e);
        // Returning false leaves scrolling and child touch handling to the RecyclerView; the
        // detector only watches the events.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mDetectorCompat.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    /**
     * Called once for each recognised tap on an item, with that item's ViewHolder.
     */
    protected abstract void onItemClick(RecyclerView.ViewHolder vh);

    private class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {


        @Override
        public boolean  onSingleTapUp(MotionEvent e) {
            View childView = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
            // Taps on empty space with no child underneath are ignored.
            if (childView != null) {
                RecyclerView.ViewHolder vh = mRecyclerView.getChildViewHolder(childView);
                onItemClick(vh);
            }
            return true;
        }
    }
}
