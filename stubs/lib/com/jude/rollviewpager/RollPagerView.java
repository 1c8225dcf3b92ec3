/*
 * A small replacement of RollViewPager (com.jude.rollviewpager.RollPagerView), written for this
 * app from its callers: only the members the app calls.
 */
package com.jude.rollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A view holding a ViewPager that shows the pages of the adapter given (they do not turn by
 * themselves).
 */
public class RollPagerView extends FrameLayout {

    private final ViewPager mViewPager;

    /**
     * No XML attributes are read and no hint view is added, unlike RollViewPager, which shows dot
     * hints under the pages by default.
     */
    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the adapter's pages, from the first.
     */
    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
    }
}
