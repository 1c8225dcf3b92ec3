/*
 * A small replacement of BaseRecyclerViewAdapterHelper 2.x (entity.SectionEntity), written for
 * this app from its callers: only the members the app uses.
 */
package com.chad.library.adapter.base.entity;

/**
 * An item of a BaseSectionQuickAdapter: either a section title or a wrapped content item.
 */
public abstract class SectionEntity<T> {
    /**
     * True for a section title.
     */
    public boolean isHeader;
    /**
     * The content item (null for a title).
     */
    public T t;
    /**
     * The title text (null for a content item).
     */
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.t = t;
    }
}
