/*
 * Feeds a ViewPager with two tabs whose titles are fixed in title, while the fragments and page
 * count come from setFragmentList. The count stays zero until a non-empty list arrives.
 */
package com.bravivo.lggs.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class OfflineMapPagerAdapter extends FragmentStatePagerAdapter {
    List<Fragment> fragmentList;
    String[] title = {"所有城市", "下载管理"};
    int count;
    public OfflineMapPagerAdapter(FragmentManager fm) {
        super(fm);

    }

    /**
     * A null or empty list sets count to zero but leaves any earlier fragmentList in place.
     * getItem reads fragmentList directly, so pages exist only after a non-empty list has been
     * set.
     */
    public void setFragmentList(List<Fragment> list) {
        if (list != null && list.size() > 0) {
            fragmentList = list;
            count = list.size();
        } else {
            count = 0;
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return count;
    }

    /**
     * title holds two entries, so only positions 0 and 1 have a title.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }
}
