/*
 * Serves a fixed list of prebuilt RecyclerViews to a ViewPager and labels each page from a
 * four-entry title array by position. instantiateItem returns the list itself, so isViewFromObject
 * can compare by identity.
 */
package com.bravivo.lggs.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager of the vehicle-info screen: each page is a ready vehicle list, titled by its type.
 * The page order is fixed by CarSearchActivity: 0 xz (type 5), 1 lz (type 1), 2 jy (type 2),
 * 3 yh (type 3); the titles follow that order.
 */
public class CarSearchPagerAdapter extends PagerAdapter {
    private List<RecyclerView> viewList;
    /**
     * Indexed by page position, so the list passed in must hold no more than four views, in the
     * order the titles name.
     */
    private String[] title = {"行政车辆", "路政车辆", "救援车辆", "养护车辆"};

    public CarSearchPagerAdapter(List<RecyclerView> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Adds the page's list to the pager. The lists are inflated without a parent, so each one is
     * attached here and detached again in destroyItem.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView view = viewList.get(position);
        // A list may still sit in a parent, for example when the pager re-creates a page before
        // the old one is removed. addView would throw for a child that already has a parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }
}
