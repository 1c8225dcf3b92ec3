/*
 * Shows a recorded track on an AMap map and can replay it by moving a marker along it. A sticky
 * EventBus event carries either bus danger dynamic data (type 1) or vehicle history (type 2). Its
 * coordinates are copied into latLngs, and initCamer centres the camera on the middle point.
 * initRoadData then draws the route and places a flat marker on the first point. Pressing play
 * starts a background thread that walks the marker segment by segment in small latitude steps,
 * turning it to face each segment. mVirtureRoad holds the drawn points and must exist before
 * playback or the index-based angle and slope methods run, and mboolean marks a replay in
 * progress.
 */
package com.bravivo.lggs.ui.activity.busdanger;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.bravivo.lggs.R;
import com.bravivo.lggs.base.BaseMapActivity;
import com.bravivo.lggs.eventbus.EventBusDangerData;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.car.EventCarDangerData;
import com.bravivo.lggs.model.BusDangerousDynamicData;
import com.bravivo.lggs.model.IntVclDynamicHistory;
import com.bravivo.lggs.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 历史轨迹
 */
public class HistoryTrackActivity extends BaseMapActivity {

    /**
     * 常量
     */
    private static final int TIME_INTERVAL = 15;
    /**
     * Step length in degrees along a segment; getXMoveDistance turns it into the latitude change
     * per step.
     */
    private static final double DISTANCE = 0.0001;

    /**
     * 重新定义一个集合,储存坐标点
     */
    private List<LatLng> latLngs = new ArrayList<>();
    /**
     * Overwritten on each loop pass, so after a track is loaded these hold the last point's
     * coordinates.
     */
    private double centerLatitude;
    private double centerLontitude;

    //TODO 真实车辆位置的 MarkerOptions 对象
    private MarkerOptions markerOptions;
    /**
     * Created by initRoadData and repositioned from the playback thread.
     */
    private Marker mMoveMarker;

    //TODO 代表虚拟道路
    private Polyline mVirtureRoad;

    /**
     * 判断是哪一类轨迹
     */
    private int tagCar;
    /**
     * tagCar 2 selects the vehicle-history branch and tagTone 1 the bus-danger branch, both in the
     * event handlers and in onPlayClick.
     */
    private int tagTone;

    //TODO 轨迹数据对象
    private List<BusDangerousDynamicData> modelList;
    private List<IntVclDynamicHistory> historyInfo;
    /**
     * True from moveLooper's start until its thread finishes, so a second press cannot start a
     * parallel replay.
     */
    private boolean mboolean = false;
    private Thread thread;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.bt_play)
    ImageButton btPlay;

    /**
     * 车辆历史轨迹
     */
    @Subscribe(sticky = true)
    public void onEventCarData(EventCarDangerData event) {
        // Removing the sticky event keeps it from being delivered again to later subscribers.
        EventUtil.removeStickyEvent(event);
        tagCar = event.getType();
        String beginTime = event.getBeginTime();
        String endTime = event.getEndTime();
        historyInfo = event.getList();
        // Other types are ignored for drawing, though historyInfo has already been stored.
        if (tagCar == 2) {
            // An empty list or equal begin and end times counts as no track: a toast is shown and
            // getCentreLatLng is used instead; a single point still gets drawn here, unlike the
            // bus branch.
            if (historyInfo == null || historyInfo.size() == 0 || beginTime.equals(endTime)) {
                ToastUtil.showShortToast("没经轨迹数据，请重新尝试");
                getCentreLatLng(this);
            } else {
                // Cleared so that points from an earlier track are not joined onto the new one.
                latLngs.clear();
                for (IntVclDynamicHistory historyDanger : historyInfo) {
                    centerLatitude = historyDanger.getLatitude();
                    centerLontitude = historyDanger.getLongitude();
                    latLngs.add(new LatLng(centerLatitude, centerLontitude));
                }
                //TODO 移动地图
                initCamer(latLngs);
            }
        }
    }

    /**
     * layout布局
     */
    @Override
    protected int getMapLayoutId() {
        return R.layout.activity_history_track;
    }

    /**
     * 初始化 View
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The superclass call comes before tvTitle and mAMap are used below.
        super.initViews(savedInstanceState);

        tvTitle.setText(R.string.title_history_track);//标题
        UiSettings mUiSettings;//定义一个UiSettings对象
        mUiSettings = mAMap.getUiSettings();//实例化UiSettings类对象
        mUiSettings.setZoomControlsEnabled(true);//缩放按钮在屏幕中显示
        mUiSettings.setScaleControlsEnabled(true);//比例尺控件在屏幕中显示

    }

    /**
     * 动态数据历史轨迹
     */
    @Subscribe(sticky = true)
    public void onBusDangerDataEvent(EventBusDangerData event) {
        EventUtil.removeStickyEvent(event);
        tagTone = event.getType();
        String beginTime = event.getBeginTime();
        String endTime = event.getEndTime();
        modelList = event.getList();
        if (tagTone == 1) {
            // Unlike the vehicle branch, a single-point list is also rejected here, since one
            // point makes no segment.
            if (modelList == null || modelList.size() == 0 || (modelList.size() == 1 || beginTime.equals(endTime))) {
                ToastUtil.showShortToast("没经轨迹数据，请重新尝试");
                getCentreLatLng(this);
            } else {

                // Same rebuild as the vehicle branch: old points dropped, then one LatLng per
                // record in list order.
                latLngs.clear();
                for (BusDangerousDynamicData bustrack : modelList) {
                    centerLatitude = bustrack.getLatitude();
                    centerLontitude = bustrack.getLongitude();
                    latLngs.add(new LatLng(centerLatitude, centerLontitude));
                }
                //TODO 移动地图
                initCamer(latLngs);

            }
        }
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Starts tagCar from the "CAR_TAG_HISTORY" extra (0 if absent); a vehicle event later
        // overwrites it with its own type.
        tagCar = getIntent().getIntExtra("CAR_TAG_HISTORY", 0);

    }

    /**
     * 调节地图中心点和缩放系数
     *
     * @param latLng camera位置
     */
    void initCamer(List<LatLng> latLng) {
        LatLng latLng1 = null;
        if (latLng.size() > 0) {
            // Middle index by integer division: 5 points give index 2, 4 points also give index 2.
            int in = latLng.size() / 2;
            latLng1 = latLng.get(in);
        }
        // Zoom 7 with no tilt and no bearing, centred on the middle point rather than on a fitted
        // bounds.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                new CameraPosition(latLng1, 7, 0, 0));
        mAMap.moveCamera(cameraUpdate);

        // Drawing after the camera move also creates mVirtureRoad and the marker that playback
        // depends on.
        initRoadData(latLng);
    }

    /**
     * 播放
     */
    @OnClick(R.id.bt_play)
    void onPlayClick() {
        // Checks run in order: the active branch needs more than one point, then no replay may be
        // running, then the red road must exist.
        if (tagTone == 1 && (modelList == null || modelList.size() <= 1)) {
            ToastUtil.showShortToast("没有轨迹，不能播放");
        } else if (tagCar == 2 && (historyInfo == null || historyInfo.size() <= 1)) {
            ToastUtil.showShortToast("没有轨迹，不能播放");
        } else {
            if (mboolean) {
                showToast("亲,不要急等它跑完嘛~");
                return;
            }
            if (mVirtureRoad == null) {
                ToastUtil.showShortToast("没有轨迹，不能播放");
                return;
            }
            moveLooper();
        }

    }


    /**
     * 添加虚拟路线 添加虚拟小车
     */
    private void initRoadData(List<LatLng> latLngs) {
        //TODO 绘制最底层的Polyline，作为真正的轨迹
        PolylineOptions polylineOptions = new PolylineOptions();
        // addAll and setPoints both give the options the same list; the options object is reused
        // for the red layer below.
        polylineOptions.addAll(latLngs);
        polylineOptions.setPoints(latLngs);
        mAMap.addPolyline(polylineOptions);

        //TODO 再绘制一层较粗的红色Polyline
        polylineOptions.width(45);
        polylineOptions.color(Color.RED);
        mVirtureRoad = mAMap.addPolyline(polylineOptions);
        mVirtureRoad.setPoints(latLngs);
        /**
         * 添加小车
         */
        markerOptions = new MarkerOptions();
        markerOptions.setFlat(true);
        markerOptions.anchor(0.5f, 0.5f);//设置锚点
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker));
        // The marker starts on the first point; both callers only reach here with a non-empty
        // list.
        markerOptions.position(polylineOptions.getPoints().get(0));
        mMoveMarker = mAMap.addMarker(markerOptions);
        // getAngle(0) reads point 1, so rotation is only set when a second point exists.
        if (latLngs.size() > 1) {
            mMoveMarker.setRotateAngle((float) getAngle(0));//设置旋转角度
        }
    }

    /**
     * 根据点获取图标转的角度
     */
    private double getAngle(int startIndex) {
        // A segment needs a following point; the last index has none.
        if ((startIndex + 1) >= mVirtureRoad.getPoints().size()) {
            throw new RuntimeException("index out of bonds");
        }
        LatLng startPoint = mVirtureRoad.getPoints().get(startIndex);
        LatLng endPoint = mVirtureRoad.getPoints().get(startIndex + 1);
        return getAngle(startPoint, endPoint);
    }

    /**
     * Heading in degrees from the segment slope: due north gives 0, due south 180, rising latitude
     * with slope 1 gives 45-90 = -45, and falling latitude with slope 1 gives 45+180-90 = 135.
     */
    private double getAngle(LatLng startPoint, LatLng endPoint) {
        double slope = getSlope(startPoint, endPoint);
        // Double.MAX_VALUE is the vertical-segment sentinel from getSlope, where atan would not
        // give a direction.
        if (slope == Double.MAX_VALUE) {
            if (endPoint.latitude > startPoint.latitude) {
                return 0;
            } else {
                return 180;
            }
        }
        float deltAngle = 0;
        // The product has the sign of the longitude change, so the 180-degree flip applies to
        // westward segments; a purely east-west segment gives 0 and gets no flip.
        if ((endPoint.latitude - startPoint.latitude) * slope < 0) {
            deltAngle = 180;
        }
        double radio = Math.atan(slope);
        return 180 * (radio / Math.PI) + deltAngle - 90;
    }

    /**
     * 根据点和斜率算取截距
     * 该截距指的是纬度轴的截距
     */
    private double getInterception(double slope, LatLng point) {
        // b in latitude = slope * longitude + b; moveLooper uses it to recover longitude from each
        // stepped latitude.
        return point.latitude - slope * point.longitude;
    }

    /**
     * 算取斜率
     */
    private double getSlope(int startIndex) {
        // Same bounds rule as getAngle(int): index must have a successor in mVirtureRoad.
        if ((startIndex + 1) >= mVirtureRoad.getPoints().size()) {
            throw new RuntimeException("index out of bonds");
        }
        LatLng startPoint = mVirtureRoad.getPoints().get(startIndex);
        LatLng endPoint = mVirtureRoad.getPoints().get(startIndex + 1);
        return getSlope(startPoint, endPoint);
    }

    /**
     * 算取斜率
     */
    private double getSlope(LatLng startPoint, LatLng endPoint) {
        // Equal longitudes would divide by zero, so Double.MAX_VALUE stands for vertical and is
        // checked by getAngle, getXMoveDistance and moveLooper.
        if (endPoint.longitude == startPoint.longitude) {
            return Double.MAX_VALUE;
        }
        return ((endPoint.latitude - startPoint.latitude) / (endPoint.longitude - startPoint.longitude));
    }

    /**
     * 计算每次移动的距离
     */
    private double getXMoveDistance(double slope) {
        if (slope == Double.MAX_VALUE) {
            return DISTANCE;
        }
        // Latitude part of a DISTANCE-long step along the line: slope 1 gives 0.0001/√2 ≈
        // 0.0000707 and slope 0 gives 0, which is why moveLooper skips horizontal segments.
        return Math.abs((DISTANCE * slope) / Math.sqrt(1 + slope * slope));
    }

    public void moveLooper() {
        mboolean = true;
        // Playback runs off the UI thread because it sleeps between steps.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mVirtureRoad.getPoints().size() - 1; i++) {

                    LatLng startPoint = mVirtureRoad.getPoints().get(i);
                    LatLng endPoint = mVirtureRoad.getPoints().get(i + 1);
                    // Each segment starts by snapping the marker to its first point and turning it
                    // to the segment heading.
                    mMoveMarker.setPosition(startPoint);

                    mMoveMarker.setRotateAngle((float) getAngle(startPoint, endPoint));

                    double slope = getSlope(startPoint, endPoint);
                    // A horizontal segment has no latitude change to step through, so the marker
                    // jumps straight to its end.
                    if (slope == 0) {
                        mMoveMarker.setPosition(endPoint);
                        continue;
                    }
                    //判断是否向南运动
                    boolean isReverse = (startPoint.latitude > endPoint.latitude);
                    //移动的距离
                    double xMoveDistance = isReverse ? getXMoveDistance(slope) : -1 * getXMoveDistance(slope);

                    double j = startPoint.latitude;
                    // Heading south, steps continue while j is above the end latitude; heading
                    // north, while j is at or below it. A vertical segment from 30.0000 to 30.0003
                    // steps by 0.0001, giving about four positions, subject to floating-point
                    // rounding.
                    while (!((j > endPoint.latitude) ^ isReverse)) {
                        LatLng latLng;
                        if (slope != Double.MAX_VALUE) {//未达到垂直
                            // Longitude comes from the line equation, (latitude - intercept) /
                            // slope, so each step stays on the segment.
                            latLng = new LatLng(j, (j - getInterception(slope, startPoint)) / slope);
                        } else {
                            latLng = new LatLng(j, startPoint.longitude);
                        }
                        mMoveMarker.setPosition(latLng);
                        j -= xMoveDistance;
                        try {
                            // The 15 ms pause per step sets the replay speed.
                            Thread.sleep(TIME_INTERVAL);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Cleared only after all segments, letting the next play press start a new replay.
                mboolean = false;
            }
        });
        thread.start();
    }

    /**
     * 返回键
     */
    @OnClick(R.id.ll_back)
    void onBackClick() {
        // Closes the screen through mContext.
        mContext.finish();
    }
}
