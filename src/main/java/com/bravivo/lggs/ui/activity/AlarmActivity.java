/*
 * Shows a paged, pull-to-refresh list of vehicle alarms for one of two categories, chosen by the
 * EXTRA_ALARM_TYPE extra: "1" for two-passenger/one-dangerous vehicles and "2" for internal
 * vehicles. Each entry point cancels that category's notification, sets the title and posts
 * EventClearAlarmCount with true, and onStop posts it with false. The first page is requested with
 * an empty cursor, and later pages pass the UID of the last loaded alarm. RequestAlarmInfoResult
 * replaces the list and LoadMoreListener appends to it; both work on the shared mAdapter and read
 * the alarmType field.
 */
package com.bravivo.lggs.ui.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.bravivo.lggs.R;
import com.bravivo.lggs.adapter.AlarmListAdapter;
import com.bravivo.lggs.base.BaseActivity;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.event.EventClearAlarmCount;
import com.bravivo.lggs.eventbus.event.EventRefreshAlarm;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.AMAlarmInfo;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.ui.activity.busdanger.BusDangerDetailActivity;
import com.bravivo.lggs.utils.SPUtil;
import com.bravivo.lggs.utils.ToastUtil;
import com.bravivo.lggs.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlarmActivity extends BaseActivity {

    /**
     * The activity reads this extra through getExtras(), so it must be started with extras.
     * Without them getExtras() returns null and the read throws.
     */
    public static final String EXTRA_ALARM_TYPE = "extraAlarmType";
    public static final String EXTRA_ALARM_INDEXN = "EXTRA_ALARM_INDEXN";
    public static final String ALARM_CAR_TYPE_BUS = "1";
    public static final String ALARM_CAR_TYPE_CAR = "2";
    /**
     * When EXTRA_ALARM_INDEXN equals this value, tapping a row only shows a toast and does not
     * open the detail screen.
     */
    public static final int INDEXN_CAR = 100;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerAlarm)
    RecyclerView recyclerAlarm;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout refreshLayout;

    private AlarmListAdapter mAdapter;
    private String alarmType;
    /**
     * Read from EXTRA_ALARM_INDEXN, defaulting to 0 when absent. It is only ever compared with
     * INDEXN_CAR.
     */
    private int indexn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm;
    }

    /**
     * Reads the extras and cancels the category's notification, id 1 for type "1" and id 2 for
     * type "2". It then sets up pull-to-refresh and the list, but sends no request itself. For an
     * unrecognised type the title stays unset, yet a pull-to-refresh still requests type "2",
     * because that branch is a plain else.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // 清除弹窗;
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        alarmType = getIntent().getExtras().getString(EXTRA_ALARM_TYPE);
        indexn = getIntent().getIntExtra(EXTRA_ALARM_INDEXN, 0);
        if (TextUtils.equals(alarmType, ALARM_CAR_TYPE_BUS)) { // 两客一危
            manager.cancel(1);
            tvTitle.setText("两客一危告警");
            EventUtil.postEvent(new EventClearAlarmCount(ALARM_CAR_TYPE_BUS, true));
        } else if (TextUtils.equals(alarmType, ALARM_CAR_TYPE_CAR)) { // 内部车辆
            manager.cancel(2);
            tvTitle.setText("内部车辆告警");
            EventUtil.postEvent(new EventClearAlarmCount(ALARM_CAR_TYPE_CAR, true));
        }

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_top_bg));
        // Swipe refreshes call setRefresh(true), so the loading screen is skipped and the swipe
        // spinner is stopped when the reply arrives.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                RequestAlarmInfoResult requestAlarmInfoResult = new RequestAlarmInfoResult();
                requestAlarmInfoResult.setRefresh(true);
                if (TextUtils.equals(alarmType, ALARM_CAR_TYPE_BUS)) { // 两客一危
                    RequestHandler.getInstance().getCarAlarmInfo(SPUtil.getToken(mContext), ALARM_CAR_TYPE_BUS, "", requestAlarmInfoResult);
                } else {
                    RequestHandler.getInstance().getCarAlarmInfo(SPUtil.getToken(mContext), ALARM_CAR_TYPE_CAR, "", requestAlarmInfoResult);
                }
            }
        });
        initAlarmList();
    }

    /**
     * Because the subscription is sticky, an event posted before this subscriber registered is
     * still delivered. Removing it stops it from being delivered to later registrations. The
     * handler reloads the first page with the loading screen shown, and sends no request for an
     * unrecognised type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshAlarm(EventRefreshAlarm event){
        EventUtil.removeStickyEvent(event);
        // 获取告警列表
        RequestAlarmInfoResult requestAlarmInfoResult = new RequestAlarmInfoResult();
        requestAlarmInfoResult.setRefresh(false);
        if (TextUtils.equals(alarmType, ALARM_CAR_TYPE_BUS)) { // 两客一危
            RequestHandler.getInstance().getCarAlarmInfo(SPUtil.getToken(mContext), ALARM_CAR_TYPE_BUS, "", requestAlarmInfoResult);
        } else if (TextUtils.equals(alarmType, ALARM_CAR_TYPE_CAR)) {
            RequestHandler.getInstance().getCarAlarmInfo(SPUtil.getToken(mContext), ALARM_CAR_TYPE_CAR, "", requestAlarmInfoResult);
        }
    }

    /**
     * Runs when the activity receives a new intent. It replaces the type and index from the new
     * intent and reloads at once. The refresh flag keeps its default of false, so the loading
     * screen is shown. Unlike the other entry points, an unrecognised type sends no request here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 清除弹窗;
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        alarmType = intent.getExtras().getString(EXTRA_ALARM_TYPE);
        indexn = intent.getIntExtra(EXTRA_ALARM_INDEXN, 0);
        if (TextUtils.equals(alarmType, ALARM_CAR_TYPE_BUS)) { // 两客一危
            tvTitle.setText("两客一危告警");
            EventUtil.postEvent(new EventClearAlarmCount(ALARM_CAR_TYPE_BUS, true));
            manager.cancel(1);

            RequestAlarmInfoResult requestAlarmInfoResult = new RequestAlarmInfoResult();
            RequestHandler.getInstance().getCarAlarmInfo(SPUtil.getToken(mContext), ALARM_CAR_TYPE_BUS, "", requestAlarmInfoResult);

        } else if (TextUtils.equals(alarmType, ALARM_CAR_TYPE_CAR)) { // 内部车辆
            tvTitle.setText("内部车辆告警");
            EventUtil.postEvent(new EventClearAlarmCount(ALARM_CAR_TYPE_CAR, true));
            RequestAlarmInfoResult requestAlarmInfoResult = new RequestAlarmInfoResult();
            manager.cancel(2);
            RequestHandler.getInstance().getCarAlarmInfo(SPUtil.getToken(mContext), ALARM_CAR_TYPE_CAR, "", requestAlarmInfoResult);

        }
    }

    /**
     * The adapter starts empty, and rows arrive later through setNewData or addData.
     */
    private void initAlarmList() {
        List<AMAlarmInfo> alarmInfos = new ArrayList<>();
        mAdapter = new AlarmListAdapter(alarmInfos);
        recyclerAlarm.setLayoutManager(new LinearLayoutManager(mContext));

        recyclerAlarm.setAdapter(mAdapter);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                RequestAlarmInfoResult listener = new RequestAlarmInfoResult();
                listener.setRefresh(true);
                // The UID of the last loaded alarm is sent as the paging cursor, where the first
                // page sends an empty string. The literals "1" and "2" match the two type
                // constants.
                int lastItemIndex = mAdapter.getData().size() - 1;
                String vehicleAlarmInfoUID = mAdapter.getItem(lastItemIndex).getVehicleAlarmInfoUID();
                if (TextUtils.equals(alarmType, ALARM_CAR_TYPE_BUS)) { // 两客一危
                    RequestHandler.getInstance().getCarAlarmInfo(SPUtil.getToken(mContext), "1", vehicleAlarmInfoUID, new LoadMoreListener());
                } else {
                    RequestHandler.getInstance().getCarAlarmInfo(SPUtil.getToken(mContext), "2", vehicleAlarmInfoUID, new LoadMoreListener());
                }
            }
        });


        recyclerAlarm.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Only the index extra can block the detail screen; the alarm type does not.
                if (indexn == INDEXN_CAR) {
                    ToastUtil.showShortToast("暂无告警详情数据");
                } else {
                    AMAlarmInfo alarmInfo = (AMAlarmInfo) baseQuickAdapter.getItem(i);
                    String carNumber = alarmInfo.getVehicleNo();
                    // Coordinates are sent as "lat,lng" text, for example 23.1,113.3. transType is
                    // added only for vehicle type 1 with detail type 1 or 2; otherwise the extra
                    // is absent.
                    String carLatLng = alarmInfo.getLatitude() + "," + alarmInfo.getLongitude();
                    Intent intent = new Intent(mContext, BusDangerDetailActivity.class);
                    if (alarmInfo.getVehicleType() == 1) {
                        if (alarmInfo.getVehicleDetailType() == 1) {
                            intent.putExtra("transType", 1);
                        } else if (alarmInfo.getVehicleDetailType() == 2) {
                            intent.putExtra("transType", 2);
                        }
                    }
                    intent.putExtra("carNumber", carNumber);
                    intent.putExtra("carLatLng", carLatLng);
                    mContext.startActivity(intent);
                }

            }
        });
    }

    /**
     * Repeats the extra read, notification cancel, title and clear-count post already done in
     * initViews, then requests the first page with the loading screen shown. indexn is not read
     * again here. An unrecognised type falls into the else branch and requests type "2".
     */
    @Override
    protected void initData() {
        // 清除弹窗;
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        alarmType = getIntent().getExtras().getString(EXTRA_ALARM_TYPE);
        if (TextUtils.equals(alarmType, ALARM_CAR_TYPE_BUS)) { // 两客一危
            manager.cancel(1);
            tvTitle.setText("两客一危告警");
            EventUtil.postEvent(new EventClearAlarmCount(ALARM_CAR_TYPE_BUS, true));

        } else if (TextUtils.equals(alarmType, ALARM_CAR_TYPE_CAR)) { // 内部车辆
            manager.cancel(2);
            tvTitle.setText("内部车辆告警");
            EventUtil.postEvent(new EventClearAlarmCount(ALARM_CAR_TYPE_CAR, true));
        }
        // 获取告警列表
        RequestAlarmInfoResult requestAlarmInfoResult = new RequestAlarmInfoResult();
        if (TextUtils.equals(alarmType, ALARM_CAR_TYPE_BUS)) { // 两客一危
            RequestHandler.getInstance().getCarAlarmInfo(SPUtil.getToken(mContext), ALARM_CAR_TYPE_BUS, "", requestAlarmInfoResult);
        } else {
            RequestHandler.getInstance().getCarAlarmInfo(SPUtil.getToken(mContext), ALARM_CAR_TYPE_CAR, "", requestAlarmInfoResult);
        }
    }

    /**
     * Callback for first-page loads. The isRefresh flag separates swipe refreshes, which stop the
     * spinner and skip the loading screen, from initial or event-driven loads, which show the
     * loading screen.
     */
    private class RequestAlarmInfoResult extends RequestListener<AMAlarmInfo> {
        private boolean isRefresh;

        public void setRefresh(boolean refresh) {
            isRefresh = refresh;
        }

        @Override
        public void onBefore() {
            if (!isRefresh) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            }
        }

        @Override
        public void onResponse(List<AMAlarmInfo> result) {
            if (isRefresh) {
                refreshLayout.setRefreshing(false);
            }
            // An empty or null reply shows the no-data message with a pull-down hint and leaves
            // the adapter contents unchanged. A non-empty reply replaces the whole list.
            if (result == null || result.size() == 0) {
                emptyLayout.setErrorType(EmptyLayout.NODATA);
                emptyLayout.setErrorMessage("无数据，下拉刷新试试...");
            } else {
                emptyLayout.dismiss();
                mAdapter.setNewData(result);
            }
        }

        @Override
        public void onError() {
            if (isRefresh) {
                refreshLayout.setRefreshing(false);
            }
            // Errors show the network-error state whatever the flag is set to.
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    /**
     * Callback for later pages. Its work is posted to recyclerAlarm, so adapter changes run from
     * the view's UI-thread queue. An empty page ends paging, a non-empty page is appended and
     * reopens loading, and an error marks the load as failed.
     */
    private class LoadMoreListener extends RequestListener<AMAlarmInfo> {
        @Override
        public void onResponse(final List<AMAlarmInfo> result) {
            recyclerAlarm.post(new Runnable() {
                @Override
                public void run() {
                    if (result == null || result.size() == 0) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.addData(result);
                        mAdapter.loadMoreComplete();
                        Logger.d("加载更多：" + result.size());
                    }
                }
            });
        }

        @Override
        public void onError() {
            recyclerAlarm.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreFail();
                }
            });
        }
    }

    @OnClick(R.id.ll_back)
    public void doBack() {
        finish();
    }

    /**
     * Posts EventClearAlarmCount with false each time the activity stops, as the counterpart to
     * the true posts made on entry. Nothing is posted for an unrecognised type.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (TextUtils.equals(alarmType, ALARM_CAR_TYPE_BUS)) { // 两客一危
            EventUtil.postEvent(new EventClearAlarmCount(ALARM_CAR_TYPE_BUS, false));
        } else if (TextUtils.equals(alarmType, ALARM_CAR_TYPE_CAR)) { // 内部车辆
            EventUtil.postEvent(new EventClearAlarmCount(ALARM_CAR_TYPE_CAR, false));
        }
    }
}
