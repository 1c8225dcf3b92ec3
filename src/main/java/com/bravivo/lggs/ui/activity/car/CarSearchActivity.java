/*
 * Shows vehicles split into four tabbed lists and leads on to a vehicle's details or to the usage
 * plans. initViews builds four recycler views with their adapters and hands them to the pager in a
 * fixed order that the tab and empty-view logic rely on. initData then requests the vehicle base
 * info with the stored token. The response sorts each vehicle into one of four lists by its type
 * code and refreshes the adapters, and a tap on a row opens that vehicle's detail screen. Tapping
 * the plan entry fetches plans and, if there are any, passes them by sticky event to the plan
 * screen.
 */
package com.bravivo.lggs.ui.activity.car;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.bravivo.lggs.Navigator;
import com.bravivo.lggs.R;
import com.bravivo.lggs.adapter.CarSearchListAdapter;
import com.bravivo.lggs.adapter.CarSearchPagerAdapter;
import com.bravivo.lggs.base.BaseActivity;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.IntVclBaseInfo;
import com.bravivo.lggs.model.IntVclDrivedRecordInfo;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.utils.SPUtil;
import com.bravivo.lggs.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CarSearchActivity extends BaseActivity {

    @BindView(R.id.tab_car)
    SlidingTabLayout tabCar;
    @BindView(R.id.pager_event)
    ViewPager pagerEvent;
    @BindView(R.id.ll_back)
    RelativeLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_empty)
    FrameLayout flEmpty;
    /**
     * Pages of the pager, in index order 0 to 3: xz, lz, jy, yh.
     */
    private List<RecyclerView> recyclerViews = new ArrayList<>();

    /**
     * Backing lists shared with the adapters; they are filled in place and the adapters are only
     * notified, so these fields must not be replaced by new list instances.
     */
    private List<IntVclBaseInfo> xzCarList = new ArrayList<>();
    private List<IntVclBaseInfo> lzCarList = new ArrayList<>();
    private List<IntVclBaseInfo> jyCarList = new ArrayList<>();
    private List<IntVclBaseInfo> yhCarList = new ArrayList<>();

    private CarSearchListAdapter xzListAdapter;
    private CarSearchListAdapter lzListAdapter;
    private CarSearchListAdapter jyListAdapter;
    private CarSearchListAdapter yhListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_search;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initRecyclerView();
        tvTitle.setText("车辆信息");
    }

    private void initRecyclerView() {
        // Four separate inflations give four independent RecyclerView instances, one per page.
        RecyclerView xzListView = (RecyclerView) LayoutInflater.from(mContext).inflate(R.layout.single_recycler_view, null);
        RecyclerView lzListView = (RecyclerView) LayoutInflater.from(mContext).inflate(R.layout.single_recycler_view, null);
        RecyclerView jyListView = (RecyclerView) LayoutInflater.from(mContext).inflate(R.layout.single_recycler_view, null);
        RecyclerView yhListView = (RecyclerView) LayoutInflater.from(mContext).inflate(R.layout.single_recycler_view, null);

        xzListView.setLayoutManager(new LinearLayoutManager(mContext));
        lzListView.setLayoutManager(new LinearLayoutManager(mContext));
        jyListView.setLayoutManager(new LinearLayoutManager(mContext));
        yhListView.setLayoutManager(new LinearLayoutManager(mContext));

        xzListAdapter = new CarSearchListAdapter(xzCarList);
        xzListView.setAdapter(xzListAdapter);
        lzListAdapter = new CarSearchListAdapter(lzCarList);
        lzListView.setAdapter(lzListAdapter);
        jyListAdapter = new CarSearchListAdapter(jyCarList);
        jyListView.setAdapter(jyListAdapter);
        yhListAdapter = new CarSearchListAdapter(yhCarList);
        yhListView.setAdapter(yhListAdapter);

        // Insertion order fixes the page indices: 0 is xz, 1 lz, 2 jy, 3 yh, matching the switch
        // in onPageSelected.
        recyclerViews.add(xzListView);
        recyclerViews.add(lzListView);
        recyclerViews.add(jyListView);
        recyclerViews.add(yhListView);

        CarSearchPagerAdapter pagerAdapter = new CarSearchPagerAdapter(recyclerViews);

        // With a limit of 4 and only four pages, every page stays alive on either side of the
        // current one, so no list is destroyed while swiping.
        pagerEvent.setOffscreenPageLimit(4);
        pagerEvent.setAdapter(pagerAdapter);
        // Show the empty view when the selected page's list has no cars
        pagerEvent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Re-evaluates the shared empty view for the newly selected page; for example,
                // selecting index 2 with jyCarList empty makes flEmpty visible, and with one or
                // more cars hides it.
                switch (i) {
                    case 0:
                        if (xzCarList.size() == 0) {
                            flEmpty.setVisibility(View.VISIBLE);
                        } else {
                            flEmpty.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        if (lzCarList.size() == 0) {
                            flEmpty.setVisibility(View.VISIBLE);
                        } else {
                            flEmpty.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        if (jyCarList.size() == 0) {
                            flEmpty.setVisibility(View.VISIBLE);
                        } else {
                            flEmpty.setVisibility(View.GONE);
                        }
                        break;
                    case 3:
                        if (yhCarList.size() == 0) {
                            flEmpty.setVisibility(View.VISIBLE);
                        } else {
                            flEmpty.setVisibility(View.GONE);
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Linked after the pager has its adapter, since the tab strip builds its tabs from the
        // pager's pages.
        tabCar.setViewPager(pagerEvent);

        // The same handler is attached to each of the four lists: it reads the tapped
        // IntVclBaseInfo from that list's adapter and opens the detail screen with the vehicle
        // number and its type code.
        xzListView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                IntVclBaseInfo carData = (IntVclBaseInfo) baseQuickAdapter.getItem(i);
                String carNumber = carData.getVehicleNo();
                int carType = carData.getVehicleType();
                Navigator.INSTANCE.navigateToCarDetail(mContext, carNumber, carType);
            }
        });

        lzListView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                IntVclBaseInfo carData = (IntVclBaseInfo) baseQuickAdapter.getItem(i);
                String carNumber = carData.getVehicleNo();
                int carType = carData.getVehicleType();
                Navigator.INSTANCE.navigateToCarDetail(mContext, carNumber, carType);
            }
        });

        jyListView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                IntVclBaseInfo carData = (IntVclBaseInfo) baseQuickAdapter.getItem(i);
                String carNumber = carData.getVehicleNo();
                int carType = carData.getVehicleType();
                Navigator.INSTANCE.navigateToCarDetail(mContext, carNumber, carType);
            }
        });

        yhListView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                IntVclBaseInfo carData = (IntVclBaseInfo) baseQuickAdapter.getItem(i);
                String carNumber = carData.getVehicleNo();
                int carType = carData.getVehicleType();
                Navigator.INSTANCE.navigateToCarDetail(mContext, carNumber, carType);
            }
        });

    }

    @Override
    protected void initData() {
        // Fetches the vehicle base info with the saved token; GetCarBaseInfoResult handles the
        // result.
        RequestHandler.getInstance().getCarBaseInfo(SPUtil.getToken(mContext), new GetCarBaseInfoResult());
    }

    @OnClick({R.id.ll_back, R.id.layout_plan})
    public void onClick(View view) {
        // ll_back closes the screen; layout_plan requests the plans and opens the plan screen only
        // once GetCarPlanResult has a non-empty list.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.layout_plan:
                //请求数据，跳转用车计划页面
                RequestHandler.getInstance().getCarPlan(SPUtil.getToken(mContext), new GetCarPlanResult());
                break;
            default:
                break;
        }

    }

    /**
     * Sorts each vehicle into a list by type code: 1 to lz, 2 to jy, 3 to yh, 5 to xz; any other
     * code, such as 4, is dropped and appears on no page.
     */
    private class GetCarBaseInfoResult extends RequestListener<IntVclBaseInfo> {
        @Override
        public void onResponse(List<IntVclBaseInfo> vclLocalList) {
            if (vclLocalList != null && vclLocalList.size() > 0) {
                // Lists are added to, not cleared, so each call appends its vehicles to what is
                // already shown.
                for (IntVclBaseInfo intVclBaseInfo : vclLocalList) {
                    int carType = intVclBaseInfo.getVehicleType();
                    switch (carType) {
                        case 1:
                            lzCarList.add(intVclBaseInfo);
                            break;
                        case 2:
                            jyCarList.add(intVclBaseInfo);
                            break;
                        case 3:
                            yhCarList.add(intVclBaseInfo);
                            break;
                        case 5:
                            xzCarList.add(intVclBaseInfo);
                            break;
                    }
                }
                lzListAdapter.notifyDataSetChanged();
                jyListAdapter.notifyDataSetChanged();
                xzListAdapter.notifyDataSetChanged();
                yhListAdapter.notifyDataSetChanged();

                // Only page 0's list decides the empty view here, the page the pager starts on;
                // other pages update it when they are selected.
                if (xzCarList.size() == 0) {
                    flEmpty.setVisibility(View.VISIBLE);
                } else {
                    flEmpty.setVisibility(View.GONE);
                }
            } else {
                // A null or empty response shows the empty view without touching the lists.
                flEmpty.setVisibility(View.VISIBLE);
            }


        }
    }

    /**
     * Shows a loading dialog before the plan request and hides it on both the response and the
     * error path.
     */
    private class GetCarPlanResult extends RequestListener<IntVclDrivedRecordInfo> {
        @Override
        public void onBefore() {
            showLoadingDialog(R.string.dialog_loading);
        }

        @Override
        public void onResponse(List<IntVclDrivedRecordInfo> planList) {
            hideLoadingDialog();
            if (planList != null && planList.size() > 0) {
                // Posted sticky before navigating, so the list is still held when CarPlanActivity
                // registers and its sticky subscriber receives it.
                EventUtil.postStickyEvent(planList);
                Navigator.INSTANCE.navigateToCarPlan(mContext);
            } else {
                ToastUtil.showShortToast("暂无用车计划");
            }
        }

        @Override
        public void onError() {
            // On error only a toast is shown and no navigation happens.
            ToastUtil.showShortToast(R.string.toast_request_error);
            hideLoadingDialog();
        }
    }
}
