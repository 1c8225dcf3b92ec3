/*
 * Hosts the event screen: a ViewPager of event pages under a sliding tab strip, a submit button
 * that opens a pop-up menu, and a search button. initView builds the pages and adds an optional
 * toll-data page based on a stored permission list. initData asks the server for permissions,
 * which decide whether the submit controls show. A page listener keeps currentPage up to date for
 * search, and a sticky EventBus subscriber lets other screens jump to a page and post a refresh
 * string for it.
 */
package com.bravivo.lggs.ui.fragment.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.orhanobut.logger.Logger;
import com.bravivo.lggs.Navigator;
import com.bravivo.lggs.R;
import com.bravivo.lggs.adapter.EventPagerAdapter;
import com.bravivo.lggs.base.BaseFragment;
import com.bravivo.lggs.dialogs.AddPopWindow;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.event.EventCurrentPage;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.ui.fragment.event.CurrentEventFragment;
import com.bravivo.lggs.ui.fragment.event.HistoryEventFragment;
import com.bravivo.lggs.ui.fragment.event.SubmitFragment;
import com.bravivo.lggs.ui.fragment.event.TollDataFragment;
import com.bravivo.lggs.ui.fragment.event.TollEventFragment;
import com.bravivo.lggs.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class EventFragment extends BaseFragment {

    @BindView(R.id.tab_event)
    SlidingTabLayout tabEvent;
    @BindView(R.id.pager_event)
    ViewPager pagerEvent;
    @BindView(R.id.fl_submit)
    FrameLayout flSubmit;
    @BindView(R.id.fl_search)
    FrameLayout flSearch;
    @BindView(R.id.ll_power)
    LinearLayout llPower;
    @BindView(R.id.tv_power)
    TextView tvPower;
    /**
     * Index of the selected pager page, which stays 0 until the user changes page; search passes
     * it on to the next screen.
     */
    int currentPage;

    private String mPermissionStr;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTabViewPager();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getPower();
    }

    private void getPower() {
        RequestHandler.getInstance().getPermission(new RequestListener<String>() {
            @Override
            public void onResponse(String permissionStr) {
                mPermissionStr = permissionStr;
                // The trailing comma means the code must be followed directly by a comma, so
                // "P040501," does not match "P04,". With a match, llPower and the submit button
                // show and tvPower hides; without one, the reverse happens.
                if (permissionStr.contains("P04,")) {
                    llPower.setVisibility(View.VISIBLE);
                    tvPower.setVisibility(View.GONE);
                    flSubmit.setVisibility(View.VISIBLE);
                } else {
                    llPower.setVisibility(View.GONE);
                    tvPower.setVisibility(View.VISIBLE);
                    flSubmit.setVisibility(View.GONE);
                }
            }
        });

    }

    private void initTabViewPager() {

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CurrentEventFragment());
        fragments.add(new HistoryEventFragment());
        fragments.add(new TollEventFragment());
        // Shared preferences return null when the entry is missing, so a missing entry and an
        // empty string both skip the toll-data page.
        String str = SPUtil.getString(mContext, "LoginActivityAllPower", null);//P040501
        if (!TextUtils.isEmpty(str) && str.contains("P040501,")) {
            fragments.add(new TollDataFragment());
        }
        // This order fixes the page indexes used elsewhere. With the toll-data page they are 0
        // current, 1 history, 2 toll event, 3 toll data and 4 submit; without it, submit is at 3.
        fragments.add(new SubmitFragment());
        EventPagerAdapter pagerAdapter = new EventPagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragmentList(fragments);
        pagerEvent.setOffscreenPageLimit(fragments.size());//持续加载该界面，不会被回收
        pagerEvent.setAdapter(pagerAdapter);
        // setViewPager builds the tabs from the pager's adapter, so the adapter must be set first.
        tabEvent.setViewPager(pagerEvent);
        pagerEvent.setCurrentItem(0);
        pagerEvent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                Logger.d("当前" + currentPage);
                // Search serves the history (1) and toll event (2) pages only.
                if (position != 1 && position != 2) {
                    flSearch.setVisibility(View.GONE);
                } else {
                    flSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Subscribe(sticky = true)
    public void changeTab(Integer eventType) {
        switch (eventType) {
            case 1:
                pagerEvent.setCurrentItem(2);
                EventUtil.removeStickyEvent(1);
                EventUtil.postStickyEvent("刷新收费");
                break;

            case 3:
                pagerEvent.setCurrentItem(4);
                EventUtil.removeStickyEvent(3);
                EventUtil.postStickyEvent("刷新施工");
                break;

            case 100:
                EventUtil.removeStickyEvent(100);
                pagerEvent.setCurrentItem(0);

                break;

            case 11:
                EventUtil.removeStickyEvent(11);
                EventUtil.postStickyEvent("刷新收费数据");
                pagerEvent.setCurrentItem(3);

                break;

        }


    }

    @OnClick(R.id.fl_submit)
    void onClickUp() {
        AddPopWindow addPopWindow = new AddPopWindow(getActivity());
        addPopWindow.showPopupWindow(flSubmit);
    }

    @OnClick(R.id.fl_search)
    void toSearchActivity() {
        // The event carries a 1-based page number, while the navigator gets the 0-based index: on
        // the history page, currentPage 1 posts 2 and navigates with 1.
        EventUtil.postStickyEvent(new EventCurrentPage(currentPage+1));
        Navigator.INSTANCE.navigateToSearchKeyword(getActivity(), currentPage);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens after the base class returns the inflated view; the @BindView fields
        // stay null until ButterKnife.bind returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }
}
