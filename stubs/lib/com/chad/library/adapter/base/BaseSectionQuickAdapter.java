/*
 * A small replacement of BaseRecyclerViewAdapterHelper 2.x (BaseSectionQuickAdapter), written
 * for this app from its callers: only the members the app calls or overrides.
 */
package com.chad.library.adapter.base;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/**
 * Adapter of grouped items: items with {@code isHeader} set are section titles, drawn with their
 * own layout and filled by {@link #convertHead}; the others are filled by {@code convert}.
 */
public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private static final int SECTION_HEADER_VIEW = 0x10000444;

    private final int mSectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        mSectionHeadResId = sectionHeadResId;
    }

    /**
     * Fills a section title row.
     */
    protected abstract void convertHead(K helper, T item);

    @Override
    protected int getDataItemViewType(int dataPosition) {
        return getData().get(dataPosition).isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    protected View createItemView(ViewGroup parent, int viewType) {
        if (viewType == SECTION_HEADER_VIEW) {
            return inflate(parent, mSectionHeadResId);
        }
        return super.createItemView(parent, viewType);
    }

    @Override
    protected void bindItem(K holder, T item) {
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) {
            convertHead(holder, item);
        } else {
            convert(holder, item);
        }
    }
}
