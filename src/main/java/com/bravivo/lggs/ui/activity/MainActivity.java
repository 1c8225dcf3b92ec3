/*
 * Hosts four tab fragments switched by a RadioGroup and, on launch, pulls base data, user info and
 * version info from the server. initViews recovers existing fragments by tag and wires each tab's
 * touch listener to one shared GestureDetector, so a double tap on a tab posts an
 * EventDoubleTapRefresh carrying that tab's number. initData compares the stored version code with
 * the installed one to choose the start time for the base-data change check. The
 * RequestBaseDataChange callback then fires the individual data requests, whose callbacks cache
 * results through BaseDataUtil or the pile DAO and reset the stored update time on error. The
 * version check runs only after the storage permission with request code 2 is granted.
 */
package com.bravivo.lggs.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GestureDetectorCompat;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.bravivo.lggs.Navigator;
import com.bravivo.lggs.R;
import com.bravivo.lggs.UpdateManager;
import com.bravivo.lggs.base.BaseActivity;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.event.EventDoubleTapRefresh;
import com.bravivo.lggs.eventbus.event.EventForceUpdate;
import com.bravivo.lggs.eventbus.event.EventPileRequestSuccess;
import com.bravivo.lggs.eventbus.event.EventSendSocketMessage;
import com.bravivo.lggs.eventbus.event.EventToLogin;
import com.bravivo.lggs.greendao.entity.HighwayImgUrl;
import com.bravivo.lggs.greendao.helper.HighwayImgHelper;
import com.bravivo.lggs.greendao.helper.PileInfoHelper;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.BDMTollEventTypeDefineModel;
import com.bravivo.lggs.model.BasicDataChangeModel;
import com.bravivo.lggs.model.DeviceBaseModel;
import com.bravivo.lggs.model.HighwayMergeRoadRecord;
import com.bravivo.lggs.model.PileInfo;
import com.bravivo.lggs.model.SysAppVersionControlInfo;
import com.bravivo.lggs.model.SysUserInfo;
import com.bravivo.lggs.model.TollStationModel;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.ui.fragment.home.CarControlFragment;
import com.bravivo.lggs.ui.fragment.home.EventFragment;
import com.bravivo.lggs.ui.fragment.home.MotorwayWatchFragment;
import com.bravivo.lggs.ui.fragment.home.TwoOneFragment;
import com.bravivo.lggs.utils.AppUtil;
import com.bravivo.lggs.utils.BaseDataUtil;
import com.bravivo.lggs.utils.DateFormatUtil;
import com.bravivo.lggs.utils.SPUtil;
import com.bravivo.lggs.utils.ToastUtil;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * The six view fields are package-visible so MainActivity_ViewBinding can assign them after
     * the layout is inflated; they become null again after unbind.
     */
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.group_tab)
    RadioGroup group;
    @BindView(R.id.rb_watch)
    RadioButton tabWatch;
    @BindView(R.id.rb_two_one)
    RadioButton tabTwoOne;
    @BindView(R.id.rb_car)
    RadioButton tabCar;
    @BindView(R.id.rb_event)
    RadioButton tabEvent;
    private FragmentManager fm;
    /**
     * Each tab fragment is created on its first selection and added under a fixed tag, and
     * initViews looks it up again by that tag so a recreated activity reuses it instead of adding
     * a duplicate.
     */
    private Fragment highWayWatchFragment;
    private Fragment busDangerFragment;
    private Fragment vehicleManageFragment;
    private Fragment eventManageFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        AppUtil.transparentBar(mContext);
        // On a fresh start every lookup below returns null; after recreation the fragment manager
        // still holds the tagged fragments, and they are picked up here.
        fm = getSupportFragmentManager();
        highWayWatchFragment = fm.findFragmentByTag("highWayWatch");
        busDangerFragment = fm.findFragmentByTag("busDanger");
        vehicleManageFragment = fm.findFragmentByTag("vehicleManage");
        eventManageFragment = fm.findFragmentByTag("eventManage");
        doDoubleTapRefresh();
    }

    /**
     * Tab number from 1 to 4, written by the touched tab's listener just before the event reaches
     * the shared detector, so onDoubleTap knows which tab was tapped; it stays 0 until the first
     * touch.
     */
    private int doubleTapType;
    private GestureDetectorCompat detectorCompat;

    private void doDoubleTapRefresh() {
        // The first call to group.check in onStart fires this listener, and that call is what adds
        // the first fragment.
        group.setOnCheckedChangeListener(this);
        detectorCompat = new GestureDetectorCompat(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Tabs 2 and 3 post sticky events, so a subscriber that registers later still
                // receives them; tabs 1 and 4 post plain events that reach only subscribers
                // already registered.
                if (doubleTapType == 1) {
                    EventUtil.postEvent(new EventDoubleTapRefresh(1));
                }
                if (doubleTapType == 2) {
                    EventUtil.postStickyEvent(new EventDoubleTapRefresh(2));
                }
                if (doubleTapType == 3) {
                    EventUtil.postStickyEvent(new EventDoubleTapRefresh(3));
                }
                if (doubleTapType == 4) {
                    EventUtil.postEvent(new EventDoubleTapRefresh(4));
                }
                return super.onDoubleTap(e);
            }
        });
        tabWatch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                doubleTapType = 1;
                detectorCompat.onTouchEvent(motionEvent);
                // Returning false leaves the touch unconsumed, so the RadioButton still handles it
                // and becomes checked.
                return false;
            }
        });

        tabTwoOne.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                doubleTapType = 2;
                detectorCompat.onTouchEvent(motionEvent);
                return false;
            }
        });

        tabCar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                doubleTapType = 3;
                detectorCompat.onTouchEvent(motionEvent);
                return false;
            }
        });

        tabEvent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                doubleTapType = 4;
                detectorCompat.onTouchEvent(motionEvent);
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // checkUpdate only asks for the storage permission; the version request itself is sent
        // from requestSuccess once that permission is granted.
        checkVersionUpdateData();
        requestPermission();
        requestUserInfo();
        checkUpdate();
    }

    private void checkVersionUpdateData() {
        String appVersionCode = SPUtil.getString(mContext, "appVersionCode", "");
        // Example: a stored "12" with installed code 12 takes this branch and checks for changes
        // since the saved update time; an empty value or "11" against 12 stores "12" and restarts
        // from the fixed early time.
        if(!TextUtils.isEmpty(appVersionCode) && Integer.valueOf(appVersionCode) >= getAppVersionCode()){
            requestBaseDataState(BaseDataUtil.getBaseDataUpdateTime());
        }else{
            //更新数据
            Logger.d("版本不同更新数据");
            // The new version code is stored before the request, so the next launch with the same
            // version takes the incremental branch.
            SPUtil.putString(mContext, "appVersionCode", getAppVersionCode() + "");
            requestBaseDataState("2000-01-01 00:00:00");
        }
    }

    private void requestBaseDataState(String basicDataUpdateTime) {
        RequestHandler.getInstance().getBasicDataChangeState(basicDataUpdateTime, new RequestBaseDataChange());
    }

    private void requestCameraData() {
        // Always asks for the full device list from the fixed early time; the literal "4" is
        // passed through as it stands.
        RequestHandler.getInstance().getAllDeviceBaseInfo("2000-01-01 00:00:00", "4", new RequestAllDeviceResult());
    }

    private void requestPermission() {
        RequestHandler.getInstance().getPermission(new RequestListener<String>() {
            @Override
            public void onResponse(String result) {

                // The car tab is shown only when the permission string contains the token "P03,"
                // including its comma; otherwise it is removed from the layout.
                if (result.contains("P03,")) {
                    tabCar.setVisibility(View.VISIBLE);
                } else {
                    tabCar.setVisibility(View.GONE);
                }

                Logger.d("PermissionStr：" + result);
            }
        });
    }

    private void requestUserInfo() {
        RequestHandler.getInstance().getUserInfo(new RequestListener<SysUserInfo>() {
            @Override
            public void onResponse(SysUserInfo result) {
                if (result != null) {
                    // A null result leaves whatever user info was stored earlier.
                    SPUtil.putString(mContext, "spUserInfo", JSON.toJSONString(result));
                }
            }
        });
    }

    private void requestPileInfo() {
        // Pile data is always fetched in full from the fixed early time, which matches the
        // delete-all-then-insert step in RequestPileInfoResult.
        RequestHandler.getInstance().getAllPileInfo(SPUtil.getToken(mContext), "2000-01-01 00:00:00", new RequestPileInfoResult());
    }

    private void requestTollStationList() {
        RequestHandler.getInstance().getAllTollStationInfo(SPUtil.getToken(mContext), new RequestStationListResult());
    }

    private void requestTollEventTypeChange() {
        RequestHandler.getInstance().getAllTollEventType(SPUtil.getToken(mContext), new BDMTollEventTypeDefineListener());
    }

    private void checkUpdate() {
        // Request code 2 must match the @PermissionGrant and @PermissionDenied values and the
        // cases in the permission proxy.
        MPermissions.requestPermissions(mContext, 2, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Reached through the permission proxy when code 2 is granted; only here is the app version
     * fetched.
     */
    @PermissionGrant(2)
    public void requestSuccess() {
        RequestHandler.getInstance().getAppVersionInfo(new CheckUpDateListener());
    }

    @PermissionDenied(2)
    public void requestFailed() {
        ToastUtil.showShortToast("此功能需要读写内存卡才能正常使用");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceUpdateEvent(EventForceUpdate eventModel) {
        finish();
    }

    /**
     * onStart runs on every return to the foreground, so this flag limits the initial selection of
     * the watch tab to the first start and does not override the tab the user chose.
     */
    boolean isFirst = true;

    @Override
    protected void onStart() {
        super.onStart();
        if (isFirst) {
            isFirst = false;
            group.check(R.id.rb_watch);
        }
    }

    /**
     * A fragment that has never been created is null and is skipped.
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        if (highWayWatchFragment != null) {
            transaction.hide(highWayWatchFragment);
        }
        if (busDangerFragment != null) {
            transaction.hide(busDangerFragment);
        }
        if (vehicleManageFragment != null) {
            transaction.hide(vehicleManageFragment);
        }
        if (eventManageFragment != null) {
            transaction.hide(eventManageFragment);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Each selection runs one transaction: hide every known fragment, then either add the
        // chosen one under its tag on first use or show it. Hidden fragments keep their state.
        FragmentTransaction transaction = fm.beginTransaction();
        hideAllFragment(transaction);
        switch (i) {
            case R.id.rb_watch:
                if (highWayWatchFragment == null) {
                    highWayWatchFragment = new MotorwayWatchFragment();
                    transaction.add(R.id.fragment_container, highWayWatchFragment, "highWayWatch");
                } else {
                    transaction.show(highWayWatchFragment);
                }
                break;

            case R.id.rb_two_one:
                if (busDangerFragment == null) {
                    busDangerFragment = new TwoOneFragment();
                    transaction.add(R.id.fragment_container, busDangerFragment, "busDanger");
                } else {
                    transaction.show(busDangerFragment);
                }
                break;

            case R.id.rb_car:
                if (vehicleManageFragment == null) {
                    vehicleManageFragment = new CarControlFragment();
                    transaction.add(R.id.fragment_container, vehicleManageFragment, "vehicleManage");
                } else {
                    transaction.show(vehicleManageFragment);
                }
                break;
            case R.id.rb_event:
                if (eventManageFragment == null) {
                    eventManageFragment = new EventFragment();
                    transaction.add(R.id.fragment_container, eventManageFragment, "eventManage");
                } else {
                    transaction.show(eventManageFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the instance state is
        // saved, at the cost of that change being lost if the state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the extra value 1003 leads to the login screen; a missing extra reads as 0 and is
        // ignored.
        int toLogin = intent.getIntExtra("toLogin", 0);
        if (toLogin == 1003) {
            Navigator.INSTANCE.navigateToLogin(this);
            finish();
        }
    }

    @Override
    public void navigateToMain(EventToLogin eventToLogin) {
        Navigator.INSTANCE.navigateToLogin(this);
        finish();
    }

    @Subscribe
    public void onCheckEventTab(String event) {
        // Only the exact string "BUS_CHECK_EVENT" switches to the event tab and then posts the
        // sticky Integer 100.
        if ("BUS_CHECK_EVENT".equals(event)) {
            group.check(R.id.rb_event);
            EventUtil.postStickyEvent(100);
        }
    }

    /**
     * Time of the last back press that did not exit; 0 means none yet.
     */
    long firstBack = 0;

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms stores 10000 and shows the toast; a press at 11500 gives
        // 1500, which is under 2000, so a socket message (1, 2) is posted and the activity
        // finishes; a press at 12500 instead would show the toast again and reset the time.
        if (System.currentTimeMillis() - firstBack < 2000) {
            EventSendSocketMessage message = new EventSendSocketMessage(1, 2);
            EventUtil.postEvent(message);
            finish();
        } else {
            firstBack = System.currentTimeMillis();
            ToastUtil.showShortToast(R.string.toast_exit_mina);
        }
    }

    private int getAppVersionCode() {
        //获取包管理器
        PackageManager pm = getPackageManager();
        //获取包信息
        PackageInfo packInfo = null;
        try {
            // The versionCode read here is compared with the stored value in
            // checkVersionUpdateData and with the server value in CheckUpDateListener.
            packInfo = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        assert packInfo != null;
        return packInfo.versionCode;
    }

    private class CheckUpDateListener extends RequestListener<SysAppVersionControlInfo> {

        @Override
        public void onResponse(SysAppVersionControlInfo result) {
            super.onResponse(result);
            if (result != null) {
                // Example: server "15" against app 14 shows an optional dialog when isUpdate is 1
                // and a forced one when it is 2; any other isUpdate, or an app version of 15 or
                // higher, shows nothing.
                int serverVersionCode = Integer.valueOf(result.getVersionCode());
                int appVersion = getAppVersionCode();
                String updateUrl = result.getUpdateUrl();
                String updateLog = result.getUpdateLog();
                if (appVersion < serverVersionCode) {
                    int isUpdate = result.getIsUpdate();
                    switch (isUpdate) {
                        case 1://不用强制更新
                            UpdateManager updateManager = new UpdateManager(mContext, updateUrl, updateLog, false);
                            updateManager.showNoticeDialog();
                            break;
                        case 2://强制更新
                            UpdateManager updateManagerForce = new UpdateManager(mContext, updateUrl, updateLog, true);
                            updateManagerForce.showNoticeDialog();
                            break;
                    }
                }
            }
        }
    }

    private class RequestAllDeviceResult extends RequestListener<DeviceBaseModel> {

        @Override
        public void onResponse(List<DeviceBaseModel> result) {
            // Example: directions 1, 2, 3 and 5 give an up list holding the models with direction
            // 1 and 3 and a down list holding those with 2 and 3; direction 5 appears only in the
            // full list.
            if (result != null && result.size() > 0) {
                List<DeviceBaseModel> upCameraList = new ArrayList<>();
                List<DeviceBaseModel> downCameraList = new ArrayList<>();

                for (DeviceBaseModel model : result) {
                    final int direction = model.getDirection();
                    if (direction == 3) {
                        upCameraList.add(model);
                        downCameraList.add(model);
                    } else if (direction == 1) {
                        upCameraList.add(model);
                    } else if (direction == 2) {
                        downCameraList.add(model);
                    }
                }

                // The three lists are cached only when the result is non-empty; a null or empty
                // result keeps the previous cache.
                BaseDataUtil.putAllCameraListJson(JSON.toJSONString(result));
                BaseDataUtil.putUpCameraListJson(JSON.toJSONString(upCameraList));
                BaseDataUtil.putDownCameraListJson(JSON.toJSONString(downCameraList));

            }
        }

        @Override
        public void onError() {
            // Resetting the update time to the fixed early time means the next launch with the
            // same version rechecks all base data from the beginning.
            BaseDataUtil.putBaseDataUpdateTime("2000-01-01 00:00:00");
        }
    }

    class RequestPileInfoResult extends RequestListener<PileInfo> {

        @Override
        public void onResponse(List<PileInfo> result) {
            if (result != null && result.size() > 0) {
                // The table is replaced as a whole; a null or empty result keeps the old rows and
                // posts no event.
                PileInfoHelper.getPileInfoDao().deleteAll();
                PileInfoHelper.insertPileInfoList(result);
                EventUtil.postStickyEvent(new EventPileRequestSuccess());
            }
        }

        @Override
        public void onError() {
            // Subscribers waiting on pile data are notified even on failure, and the update time
            // is reset so the data is fetched again next launch.
            EventUtil.postStickyEvent(new EventPileRequestSuccess());
            BaseDataUtil.putBaseDataUpdateTime("2000-01-01 00:00:00");
        }
    }

    private class RequestStationListResult extends RequestListener<TollStationModel> {

        @Override
        public void onResponse(List<TollStationModel> list) {
            if (list != null && list.size() != 0) {
                BaseDataUtil.putStationListJson(JSON.toJSONString(list));
            }
        }

        @Override
        public void onError() {
            BaseDataUtil.putBaseDataUpdateTime("2000-01-01 00:00:00");
        }
    }

    private class RequestHighWayRoadListResult extends RequestListener<HighwayMergeRoadRecord> {

        @Override
        public void onError() {
            BaseDataUtil.putBaseDataUpdateTime("2000-01-01 00:00:00");
        }

        @Override
        public void onResponse(List<HighwayMergeRoadRecord> result) {
            Logger.d(result);
            if (result != null && result.size() != 0) {
                BaseDataUtil.putHighwayMergeRoadRecordListJson(JSON.toJSONString(result));
                // A road with type 1 is stored under "RECORD" plus its UID and becomes the default
                // road, so among several type 1 roads the last one wins; other roads are stored
                // under the bare UID. Each road's picture URL is inserted as well.
                for (HighwayMergeRoadRecord highwayMergeRoadRecord : result) {
                    String roadUID = highwayMergeRoadRecord.getRoadUID();
                    String jsonStr = JSON.toJSONString(highwayMergeRoadRecord);
                    if (highwayMergeRoadRecord.getRoadType() == 1) {
                        BaseDataUtil.putHighWayRoadJson("RECORD" + roadUID, jsonStr);
                        BaseDataUtil.putDefaultRoadUID(roadUID);
                        Logger.e(highwayMergeRoadRecord.getRoadName());
                    } else {
                        BaseDataUtil.putHighWayRoadJson(roadUID, jsonStr);
                        Logger.e(highwayMergeRoadRecord.getRoadName());
                    }
                    HighwayImgUrl highwayImgUrl = new HighwayImgUrl(roadUID , highwayMergeRoadRecord.getRoadPicUrl());
                    HighwayImgHelper.insertHighwayImgUrl(highwayImgUrl);
                }

                // This event is also posted after the road list is saved, not only after pile data
                // is stored.
                EventUtil.postStickyEvent(new EventPileRequestSuccess());
            }

        }
    }

    private class BDMTollEventTypeDefineListener extends RequestListener<BDMTollEventTypeDefineModel> {

        @Override
        public void onResponse(List<BDMTollEventTypeDefineModel> list) {
            super.onResponse(list);
            if (list != null && list.size() != 0) {
                BaseDataUtil.putStationEventListJson(JSON.toJSONString(list));
            }
        }

        @Override
        public void onError() {
            BaseDataUtil.putBaseDataUpdateTime("2000-01-01 00:00:00");
        }
    }

    private class RequestBaseDataChange extends RequestListener<BasicDataChangeModel> {

        @Override
        public void onResponse(BasicDataChangeModel result) {
            if (result != null) {
                DateFormatUtil.getCurrentTimeStr();
                // The current time is saved before the follow-up requests start; if any of them
                // fails, its onError overwrites this value with the fixed early time.
                BaseDataUtil.putBaseDataUpdateTime(DateFormatUtil.getCurrentTimeStr());
                // EventPileRequestSuccess is posted in both branches: after the pile fetch
                // finishes, or right away when piles are unchanged.
                if (result.isPileChange()) {
                    requestPileInfo();
                } else {
                    EventUtil.postStickyEvent(new EventPileRequestSuccess());
                }
                if (result.isDeviceDataChange()) requestCameraData();
                if (result.isTollStationChange()) requestTollStationList();
                if (result.isTollEventTypeChange()) requestTollEventTypeChange();

                // The road list is fetched again in full when devices, roads or toll stations have
                // changed.
                if (result.isDeviceDataChange() || result.isHighWayRoadChange()
                        || result.isTollStationChange()) {
                    RequestHandler.getInstance().getFacilityWatchList("2000-01-01 00:00:00", new RequestHighWayRoadListResult());
                }
            }
        }


        @Override
        public void onError() {
            // A failed change check still notifies pile subscribers but keeps the stored update
            // time.
            EventUtil.postStickyEvent(new EventPileRequestSuccess());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Both socket messages are posted every time the activity stops.
        EventUtil.postEvent(new EventSendSocketMessage(1, 2));
        EventUtil.postEvent(new EventSendSocketMessage(2, 2));
    }
}
