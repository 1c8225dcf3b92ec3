/*
 * Supplies ViewPager pages from a fragment list given through setFragmentList. Page titles are
 * chosen in the constructor from a saved permission string. Titles and fragments are held
 * separately, so the caller has to pass fragments in the same order as the title array and no more
 * of them.
 */
package com.bravivo.lggs.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;

import com.bravivo.lggs.AppContext;
import com.bravivo.lggs.utils.SPUtil;

import java.util.List;

public class EventPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragmentList;
    private int count;
    private String[] title = null;

    public EventPagerAdapter(FragmentManager fm) {
        super(fm);
        // The saved string is searched for "P040501," including the comma. If found, five titles
        // are used, with an extra fourth tab; otherwise four. No titles are set when the string is
        // null or empty.
        String str = SPUtil.getString(AppContext.getAppContext(), "LoginActivityAllPower", null);
        if (!TextUtils.isEmpty(str)) {
            if (str.contains("P040501,")) {
                title = new String[]{"当前事件", "历史事件", "收费事件", "收费数据", "施工事件"};
            } else {
                title = new String[]{"当前事件", "历史事件", "收费事件", "施工事件"};
            }
        }
    }

    public void setFragmentList(List<Fragment> list) {
        // A null or empty list sets count to 0 but keeps any earlier fragment list, so getCount
        // then reports no pages and getItem is not asked for any.
        if (list != null && list.size() > 0) {
            fragmentList = list;
            count = fragmentList.size();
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

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the title array directly, so position has to stay below the title count chosen
        // in the constructor.
        return title[position];
    }
}
