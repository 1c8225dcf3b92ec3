/*
 * A small replacement of BaseRecyclerViewAdapterHelper 2.x (listener.OnItemClickListener),
 * written for this app from its callers: only the members the app overrides.
 */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Row taps only.
 */
public abstract class OnItemClickListener extends SimpleClickListener {

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * A row was tapped: the adapter, the row view and the data position.
     */
    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);
}
