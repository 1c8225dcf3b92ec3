/*
 * A small replacement of RollViewPager (com.jude.rollviewpager.adapter.StaticPagerAdapter),
 * written for this app from its callers: only the members the app overrides.
 */
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * A PagerAdapter whose pages are the views {@link #getView} makes; the page count comes from the
 * subclass's {@code getCount()}.
 */
public abstract class StaticPagerAdapter extends PagerAdapter {

    /**
     * Makes the view of the page at {@code position}.
     */
    public abstract View getView(ViewGroup container, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
