/*
 * A small replacement of BaseRecyclerViewAdapterHelper 2.x (BaseMultiItemQuickAdapter), written
 * for this app from its callers: only the members the app calls or overrides.
 */
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Adapter whose rows take their layout from the item's type ({@link MultiItemEntity#getItemType()}).
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private final SparseIntArray mLayouts = new SparseIntArray();

    /**
     * Keeps the given list itself; layouts are registered with {@link #addItemType(int, int)}.
     */
    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    /**
     * Rows whose item type is {@code type} use {@code layoutResId}.
     */
    protected void addItemType(int type, int layoutResId) {
        mLayouts.put(type, layoutResId);
    }

    @Override
    protected int getDataItemViewType(int dataPosition) {
        return getData().get(dataPosition).getItemType();
    }

    @Override
    protected View createItemView(ViewGroup parent, int viewType) {
        int index = mLayouts.indexOfKey(viewType);
        if (index < 0) {
            // A type with no registered layout throws here, unlike the library, which looks up a
            // missing layout id and fails only when inflating it.
            throw new IllegalArgumentException("no layout added for item type " + viewType);
        }
        return inflate(parent, mLayouts.valueAt(index));
    }
}
