/*
 * Shows the vehicles of a dynamic-data feed as markers on an AMap map. Each vehicle is split by
 * BusinessUtil.isDangerCar on its transType into a danger kind and a bus kind, and a count is
 * shown for each. Server requests go through AllTwoOneDataListener, which stores the list in
 * resultData and AppContext.busDangerDataList and redraws it with addMarkerToMap. Socket events
 * update or remove entries in resultData on a cached thread pool while holding the fragment's
 * lock, then post EventComputerPushCar so the map is redrawn on the main thread and the clicked
 * car is selected again. The classify dialog filters by kind, direction and a polygon built from
 * road piles, and lifecycle callbacks post EventSendSocketMessage (1,1) while visible and (1,2)
 * otherwise.
 */
package com.bravivo.lggs.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.orhanobut.logger.Logger;
import com.bravivo.lggs.AppContext;
import com.bravivo.lggs.R;
import com.bravivo.lggs.base.BaseMapFragment;
import com.bravivo.lggs.dialogs.HistoryDataPopDialog;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.event.EventComputerPushCar;
import com.bravivo.lggs.eventbus.event.EventDoubleTapRefresh;
import com.bravivo.lggs.eventbus.event.EventSendSocketMessage;
import com.bravivo.lggs.eventbus.event.EventSocketBusDanger;
import com.bravivo.lggs.eventbus.event.EventSocketDangerOut;
import com.bravivo.lggs.greendao.helper.PileInfoHelper;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.BusDangerousDynamicData;
import com.bravivo.lggs.model.PileInfo;
import com.bravivo.lggs.model.SocketPushBusDanger;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.ui.activity.AlarmActivity;
import com.bravivo.lggs.ui.activity.busdanger.HistoryRecordActivity;
import com.bravivo.lggs.utils.BusinessUtil;
import com.bravivo.lggs.utils.CommonUtil;
import com.bravivo.lggs.utils.DateFormatUtil;
import com.bravivo.lggs.utils.MapUtil;
import com.bravivo.lggs.utils.SPUtil;
import com.bravivo.lggs.utils.ToastUtil;
import com.bravivo.lggs.view.SearchCarTypeDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 两客一危界面
 */

public class TwoOneFragment extends BaseMapFragment implements AMap.OnMarkerClickListener, AMap.OnMapClickListener {
    @BindView(R.id.btn_classify)
    ImageButton btnClassify;
    @BindView(R.id.tv_two_one)
    TextView tvTwoOne;
    @BindView(R.id.btn_history)
    ImageButton btnHistory;
    @BindView(R.id.btn_zoom_big)
    ImageButton btnZoomBig;
    @BindView(R.id.btn_zoom_small)
    ImageButton btnZoomSmall;

    @BindView(R.id.tv_bus)
    TextView tvBus;
    @BindView(R.id.tv_danger)
    TextView tvDanger;
    @BindView(R.id.btn_refresh)
    ImageButton tvRefresh;

    public static final String EXTRA_CAR_LATLNG = "carLatLng";
    public static final String EXTRA_CAR_NUMBER = "carNumber";
    public static final String EXTRA_CAR_DIRECTION = "carDirection";
    public static final String EXTRA_CAR_TRANSTYPE = "transType";
    @BindView(R.id.rl_two_one)
    RelativeLayout rlTwoOne;
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_car_direction)
    TextView tvCarDirection;
    @BindView(R.id.tv_car_phone)
    TextView tvCarPhone;
    @BindView(R.id.ll_car_count)
    LinearLayout llCarCount;
    @BindView(R.id.rl_bottom_content)
    RelativeLayout rlBottomContent;
    /**
     * Rebuilt on every draw; entry i becomes marker i of markerList.
     */
    private ArrayList<MarkerOptions> markerOptionsList;
    /**
     * Markers of the latest draw, in the same order as the options, each carrying its
     * BusDangerousDynamicData as its object.
     */
    private ArrayList<Marker> markerList;
    /**
     * Set by onMarkerClick and by computeSuccessEvent when a redraw finds the same vehicle again;
     * onMapClick clears it only while its info window is shown.
     */
    private Marker currentClickMarker;
    /**
     * Data of the last clicked marker; toHistory uses it to prefill the car number. A map click
     * does not clear it.
     */
    private BusDangerousDynamicData currBDData;
    public static final int WHAT_ADD_MARKER = 0;
    public static final int WHAT_NO_DATA_CHANGE = 1;
    /**
     * Refilled by addMarkerToMap; its size is the bus count shown in tvBus.
     */
    private List<BusDangerousDynamicData> busData;
    private List<BusDangerousDynamicData> dangerData;
    /**
     * The full list currently shown. Responses replace it, socket pushes edit it in place, and
     * every access from pool threads holds the fragment's lock. After a response it is the same
     * object as AppContext.busDangerDataList, so pushes change that cached list too.
     */
    private List<BusDangerousDynamicData> resultData;
    /**
     * Saved by onHiddenChanged so onResume can tell whether the fragment is on screen.
     */
    private boolean isHidden;
    private List<BusDangerousDynamicData> searchList;
    /**
     * Area of the last classify query; null when no polygon was drawn for it.
     */
    private Polygon mPolygon;
    /**
     * Extra keys read by HistoryRecordActivity for the track query.
     */
    public static final String HISTORY_CAR_NUMBER = "CarNumber";
    public static final String HISTORY_BEGIN_TIME = "startTime";
    public static final String HISTORY_END_TIME = "endTimes";
    public static final String HISTORY_CAR_TYPE = "carType";
    /**
     * Label passed to HistoryRecordActivity; when no marker has been clicked it keeps the value
     * from an earlier call, or null.
     */
    private String typeCar;
    /**
     * Created in onCreate; runs the socket merge and removal work off the main thread.
     */
    private ExecutorService mCachedThreadPool;

    public static final int REFRESH_DATA = 1;
    public static final int REFRESH_PAUSE = 2;
    /**
     * Comma-terminated permission codes loaded in permissionControl.
     */
    private String power;
    /**
     * Vehicle number used to select the same car again after a push redraw; set to "" when a map
     * click closes its info window.
     */
    private String currentClickCarNo;

    @Override
    protected int getMapLayoutId() {
        return R.layout.fragment_two_one;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each new fragment starts its first request from this fixed early time, not from a stamp
        // left by an earlier response.
        AppContext.updateTime = "2000-01-01 00:00:00";
        mCachedThreadPool = Executors.newCachedThreadPool();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The fragment handles both marker clicks and clicks on empty map.
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(this);

        permissionControl();


    }

    private void permissionControl() {
        // Defaults to "" so a missing value hides the gated views instead of failing.
        power = SPUtil.getString(mContext, "LoginActivityAllPower", "");
        // Codes are matched with their trailing comma, so "P0201," does not grant "P02," (the
        // substring "P02" there is followed by "0", not a comma).
        if (power.contains("P02,")) {
            rlTwoOne.setVisibility(View.VISIBLE);
            tvTwoOne.setVisibility(View.GONE);
        } else {
            rlTwoOne.setVisibility(View.GONE);
            tvTwoOne.setVisibility(View.VISIBLE);
        }

        // Only a holder of "P0201," sees the history button.
        if (power.contains("P0201,")) {
            btnHistory.setVisibility(View.VISIBLE);
        } else {
            btnHistory.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The lists must exist before the first response, because addMarkerToMap clears them.
        markerOptionsList = new ArrayList<>();
        markerList = new ArrayList<>();
        busData = new ArrayList<>();
        dangerData = new ArrayList<>();
        resultData = new ArrayList<>();
        searchList = new ArrayList<>();
        // The listener keeps its default type 0, so the first draw moves the camera to the markers
        // and zooms to 9.
        RequestHandler.getInstance().getBusDangerousDynamicData(SPUtil.getToken(getActivity()), AppContext.updateTime, new AllTwoOneDataListener());
    }

    /**
     * 添加标注到地图
     *
     * @param list
     */
    private ArrayList<Marker> addMarkerToMap(List<BusDangerousDynamicData> list, int type) {

        // Adds one marker per entry that has a transType and returns the new markers. On a null or
        // empty list it returns null before clearing anything, so markerList and the count texts
        // keep their earlier values. Callers clear aMap first, because this method only adds.
        if (list == null || list.size() == 0) {
            return null;
        }

        // Shared lists are reset here, so the counts describe only this draw.
        markerList.clear();
        markerOptionsList.clear();
        busData.clear();
        dangerData.clear();
        // One icon of each kind is built per draw and shared by all its markers.
        BitmapDescriptor busIcon = MapUtil.getMarkerIcon(getActivity(), R.drawable.marker_bus);
        BitmapDescriptor dangerIcon = MapUtil.getMarkerIcon(getActivity(), R.drawable.marker_danger);
        MarkerOptions markerOptions;
        // Holds exactly the entries that get an option, so its indexes line up with the markers.
        List<BusDangerousDynamicData> drawnData = new ArrayList<>();

        for (BusDangerousDynamicData data : list) {
            markerOptions = new MarkerOptions();
            if (!TextUtils.isEmpty(data.getTransType())) {
                if (BusinessUtil.isDangerCar(data.getTransType())) {     //危
                    dangerData.add(data);
                    markerOptions.icon(dangerIcon);
                } else {
                    busData.add(data);     //客
                    markerOptions.icon(busIcon);
                }
            } else {
                // An entry with no transType has no kind to count or draw, so only it is skipped.
                continue;
            }
            // The vehicle number is the marker title, which the info window shows.
            markerOptions.title(data.getVehicleNo());
            markerOptions.position(new LatLng(data.getLatitude(), data.getLongitude()));
            markerOptionsList.add(markerOptions);
            drawnData.add(data);
        }

        // Refresh and push redraws pass 10086 and keep the current view. Any other type asks the
        // map to move to the markers and then zooms to level 9, so classify results and the first
        // load are brought into view.
        if (type == 10086) {
            markerList = aMap.addMarkers(markerOptionsList, false);
        } else {
            markerList = aMap.addMarkers(markerOptionsList, true);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(9));
        }

        // Markers come back in the same order as the options, which follow drawnData, so marker i
        // carries drawnData.get(i). onMarkerClick and computeSuccessEvent read this object.
        for (int i = 0; i < markerList.size(); i++) {
            Marker marker = markerList.get(i);
            marker.setObject(drawnData.get(i));
        }

        // Entries without transType are in neither count. For example, 5 entries with 3 of the
        // danger kind and 1 with no transType show 3 danger and 1 bus.
        if (busData.size() == 0) {
            tvBus.setText(CommonUtil.strFormat(getActivity(), R.string.car_type_bus_count, 0));
        } else {
            tvBus.setText(CommonUtil.strFormat(getActivity(), R.string.car_type_bus_count, busData.size()));
        }

        if (dangerData.size() == 0) {
            tvDanger.setText(CommonUtil.strFormat(getActivity(), R.string.car_type_danger_count, 0));
        } else {
            tvDanger.setText(CommonUtil.strFormat(getActivity(), R.string.car_type_danger_count, dangerData.size()));
        }
        return markerList;
    }

    private void clearCarCount() {
        // Callers such as onError may run after the fragment has left its activity, and the format
        // needs a context.
        if (getActivity() != null) {
            tvBus.setText(CommonUtil.strFormat(getActivity(), R.string.car_type_bus_count, 0));
            tvDanger.setText(CommonUtil.strFormat(getActivity(), R.string.car_type_danger_count, 0));
        }
    }

    @OnClick(R.id.btn_zoom_big)
    void toZoomBig() {
        // Each tap zooms one level, animated.
        aMap.animateCamera(CameraUpdateFactory.zoomIn());
    }

    @OnClick(R.id.btn_zoom_small)
    void toZoomSmall() {
        aMap.animateCamera(CameraUpdateFactory.zoomOut());
    }


    @OnClick(R.id.btn_history)
    public void toHistory() {
        // With no clicked marker, carNum stays null and the dialog opens without a car number.
        String carNum = null;
        if (currBDData != null) {
            carNum = currBDData.getVehicleNo();
            if (BusinessUtil.isDangerCar(currBDData.getTransType())) {
                typeCar = "危化品车";
            } else {
                typeCar = "营运客车";
            }
        }

        final HistoryDataPopDialog dialog = new HistoryDataPopDialog(getActivity(), carNum);
        dialog.show();
        dialog.setOnOkListener(new HistoryDataPopDialog.OnOkClickListener() {
            @Override
            public void onOkClick(String carNumber, String beginTime, String endTime) {
                Logger.d("carNumber:" + carNumber + "," + "beginTime:" + beginTime + "," + "endTime:" + endTime);
                if (TextUtils.isEmpty(carNumber)) {
                    Toast.makeText(mContext, "车牌号码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime)) {
                    Toast.makeText(mContext, "开始时间或结束时间不能为空", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // If either parse throws, the trace is printed and the range check runs with
                    // the values set so far, which start at 0.
                    long intBegin = 0;
                    long intEnd = 0;
                    try {
                        Date d1 = DateFormatUtil.parseStringToDate(beginTime);
                        Date d2 = DateFormatUtil.parseStringToDate(endTime);
                        intBegin = d1.getTime();
                        intEnd = d2.getTime();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // 86400000 ms is 24 hours, so the end may be at most one day after the start.
                    // For example, 08:00 to 09:00 the next day is one hour over and gets the
                    // toast, while exactly 24 hours passes.
                    long mLong = intBegin + 86400000;
                    if (intEnd > mLong) {
                        ToastUtil.showShortToast("只能查一天时间的历史轨迹，请检查");
                    } else {
                        Intent intent = new Intent(getActivity(), HistoryRecordActivity.class);
                        intent.putExtra(HISTORY_CAR_NUMBER, carNumber);
                        intent.putExtra(HISTORY_BEGIN_TIME, beginTime);
                        intent.putExtra(HISTORY_END_TIME, endTime);
                        intent.putExtra(HISTORY_CAR_TYPE, typeCar);
                        getActivity().startActivity(intent);
                        dialog.dismiss();
                        // Sends the same (1,2) socket message that onPause and hiding send, as
                        // this fragment is leaving the screen.
                        EventUtil.postEvent(new EventSendSocketMessage(1, 2));
                    }
                }

            }
        });
    }

    /**
     * Sticky, so an event posted before this fragment registered is still delivered. Only type 2
     * is handled, and it is removed so it is not delivered again.
     */
    @Subscribe(sticky = true)
    public void doubleTapRefresh(EventDoubleTapRefresh doubleTapRefresh) {
        if (doubleTapRefresh.getDoubleTapType() == 2) {
            EventUtil.removeStickyEvent(doubleTapRefresh);
            moveGlCenter();
            AllTwoOneDataListener allTwoOneDataListener = new AllTwoOneDataListener();
            allTwoOneDataListener.setType(0);
            // Type 0 makes the reload move the camera to the markers and zoom to 9.
            RequestHandler.getInstance().getBusDangerousDynamicData(SPUtil.getToken(mContext), AppContext.updateTime, allTwoOneDataListener);
        }
    }

    /**
     * Handles one data request. type is passed to addMarkerToMap and decides whether the camera
     * moves, with 10086 keeping the view and the default 0 moving it.
     */
    private class AllTwoOneDataListener extends RequestListener<BusDangerousDynamicData> {

        int type = 0;

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public void onBefore() {
            showLoadingDialog("正在加载中...");
        }

        @Override
        public void onDataNoChange() {

            // The no-change path redraws the cached list on the UI thread. It does not hide the
            // loading dialog here.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.d("onDataNoChange");
                    synchronized (TwoOneFragment.this) {
                        // resultData now points at the cached list, so later socket pushes edit
                        // that list.
                        resultData = AppContext.busDangerDataList;
                        aMap.clear();
                        addMarkerToMap(resultData, type);
                    }
                }
            });

        }

        @Override
        public void onResponse(List<BusDangerousDynamicData> result) {
            // A successful reply sends the (1,1) socket message; onError sends (1,2).
            EventUtil.postEvent(new EventSendSocketMessage(1, 1));
            Logger.d("onResponse");
            // An empty reply leaves resultData, the cache and the map as they were and only shows
            // a toast.
            if (result != null && result.size() > 0) {
                synchronized (TwoOneFragment.this) {
                    resultData = result;
                    // Cache and stamp are written under the lock so a pool thread never sees a new
                    // list with an old stamp. The stamp is sent as the since-time of the next
                    // request.
                    AppContext.busDangerDataList = resultData;
                    AppContext.updateTime = DateFormatUtil.getCurrentTimeStr();

                    aMap.clear();
                    addMarkerToMap(resultData, type);
                }
            } else {
                ToastUtil.showShortToast("暂无数据更新，刷新试试！");
            }
            hideLoadingDialog();
        }

        @Override
        public void onError() {
            // Markers from the last good load stay on the map, but both counts are reset to 0.
            EventUtil.postEvent(new EventSendSocketMessage(1, 2));
            if (CommonUtil.isConnected(mContext)) {
                ToastUtil.showShortToast(R.string.toast_request_error);
            } else {
                ToastUtil.showShortToast(R.string.toast_no_network);
            }
            clearCarCount();
            hideLoadingDialog();
        }
    }

    @OnClick(R.id.btn_refresh)
    public void toRefresh() {
        // With no cached list, the request restarts from the same fixed early time used in
        // onCreate.
        if (AppContext.busDangerDataList == null) {
            AppContext.updateTime = "2000-01-01 00:00:00";
        }
        AllTwoOneDataListener allTwoOneDataListener = new AllTwoOneDataListener();
        // 10086 keeps the current view on this manual refresh.
        allTwoOneDataListener.setType(10086);
        RequestHandler.getInstance().getBusDangerousDynamicData(SPUtil.getToken(mContext), AppContext.updateTime, allTwoOneDataListener);
    }

    @OnClick(R.id.rl_two_one)
    public void doClickAlarm() {
        Intent intent = new Intent(mContext, AlarmActivity.class);
        // Alarm type "1" selects this screen's alarm list.
        intent.putExtra("extraAlarmType", "1");   //两客一危
        mContext.startActivity(intent);
    }

    @OnClick(R.id.btn_classify)
    public void toClassify() {
        // Sends the (1,2) socket message before the dialog opens.
        EventUtil.postEvent(new EventSendSocketMessage(1, 2));
        final SearchCarTypeDialog dialog = new SearchCarTypeDialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        dialog.setOnSearchCarTypeListener(new SearchCarTypeDialog.OnSearchCarTypeListener() {
            @Override
            public void onOkClick(String roadUID, int carType, int carDirection, String pileFirst, String pileSecond) {
                Logger.e("roadType:" + roadUID + "," + "carType:" + carType + "," + "carDirection:" + carDirection + "," + "pileFirst:" + pileFirst + "," + "pileSecond:" + pileSecond);

                // Builds mPolygon from the chosen road and pile range. The filtering below relies
                // on it.
                queryPileList(roadUID, pileFirst, pileSecond);

                List<BusDangerousDynamicData> carTypeList = new ArrayList<>();
                List<BusDangerousDynamicData> searchResultList = new ArrayList<>();

                List<BusDangerousDynamicData> snapshot;
                synchronized (TwoOneFragment.this) {
                    // Works on a copy so pool threads that merge pushes into resultData cannot
                    // change the list during the loop.
                    snapshot = new ArrayList<>(resultData);
                }
                for (BusDangerousDynamicData data : snapshot) {
                    // carType 3 keeps every vehicle, even one without transType, 2 keeps the
                    // danger kind and 1 the other kind. Direction 1 or 2 keeps only matching
                    // vehicles, and any other value keeps all. Adding and then removing on a
                    // mismatch works like a conditional add: with carType 2 and direction 1, a
                    // danger vehicle with direction 2 ends up not kept.
                    if (carType == 3) {
                        carTypeList.add(data);
                        if (carDirection == 1) {
                            if (data.getDirection() != 1) {
                                carTypeList.remove(data);
                            }
                        } else if (carDirection == 2) {
                            if (data.getDirection() != 2) {
                                carTypeList.remove(data);
                            }
                        }
                        continue;
                    }
                    // A vehicle with no transType is of neither kind.
                    if (TextUtils.isEmpty(data.getTransType())) {
                        continue;
                    }

                    if (BusinessUtil.isDangerCar(data.getTransType())) {
                        if (carType == 2) {
                            carTypeList.add(data);
                            if (carDirection == 1) {
                                if (data.getDirection() != 1) {
                                    carTypeList.remove(data);
                                }
                            } else if (carDirection == 2) {
                                if (data.getDirection() != 2) {
                                    carTypeList.remove(data);
                                }
                            }
                        }
                    } else {
                        if (carType == 1) {
                            carTypeList.add(data);
                            if (carDirection == 1) {
                                if (data.getDirection() != 1) {
                                    carTypeList.remove(data);
                                }
                            } else if (carDirection == 2) {
                                if (data.getDirection() != 2) {
                                    carTypeList.remove(data);
                                }
                            }
                        }
                    }
                }

                for (BusDangerousDynamicData dataSearch : carTypeList) {
                    // The area filter needs a polygon. If queryPileList drew none, for example
                    // because the pile list was null, the dialog closes and the map is left
                    // unchanged.
                    if (mPolygon == null) {
                        dialog.dismiss();
                        return;
                    }
                    boolean contains = mPolygon.contains(new LatLng(dataSearch.getLatitude(), dataSearch.getLongitude()));
                    if (contains) {
                        searchResultList.add(dataSearch);
                    }
                }
                // Results are drawn with type 0, so the camera moves to them. resultData is not
                // replaced, so the next push redraw shows the full list again.
                if (searchResultList.size() > 0) {
                    aMap.clear();
                    addMarkerToMap(searchResultList, 0);
                } else {
                    // Clearing the map also removes the query polygon.
                    aMap.clear();
                    clearCarCount();
                    Toast.makeText(getActivity(), "未查询到数据，请重新尝试", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Chooses which piles outline the area: "all" takes every pile, both bounds empty takes the
     * whole road, and otherwise only the piles between the two bounds on that road.
     */
    private void queryPileList(String roadUID, String pileFirst, String pileSecond) {

        // Reset first so a lookup that draws nothing leaves no polygon from an earlier query.
        mPolygon = null;
        List<String> stakeList = new ArrayList<>();
        List<PileInfo> queryList = new ArrayList<>();
        List<PileInfo> roadAllPile;

        if (TextUtils.equals(roadUID, "all")) {
            roadAllPile = PileInfoHelper.queryPileInfoList();
            addPolygonToMap(roadAllPile);
        } else if (TextUtils.isEmpty(pileFirst) && pileSecond.isEmpty()) {
            roadAllPile = PileInfoHelper.queryPileListByRoadUID(roadUID);
            addPolygonToMap(roadAllPile);
        } else {
            List<String> minBetweenMaxPileList = CommonUtil.getMinBetweenMaxPileList(pileFirst, pileSecond);
            List<PileInfo> betweenPile = PileInfoHelper.queryPileByNOList(roadUID, minBetweenMaxPileList);
            addPolygonToMap(betweenPile);
        }
    }

    /**
     * Builds the polygon from each pile's left point in list order and then each right point in
     * reverse. For piles A, B, C the ring is L(A), L(B), L(C), R(C), R(B), R(A). The reverse
     * changes the caller's list in place. An empty list draws nothing, and a null list only shows
     * a toast.
     */
    private void addPolygonToMap(List<PileInfo> pileInfoList) {

        if (pileInfoList != null) {
            List<LatLng> polygonPoint = new ArrayList<>();
            for (PileInfo left : pileInfoList) {
                polygonPoint.add(new LatLng(left.getLeftLatitude(), left.getLeftLongitude()));
            }

            // 右侧点倒序追加，使多边形首尾闭合
            Collections.reverse(pileInfoList);

            for (PileInfo right : pileInfoList) {
                polygonPoint.add(new LatLng(right.getRightLatitude(), right.getRightLongitude()));
            }
            if (polygonPoint.size() == 0) {
                return;
            }
            PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.fillColor(getResources().getColor(R.color.color_transparent_black));
            polygonOptions.strokeColor(getResources().getColor(R.color.color_transparent_black));
            polygonOptions.addAll(polygonPoint);
            mPolygon = aMap.addPolygon(polygonOptions);

        } else {
            ToastUtil.showShortToast("请稍后再试");
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        currentClickMarker = marker;
        marker.showInfoWindow();
        // The enter animation plays on every click, whether or not the panel was already showing.
        if (rlBottomContent.getVisibility() == View.GONE) {
            rlBottomContent.setVisibility(View.VISIBLE);
            rlBottomContent.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_enter));
        } else {
            rlBottomContent.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_enter));
        }

        // Reads the entry that addMarkerToMap attached to this marker.
        currBDData = (BusDangerousDynamicData) marker.getObject();
        currentClickCarNo = currBDData.getVehicleNo();
        if (currBDData != null) {
            tvCarPhone.setText(CommonUtil.strFormat(getActivity(), R.string.car_speed, currBDData.getLocator_Rate()) + "km/h");
            tvCarNumber.setText(currBDData.getVehicleNo());
            // Direction 1 gets one label and any other value gets the other.
            if (currBDData.getDirection() == 1) {
                tvCarDirection.setText("往广州方向");
            } else {
                tvCarDirection.setText("往湖南方向");
            }

            if (BusinessUtil.isDangerCar(currBDData.getTransType())) {
                tvCarType.setText(R.string.car_type_danger);
            } else {
                tvCarType.setText(R.string.car_type_bus);
            }
        }

        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // The panel always closes, but the selection is cleared only while the info window is
        // shown.
        rlBottomContent.setVisibility(View.GONE);

        if (currentClickMarker != null) {
            if (currentClickMarker.isInfoWindowShown()) {
                currentClickMarker.hideInfoWindow();
                currentClickMarker = null;
                currentClickCarNo = "";
            }
        }
    }


    //****************************************Socket推送****************************************************************


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketPushEvent(EventSocketBusDanger msg) {
        // Merges pushed vehicles into resultData by vehicle number, replacing an entry with the
        // same number and appending new ones. For example, [A, B] with push [B', C] becomes [A,
        // B', C]. While resultData is empty the push is ignored and no redraw is posted.
        final List<BusDangerousDynamicData> list = msg.getBusDangerList();
        if (list == null || list.size() == 0) {
            return;
        }
        Logger.e("推送两客一危数量：" + list.size());
        mCachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (TwoOneFragment.this) {
                    // getOriginCarNo takes the same lock again, which Java allows because monitors
                    // are reentrant.
                    final ArrayList<String> originCarNo = getOriginCarNo();
                    ArrayList<String> pushCarNo = getPushCarNo(list);
                    if (originCarNo == null || originCarNo.size() == 0) {
                        return;
                    }
                    for (int i = 0; i < pushCarNo.size(); i++) {
                        String pushStr = pushCarNo.get(i);
                        BusDangerousDynamicData pushModel = list.get(i);
                        if (originCarNo.contains(pushStr)) {
                            // originCarNo is built in resultData order and appended in step with
                            // it, so an index in one is the same entry in the other. With
                            // duplicate numbers, the first one is replaced.
                            int originIndex = originCarNo.indexOf(pushStr);
                            resultData.set(originIndex, pushModel);
                        } else {
                            resultData.add(pushModel);
                            originCarNo.add(pushModel.getVehicleNo());
                        }
                    }
                    // The redraw must touch the map, so it is posted to computeSuccessEvent on the
                    // main thread.
                    EventUtil.postEvent(new EventComputerPushCar(1));
                }
            }
        });
    }

    /**
     * Vehicle numbers in resultData order, so index i names resultData entry i.
     */
    public ArrayList<String> getOriginCarNo() {
        ArrayList<String> carNo = new ArrayList<>();
        // This locks on the fragment. The pool threads that change resultData take the same
        // lock, so it orders those writes.
        synchronized (this) {
            for (BusDangerousDynamicData bd : resultData) {
                carNo.add(bd.getVehicleNo());
            }
            return carNo;
        }
    }

    public ArrayList<String> getPushCarNo(List<BusDangerousDynamicData> list) {
        // Keeps the order of list, so entry i matches list.get(i) in the merge loop.
        ArrayList<String> carNo = new ArrayList<>();
        synchronized (this) {
            for (BusDangerousDynamicData bd : list) {
                carNo.add(bd.getVehicleNo());
            }
            return carNo;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void computeSuccessEvent(EventComputerPushCar msg) {
        if (msg.getType() == 1) {
            Logger.e("两客一危总数：" + resultData.size());
            aMap.clear();
            ArrayList<Marker> markers;
            synchronized (this) {
                markers = addMarkerToMap(resultData, 10086);
            }
            if (markers == null) {
                return;
            }
            for (Marker marker : markers) {
                BusDangerousDynamicData data = (BusDangerousDynamicData) marker.getObject();
                if (data.getVehicleNo().equals(currentClickCarNo)) {
                    currentClickMarker = marker;
                    marker.showInfoWindow();
                    marker.setToTop();
                }
            }
        }
    }

    //***********************************Socket 推送走开的车***************************************************************

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketPushCarOut(EventSocketDangerOut dangerOut) {
        // Removes every entry whose vehicle number equals a pushed vin. For example, [A, B, C]
        // with out [B] becomes [A, C].
        final List<SocketPushBusDanger> list = dangerOut.getModel();
        if (list == null || list.size() == 0) {
            return;
        }

        mCachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (TwoOneFragment.this) {
                    final ArrayList<String> originCarNo = getOriginCarNo();
                    ArrayList<String> pushCarNo = getPushOutCarNo(list);
                    if (originCarNo == null || originCarNo.size() == 0) {
                        return;
                    }

                    for (int i = 0; i < pushCarNo.size(); i++) {
                        String pushStr = pushCarNo.get(i);
                        if (originCarNo.contains(pushStr)) {
                            int originIndex = originCarNo.indexOf(pushStr);
                            // Removing at the same index from both lists keeps them aligned for
                            // the next pushed number.
                            resultData.remove(originIndex);
                            originCarNo.remove(originIndex);
                        }
                    }
                    EventUtil.postEvent(new EventComputerPushCar(1));
                }
            }
        });
    }

    public ArrayList<String> getPushOutCarNo(List<SocketPushBusDanger> list) {
        // Reads only the event's own list, so it takes no lock.
        ArrayList<String> carNo = new ArrayList<>();
        for (SocketPushBusDanger bd : list) {
            carNo.add(bd.getVin());
        }
        return carNo;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Saved so onResume does not send the (1,1) message for a hidden fragment.
        isHidden = hidden;

        if (hidden) {
            EventUtil.postEvent(new EventSendSocketMessage(1, 2));
        } else {
            EventUtil.postEvent(new EventSendSocketMessage(1, 1));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("Bus onResume");
        // A resumed but hidden fragment sends nothing; onHiddenChanged sends (1,1) when it is
        // shown.
        if (!isHidden) {
            EventUtil.postEvent(new EventSendSocketMessage(1, 1));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d("Bus onPause");
        // Sent on every pause, whether hidden or not.
        EventUtil.postEvent(new EventSendSocketMessage(1, 2));
    }
}
