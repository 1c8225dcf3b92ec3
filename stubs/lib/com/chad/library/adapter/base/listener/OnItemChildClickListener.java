/*
 * A small replacement of BaseRecyclerViewAdapterHelper 2.x (listener.OnItemChildClickListener),
 * written for this app from its callers: only the members the app overrides.
 */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Taps on children registered with {@code addOnClickListener} only.
 */
public abstract class OnItemChildClickListener extends SimpleClickListener {

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemChildClick(adapter, view, position);
    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * A registered child was tapped: the adapter, the child view and the data position.
     */
    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
