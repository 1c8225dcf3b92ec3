/*
 * Draws a vehicle's history track from a sticky event carrying bus or car records and can animate
 * a car icon along it. Either receiverPoints handler sorts the records, turns them into mPointList
 * and passes it to displayTrack, which adds the textured polyline and fits the camera to it.
 * startMove needs that polyline to exist; it replaces any running SmoothMoveMarker with a new one
 * fed from mPointList.
 */
package com.bravivo.lggs.ui.activity;

import android.util.Pair;

import butterknife.OnClick;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.orhanobut.logger.Logger;
import com.bravivo.lggs.R;
import com.bravivo.lggs.base.BaseMapActivity;
import com.bravivo.lggs.eventbus.EventBusDangerData;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.car.EventCarDangerData;
import com.bravivo.lggs.model.BusDangerousDynamicData;
import com.bravivo.lggs.model.IntVclDynamicHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 车辆历史轨迹
 */
public class VehicleHistoryTrackActivity extends BaseMapActivity implements SmoothMoveMarker.MoveListener {
    /**
     * mPointList and mPolyline are set only once a non-empty event arrives; mSmoothMarker holds
     * the current animation so the next start can destroy it.
     */
    private List<LatLng> mPointList;
    private Polyline mPolyline;
    private SmoothMoveMarker mSmoothMarker;

    @Override
    protected int getMapLayoutId() {
        return R.layout.activity_vehicle_history_track;
    }

    /**
     * Sticky so data posted before the screen opened still draws; the event is removed once taken,
     * so a later track screen does not draw it again.
     */
    @Subscribe(sticky = true)
    public void receiverPoints(EventBusDangerData eventBusDangerData) {
        EventUtil.removeStickyEvent(eventBusDangerData);
        List<BusDangerousDynamicData> list = eventBusDangerData.getList();
        if (list == null || list.size() <= 0) {
            return;
        }
        mPointList = packagePointList(list);
        displayTrack(mPointList);
    }

    /**
     * Car-record version of the handler above, with the same sticky removal and the same early
     * return on an empty list.
     */
    @Subscribe(sticky = true)
    public void receiverPoints(EventCarDangerData eventCarDangerData) {
        EventUtil.removeStickyEvent(eventCarDangerData);
        List<IntVclDynamicHistory> list = eventCarDangerData.getList();
        if (list == null || list.size() <= 0) {
            return;
        }
        mPointList = packagePointListByCar(list);
        displayTrack(mPointList);
    }

    /**
     * The bounds are built from the polyline's own points, and 200 pixels of padding keep the
     * track's ends off the screen edge.
     */
    private void displayTrack(List<LatLng> pointList) {
        Logger.d("轨迹界面数据大小：" + pointList.size());
        mPolyline = mAMap.addPolyline(new PolylineOptions()
                .setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.ic_custom_texture))
                .addAll(pointList)
                .useGradient(true)
                .width(25));      //线的宽度，单位：像素
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : mPolyline.getPoints()) {
            builder.include(latLng);
        }
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
    }

    private List<LatLng> packagePointList(List<BusDangerousDynamicData> list) {
        // Sorts the caller's list in place by the element type's natural order before building
        // points.
        Collections.sort(list);
        List<LatLng> pointList = new ArrayList<>();
        for (BusDangerousDynamicData busDangerousDynamicData : list) {
            pointList.add(new LatLng(busDangerousDynamicData.getLatitude(), busDangerousDynamicData.getLongitude()));
        }
        return pointList;
    }

    /**
     * Car-history counterpart of packagePointList: one LatLng per record in sorted order, with no
     * filtering, so records with zero coordinates are kept.
     */
    private List<LatLng> packagePointListByCar(List<IntVclDynamicHistory> list) {
        Collections.sort(list);
        List<LatLng> pointList = new ArrayList<>();
        for (IntVclDynamicHistory vclDynamicHistory : list) {
            pointList.add(new LatLng(vclDynamicHistory.getLatitude(), vclDynamicHistory.getLongitude()));
        }
        return pointList;
    }

    /**
     * Does nothing until a track has been drawn; a second press destroys the previous marker
     * first, so only one car moves.
     */
    @OnClick(R.id.btn_start)
    public void startMove() {
        if (mPolyline != null) {
            List<LatLng> points = mPointList;
            if (mSmoothMarker != null) {
                mSmoothMarker.destroy();
            }
            mSmoothMarker = new SmoothMoveMarker(mAMap);
            // 设置滑动的图标
            mSmoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.icon_car));

            mSmoothMarker.setMoveListener(this);

            // The start point is located on the track and written back at the found index, and the
            // marker runs from there to the end; points is mPointList itself, so the set also
            // changes the stored track.
            final LatLng drivePoint = points.get(0);
            Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(points, drivePoint);
            points.set(pair.first, drivePoint);
            List<LatLng> subList = points.subList(pair.first, points.size());
            // The whole sublist is traversed over the 20-second total duration set below, whatever
            // its length.
            mSmoothMarker.setPoints(subList);
            // 设置滑动的总时间
            mSmoothMarker.setTotalDuration(20);
            // 开始滑动
            mSmoothMarker.startSmoothMove();
        }
    }

    /**
     * Progress callbacks from the moving marker arrive here and are ignored.
     */
    @Override
    public void move(double v) {

    }
}
