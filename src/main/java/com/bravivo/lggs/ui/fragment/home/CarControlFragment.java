/*
 * Shows every vehicle on an AMap map and lets the user filter it by vehicle type, open a vehicle's
 * summary panel from its marker, and open other screens. A full list is fetched over HTTP at
 * start, on the refresh button and on a double-tap refresh event. That list is split into per-type
 * lists that the filter buttons draw, and socket pushes are merged into it later. The full list
 * and the type lists are shared with a background merge thread, so each read or write of them
 * holds the fragment's monitor. Lifecycle and load callbacks post EventSendSocketMessage(2, 1) or
 * (2, 2) to the event bus.
 */
package com.bravivo.lggs.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.orhanobut.logger.Logger;
import com.bravivo.lggs.Navigator;
import com.bravivo.lggs.R;
import com.bravivo.lggs.base.BaseMapFragment;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.event.EventComputerPushCar;
import com.bravivo.lggs.eventbus.event.EventDoubleTapRefresh;
import com.bravivo.lggs.eventbus.event.EventSendSocketMessage;
import com.bravivo.lggs.eventbus.event.EventSocketCar;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.IntVclDynamicHistory;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.ui.BusinessBox;
import com.bravivo.lggs.ui.activity.AlarmActivity;
import com.bravivo.lggs.utils.CommonUtil;
import com.bravivo.lggs.utils.SPUtil;
import com.bravivo.lggs.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarControlFragment extends BaseMapFragment
        implements AMap.OnMarkerClickListener, AMap.OnMapClickListener {

    public static final String EXTRA_CAR_INT = "EXTRA_CAR_INT";
    public static final String EXTRA_CAR_LANG = "EXTRA_CAR_LANG";
    public static final String EXTRA_CAR_LONG = "EXTRA_CAR_LONG";
    public static final String EXTRA_CAR_NUMBER = "EXTRA_CAR_NUMBER";
    public static final String EXTRA_CAR_SPEED = "EXTRA_CAR_SPEED";

    @BindView(R.id.btn_car_refresh)
    ImageButton btnCarRefresh;
    @BindView(R.id.btn_car_yh)
    ImageButton btnCarYh;
    @BindView(R.id.btn_car_jy)
    ImageButton btnCarJy;
    @BindView(R.id.btn_car_lz)
    ImageButton btnCarLz;
    @BindView(R.id.btn_car_xz)
    ImageButton btnCarXz;
    @BindView(R.id.btn_zoom_big)
    ImageButton btnZoomBig;
    @BindView(R.id.btn_zoom_small)
    ImageButton btnZoomSmall;
    @BindView(R.id.btn_car_record)
    ImageButton btnCarRecord;
    @BindView(R.id.btn_more)
    ImageButton btnMore;
    @BindView(R.id.btn_car_search)
    ImageButton btnCarSearch;

    @BindView(R.id.layout_left)
    LinearLayout layoutLeft;
    @BindView(R.id.layout_below)
    LinearLayout layoutBelow;

    @BindView(R.id.layout_bottom_container)
    RelativeLayout layoutBottomContainer;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.rl_power)
    RelativeLayout rlPower;
    @BindView(R.id.tv_power)
    TextView tvPower;

    /**
     * Marker whose info window was last opened, so a map click or a refresh can close it again.
     */
    private Marker currentClickMarker;
    /**
     * Vehicle shown in the bottom panel; set only by onMarkerClick and read when the panel is
     * tapped.
     */
    private IntVclDynamicHistory carData;
    private String power;
    private int carSpeed;

    /**
     * Full current vehicle set, guarded by the fragment monitor; after a load it is the same list
     * object the response delivered, and socket pushes then edit it in place.
     */
    private List<IntVclDynamicHistory> commonCarList;
    /**
     * Per-type subsets rebuilt from commonCarList by filterCarByType; each filter button draws one
     * of them.
     */
    private List<IntVclDynamicHistory> yhCarList = new ArrayList<>();
    private List<IntVclDynamicHistory> zjCarList = new ArrayList<>();
    private List<IntVclDynamicHistory> lzCarList = new ArrayList<>();
    private List<IntVclDynamicHistory> xzCarList = new ArrayList<>();

    @Override
    protected int getMapLayoutId() {
        return R.layout.fragment_car;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The map listeners are registered here, so marker and map clicks reach this fragment only
        // after initView has run.
        aMap.setTrafficEnabled(true);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(this);

        // Permissions are checked once here and again after every car data response, so button
        // visibility follows the latest permission list.
        carPowers();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Starts empty so that getOriginCarNo can iterate it before the first response arrives.
        commonCarList = new ArrayList<>();
        RequestHandler.getInstance().getAllCarData(SPUtil.getToken(mContext),
                new AllCarDataListener());

    }

    /**
     * Shows or hides the power area and each button according to permission codes in the returned
     * string. Each check includes the trailing comma so only an exact code matches: "P0301,"
     * contains "P03" but not "P03,", so holding only the sub-permission does not reveal the power
     * area.
     */
    private void carPowers(){
        RequestHandler.getInstance().getPermission(new RequestListener<String>() {
            @Override
            public void onResponse(String data) {
                if (data.contains("P03,")){
                    rlPower.setVisibility(View.VISIBLE);
                    tvPower.setVisibility(View.GONE);
                }else {
                    rlPower.setVisibility(View.GONE);
                    tvPower.setVisibility(View.VISIBLE);
                }
                if (data.contains("P0301,")){
                    btnCarLz.setVisibility(View.VISIBLE);
                }else {
                    btnCarLz.setVisibility(View.GONE);
                }
                if (data.contains("P0302,")){
                    btnCarYh.setVisibility(View.VISIBLE);
                }else {
                    btnCarYh.setVisibility(View.GONE);
                }
                if (data.contains("P0303,")){
                    btnCarJy.setVisibility(View.VISIBLE);
                }else {
                    btnCarJy.setVisibility(View.GONE);
                }
                if (data.contains("P0304,")){
                    btnCarXz.setVisibility(View.VISIBLE);
                }else {
                    btnCarXz.setVisibility(View.GONE);
                }

                if (data.contains("P0306,")){
                    btnCarRecord.setVisibility(View.VISIBLE);
                }else {
                    btnCarRecord.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * 获取车辆数据成功之后，按照车辆类型进行粗分类
     *
     * @param result 车辆数据
     */
    private void filterCarByType(List<IntVclDynamicHistory> result) {
        // Cleared first so that repeated calls after each load or push do not add vehicles twice.
        lzCarList.clear();
        zjCarList.clear();
        yhCarList.clear();
        xzCarList.clear();

        for (IntVclDynamicHistory model : result) {
            int type = model.getVehicleType();
            // Type 1 goes to lzCarList, 2 to zjCarList, 3 to yhCarList and 5 to xzCarList; any
            // other type stays only in the full list and no filter button shows it.
            switch (type) {
                case 1:
                    lzCarList.add(model);
                    break;
                case 2:
                    zjCarList.add(model);
                    break;
                case 3:
                    yhCarList.add(model);
                    break;
                case 5:
                    xzCarList.add(model);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        currentClickMarker = marker;
        marker.showInfoWindow();
        // The marker's attached object must be an IntVclDynamicHistory, or this cast throws
        // ClassCastException.
        carData = (IntVclDynamicHistory) marker.getObject();

        // A hidden panel is simply shown; if it is already open, the enter animation is replayed
        // so the user sees that it now holds another vehicle.
        if (layoutBottomContainer.getVisibility() == View.GONE) {
            layoutBottomContainer.setVisibility(View.VISIBLE);
        } else {
            Animation animation = AnimationUtils.loadAnimation(mContext,
                    R.anim.anim_enter);
            layoutBottomContainer.startAnimation(animation);
        }

        carSpeed = carData.getOD_Rate();
        tvSpeed.setText("车速：" + carSpeed + " km/h");
        tvCarNumber.setText(carData.getVehicleNo());
        int carType = carData.getVehicleType();

        switch (carType) {
            case 1:
                tvCarType.setText("路政车辆");
                break;
            case 2:
                tvCarType.setText("救援车辆");
                break;
            case 3:
                tvCarType.setText("养护车辆");
                break;
            case 5:
                tvCarType.setText("行政车辆");
                break;
            default:
                break;
        }

        // Returning true marks the click as handled by this listener.
        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping empty map closes the summary panel and any open info window.
        layoutBottomContainer.setVisibility(View.GONE);

        if (currentClickMarker != null && currentClickMarker.isInfoWindowShown()) {
            currentClickMarker.hideInfoWindow();
        }
    }

    @OnClick({R.id.btn_zoom_big, R.id.btn_zoom_small, R.id.btn_more,
            R.id.btn_car_refresh, R.id.btn_car_yh, R.id.btn_car_jy, R.id.btn_car_lz, R.id.btn_car_xz,
            R.id.btn_car_record, R.id.btn_car_search, R.id.btn_alarm, R.id.layout_bottom_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_zoom_big:
                aMap.animateCamera(CameraUpdateFactory.zoomIn());
                break;
            case R.id.btn_zoom_small:
                aMap.animateCamera(CameraUpdateFactory.zoomOut());
                break;
            case R.id.btn_more:
                // Besides toggling the button panels, logs how many markers are currently on
                // screen.
                controlVisible();
                List<Marker> mapScreenMarkers = aMap.getMapScreenMarkers();
                if (mapScreenMarkers != null) {
                    Logger.d("Marker数量：" + mapScreenMarkers.size());
                }
                break;
            case R.id.btn_car_yh:
                // Each type filter posts EventSendSocketMessage(2, 2) before drawing. An empty
                // subset clears every marker from the map and shows a toast; otherwise the panel
                // is hidden and only that subset is loaded onto the map.
                EventUtil.postEvent(new EventSendSocketMessage(2, 2));
                if (yhCarList.size() == 0) {
                    ToastUtil.showShortToast("暂无数据");
                    aMap.clear();
                    layoutBottomContainer.setVisibility(View.GONE);
                } else {
                    layoutBottomContainer.setVisibility(View.GONE);
                    BusinessBox.loadCarIntoMap(mContext, aMap, yhCarList);
                }
                break;
            case R.id.btn_car_jy:
                // This button draws zjCarList, the type 2 vehicles.
                EventUtil.postEvent(new EventSendSocketMessage(2, 2));
                if (zjCarList.size() == 0) {
                    ToastUtil.showShortToast("暂无数据");
                    aMap.clear();
                    layoutBottomContainer.setVisibility(View.GONE);
                } else {
                    layoutBottomContainer.setVisibility(View.GONE);
                    BusinessBox.loadCarIntoMap(mContext, aMap, zjCarList);
                }
                break;
            case R.id.btn_car_lz:
                EventUtil.postEvent(new EventSendSocketMessage(2, 2));
                if (lzCarList.size() == 0) {
                    ToastUtil.showShortToast("暂无数据");
                    aMap.clear();
                    layoutBottomContainer.setVisibility(View.GONE);
                } else {
                    layoutBottomContainer.setVisibility(View.GONE);
                    BusinessBox.loadCarIntoMap(mContext, aMap, lzCarList);
                }
                break;
            case R.id.btn_car_xz:
                EventUtil.postEvent(new EventSendSocketMessage(2, 2));
                if (xzCarList.size() == 0) {
                    ToastUtil.showShortToast("暂无数据");
                    aMap.clear();
                    layoutBottomContainer.setVisibility(View.GONE);
                } else {
                    layoutBottomContainer.setVisibility(View.GONE);
                    BusinessBox.loadCarIntoMap(mContext, aMap, xzCarList);
                }
                break;
            case R.id.btn_car_record:
                Navigator.INSTANCE.navigateToRecordCarPlan(mContext);
                break;

            case R.id.btn_car_search:
                Navigator.INSTANCE.navigateToCarSearch(mContext);
                break;

            case R.id.btn_alarm:
                Intent service = new Intent(mContext, AlarmActivity.class);
                service.putExtra("extraAlarmType", "2");
                service.putExtra("EXTRA_ALARM_INDEXN", 100);
                mContext.startActivity(service);
                break;

            case R.id.btn_car_refresh:
                RequestHandler.getInstance().getAllCarData(SPUtil.getToken(mContext),
                        new AllCarDataListener());
                break;
            case R.id.layout_bottom_container:
                // Opens the detail screen for the vehicle from the last marker click; carData is
                // null until a marker has been clicked.
                String carNumber = carData.getVehicleNo();
                int carType = carData.getVehicleType();
                Navigator.INSTANCE.navigateToCarDetail(mContext, carNumber, carType);

                break;
            default:
                break;
        }
    }

    /**
     * 显示/不显示车辆选择按钮
     */
    private void controlVisible() {
        // The two button panels are toggled together, and layoutBelow's state decides which way
        // both go.
        int isShow = layoutBelow.getVisibility();

        if (isShow == View.VISIBLE) {
            layoutLeft.setVisibility(View.GONE);
            layoutBelow.setVisibility(View.GONE);
        } else {
            layoutLeft.setVisibility(View.VISIBLE);
            layoutBelow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles one full load of vehicle data; a new instance is created for each request.
     */
    private class AllCarDataListener extends RequestListener<IntVclDynamicHistory> {

        @Override
        public void onBefore() {
            // The dialog shown here is closed in both onResponse and onError.
            showLoadingDialog(R.string.dialog_loading);

        }

        @Override
        public void onResponse(List<IntVclDynamicHistory> data) {
            // Posts (2, 1) on every response, then re-checks permissions, then closes the loading
            // dialog, before the data itself is checked.
            EventUtil.postEvent(new EventSendSocketMessage(2, 1));
            carPowers();
            hideLoadingDialog();
            if (data != null && data.size() > 0) {
                // Holding the monitor keeps the socket merge thread from reading commonCarList
                // while it is replaced and re-split into type lists.
                synchronized (CarControlFragment.this) {
                    commonCarList = data;
                    BusinessBox.loadCarIntoMap(mContext, aMap, data);
                    filterCarByType(commonCarList);
                }
            } else {
                // A null or empty result posts (2, 2) and leaves the previous list and map markers
                // as they were.
                EventUtil.postEvent(new EventSendSocketMessage(2, 2));
                ToastUtil.showShortToast(R.string.toast_request_date_wrong);
            }
        }

        @Override
        public void onError() {
            super.onError();
            hideLoadingDialog();
            EventUtil.postEvent(new EventSendSocketMessage(2, 2));
            // The toast tells a failed request apart from having no network connection.
            if (CommonUtil.isConnected(mContext)) {
                ToastUtil.showShortToast(R.string.toast_request_error);
            } else {
                ToastUtil.showShortToast(R.string.toast_no_network);
            }
        }
    }

    /**
     * Same clean-up as onMapClick, run before a double-tap refresh reloads the data.
     */
    private void hideInfoWindowAndBottom() {
        layoutBottomContainer.setVisibility(View.GONE);

        if (currentClickMarker != null && currentClickMarker.isInfoWindowShown()) {
            currentClickMarker.hideInfoWindow();
        }
    }

    /**
     * Being sticky, an event posted before this fragment registers is still delivered. Only tap
     * type 3 is handled: it closes the panel, calls moveGlCenter, removes the sticky event so it
     * is not delivered again on the next registration, then reloads all vehicles.
     */
    @Subscribe(sticky = true)
    public void doubleTapRefresh(EventDoubleTapRefresh doubleTapRefresh) {
        if (doubleTapRefresh.getDoubleTapType() == 3) {
            hideInfoWindowAndBottom();
            moveGlCenter();
            EventUtil.removeStickyEvent(doubleTapRefresh);

            RequestHandler.getInstance().getAllCarData(SPUtil.getToken(mContext),
                    new AllCarDataListener());
        }
    }

    /**
     * Set by onHiddenChanged and read in onResume, so a fragment that resumes while hidden does
     * not post (2, 1).
     */
    private boolean isHidden;

    /**
     * Returns vehicle numbers in the same order as commonCarList, so an index in the result is
     * also an index into commonCarList. It is called while the merge thread already holds the
     * monitor; Java monitors are reentrant, so the nested lock does not block.
     */
    public ArrayList<String> getOriginCarNo() {
        ArrayList<String> originCarNo = new ArrayList<>();

        synchronized (this) {
            for (IntVclDynamicHistory intVclDynamicHistory : commonCarList) {
                originCarNo.add(intVclDynamicHistory.getVehicleNo());
            }
            return originCarNo;
        }
    }

    /**
     * Returns the numbers in the same order as the given list, so pushCarNoList.get(i) and
     * list.get(i) describe the same vehicle.
     */
    public ArrayList<String> getPushCarNo(List<IntVclDynamicHistory> list) {
        ArrayList<String> pushCarNo = new ArrayList<>();

        synchronized (this) {
            for (IntVclDynamicHistory intVclDynamicHistory : list) {
                pushCarNo.add(intVclDynamicHistory.getVehicleNo());
            }
            return pushCarNo;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketPushEvent(EventSocketCar msg) {
        // Runs on the main thread; an empty or null push is ignored before any thread is started.
        final List<IntVclDynamicHistory> list = msg.getCarList();
        if (list == null || list.size() == 0) {
            return;
        }
        Logger.e("推送车辆数：" + list.size());

        // The merge runs off the main thread under the fragment monitor. Afterwards it posts
        // EventComputerPushCar(2), which computeSuccessEvent receives on the main thread to redraw
        // the map.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (CarControlFragment.this) {
                    ArrayList<String> originCarNoList = getOriginCarNo();
                    ArrayList<String> pushCarNoList = getPushCarNo(list);

                    // Before any list has been loaded there is nothing to merge into, so the
                    // thread returns here without posting the redraw event.
                    if (originCarNoList == null || originCarNoList.size() == 0) {
                        return;
                    }

                    // Example: the original list holds A, B, C and the push holds B (state 2), D,
                    // A'. B is removed from both lists, leaving A, C. D is not found, so it is
                    // appended, giving A, C, D. A is found at index 0 and replaced, giving A', C,
                    // D.
                    for (int i = 0; i < pushCarNoList.size(); i++) {
                        String pushStr = pushCarNoList.get(i);
                        IntVclDynamicHistory model = list.get(i);

                        if (model.getState() == 2) {    // 如果推送的目标车辆为删除，若营运中有就删除原来的车辆
                            if (originCarNoList.contains(pushStr)) {
                                int originIndex = originCarNoList.indexOf(pushStr);
                                Logger.e("删除：" + originIndex);
                                commonCarList.remove(originIndex);
                                // The number list is edited in step with commonCarList so that
                                // indexOf stays valid for later pushed entries.
                                originCarNoList.remove(originIndex);
                            }
                        } else {
                            if (originCarNoList.contains(pushStr)) {
                                int originIndex = originCarNoList.indexOf(pushStr);
                                commonCarList.set(originIndex, model);
                            } else {
                                commonCarList.add(model);
                                originCarNoList.add(model.getVehicleNo());
                            }
                        }
                    }
                    Logger.e("内部车辆总数：" + commonCarList.size());
                }

                // Posted after the monitor is released, so the main thread handler can take it.
                EventUtil.postEvent(new EventComputerPushCar(2));
            }
        }).start();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void computeSuccessEvent(EventComputerPushCar msg) {
        // Only type 2 causes a redraw. Under the monitor, the whole merged list is drawn and the
        // type lists are rebuilt, so the filter buttons reflect pushed changes.
        if (msg.getType() == 2) {
            synchronized (this) {
                BusinessBox.loadCarIntoMap(mContext, aMap, commonCarList);
                filterCarByType(commonCarList);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        // Hiding posts (2, 2) and showing posts (2, 1), in step with onResume and onPause.
        if (hidden) {
            EventUtil.postEvent(new EventSendSocketMessage(2, 2));

        } else {
            EventUtil.postEvent(new EventSendSocketMessage(2, 1));

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden) {
            EventUtil.postEvent(new EventSendSocketMessage(2, 1));
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Every pause posts (2, 2), whether or not the fragment is hidden.
        EventUtil.postEvent(new EventSendSocketMessage(2, 2));

    }

}
