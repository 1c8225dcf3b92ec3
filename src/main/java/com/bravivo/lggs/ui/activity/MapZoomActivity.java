/*
 * Full-screen map that draws two stored route polylines, places a vehicle marker from intent
 * extras and adds one detail marker chosen by a sticky EventZoomMap. initViews sets up the map and
 * draws the routes, then reads the car extras into fields that carLatLngMap turns into an icon and
 * a camera move. onEvent copies the event's position and model into latLng and model, and the zoom
 * method picked by the event's type string then reads them, casting model to the type that method
 * expects. Marker clicks only open the info window, and the zoom button closes the screen.
 */
package com.bravivo.lggs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.bravivo.lggs.R;
import com.bravivo.lggs.base.BaseMapActivity;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.event.EventZoomMap;
import com.bravivo.lggs.greendao.helper.PileInfoHelper;
import com.bravivo.lggs.model.DeviceBaseModel;
import com.bravivo.lggs.model.PileInfo;
import com.bravivo.lggs.model.TollStationModel;
import com.bravivo.lggs.utils.AppUtil;
import com.bravivo.lggs.utils.CommonUtil;
import com.bravivo.lggs.utils.MapUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 详情页面放大地图
 */
public class MapZoomActivity extends BaseMapActivity implements AMap.OnMarkerClickListener {
    @BindView(R.id.btn_zoom)
    ImageButton btnZoom;

    /**
     * Position and payload of the last EventZoomMap; onEvent writes them just before it calls the
     * zoom method that reads them.
     */
    private LatLng latLng;
    private Object model;
    /**
     * Car fields are set from intent extras in initViews and read once by carLatLngMap: carType
     * selects the icon family, and a carSpeed of 0 selects the stopped variant.
     */
    private int carType;
    private int carSpeed;
    private LatLng carLatLng;

    @Override
    protected int getMapLayoutId() {
        return R.layout.activity_map_zoom;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The status bar is made transparent before the base initialisation runs, and mAMap is
        // first touched only after that call.
        AppUtil.transparentBar(this);
        super.initViews(savedInstanceState);
        // Zoom controls are turned on and marker clicks are sent to onMarkerClick.
        mAMap.getUiSettings().setZoomControlsEnabled(true);
        mAMap.setOnMarkerClickListener(this);
        drawLineIntoMap();
        //车辆坐标点
        Intent intent = getIntent();
        // Missing extras read as 0.0 and 0, so an intent without car data yields type 0, for which
        // carLatLngMap draws nothing.
        double carLang = intent.getDoubleExtra("EXTRA_CAR_LANG", 0.0);
        double carLong = intent.getDoubleExtra("EXTRA_CAR_LONG", 0.0);
        carType = intent.getIntExtra("EXTRA_CAR_INT", 0);
        carSpeed = intent.getIntExtra("EXTRA_CAR_SPEED", 0);
        carLatLng = new LatLng(carLang, carLong);
        // If either coordinate is exactly 0, a fixed fallback position is used; for example lat
        // 23.1 with long 0 falls back, while two non-zero values are kept as given.
        if (carLang == 0 || carLong == 0) {
            carLatLng = new LatLng(24.367673, 113.358804);
        }
        // The car fields must all be filled before this call, because carLatLngMap reads them
        // directly.
        carLatLngMap();
    }

    /**
     * 车辆数据
     */
    private void carLatLngMap() {
        // Builds a single car marker at carLatLng with an icon chosen from carType and carSpeed;
        // each matched case also animates the camera to the car at zoom level 12.
        final BitmapDescriptor yhIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_yh);
        final BitmapDescriptor zjIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_zj);
        final BitmapDescriptor lzIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_lz);
        final BitmapDescriptor xzIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_xz);
        final BitmapDescriptor yhIconStop = MapUtil.getMarkerIcon(mContext, R.drawable.marker_yh_stop);
        final BitmapDescriptor zjIconStop = MapUtil.getMarkerIcon(mContext, R.drawable.marker_zj_stop);
        final BitmapDescriptor lzIconStop = MapUtil.getMarkerIcon(mContext, R.drawable.marker_lz_stop);
        final BitmapDescriptor xzIconStop = MapUtil.getMarkerIcon(mContext, R.drawable.marker_xz_stop);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(carLatLng);
        // Types 1, 2, 3 and 5 map to the lz, zj, yh and xz icons, using the _stop icon when
        // carSpeed is 0; e.g. type 5 at speed 0 gets marker_xz_stop. Any other type adds no marker
        // and leaves the camera where it is.
        switch (carType) {
            case 3:
                if (carSpeed == 0) {
                    markerOptions.icon(yhIconStop);
                } else {
                    markerOptions.icon(yhIcon);
                }
                mAMap.addMarker(markerOptions);
                mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(carLatLng, 12));
                break;
            case 5:
                if (carSpeed == 0) {
                    markerOptions.icon(xzIconStop);
                } else {
                    markerOptions.icon(xzIcon);
                }
                mAMap.addMarker(markerOptions);
                mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(carLatLng, 12));
                break;
            case 2:
                if (carSpeed == 0) {
                    markerOptions.icon(zjIconStop);
                } else {
                    markerOptions.icon(zjIcon);
                }
                mAMap.addMarker(markerOptions);
                mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(carLatLng, 12));
                break;
            case 1:
                if (carSpeed == 0) {
                    markerOptions.icon(lzIconStop);
                } else {
                    markerOptions.icon(lzIcon);
                }
                mAMap.addMarker(markerOptions);
                mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(carLatLng, 12));
                break;
        }
    }

    /**
     * 描绘线路
     */
    private void drawLineIntoMap() {
        // Draws the record line and the north line from PileInfoHelper queries as two 40-pixel
        // polylines in the same translucent black, one vertex per pile in query order.
        List<PileInfo> pileInfoList = PileInfoHelper.queryRecordLinePile();
        List<LatLng> polylineLatLng = new ArrayList<>();
        // A null or empty result leaves the point list empty, so a polyline with no vertices is
        // still added.
        if (pileInfoList != null && pileInfoList.size() > 0) {
            for (PileInfo pileInfo : pileInfoList) {
                polylineLatLng.add(new LatLng(pileInfo.getLatitude(), pileInfo.getLongitude()));
            }
        }
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.addAll(polylineLatLng);
        polylineOptions.width(40f);
        polylineOptions.color(mContext.getResources().getColor(R.color.color_transparent_black));
        mAMap.addPolyline(polylineOptions);

        //北线
        List<PileInfo> northLinePileList = PileInfoHelper.queryNorthLinePile();
        List<LatLng> northLineLatLngList = new ArrayList<>();
        // This loop has no null check, so queryNorthLinePile must return a list; an empty list is
        // fine.
        for (PileInfo pileInfo : northLinePileList) {
            LatLng latLng = new LatLng(pileInfo.getLatitude(), pileInfo.getLongitude());
            northLineLatLngList.add(latLng);
        }
        PolylineOptions northLineOptions = new PolylineOptions();
        northLineOptions.addAll(northLineLatLngList);
        northLineOptions.width(40f);
        northLineOptions.color(getResources().getColor(R.color.color_transparent_black));
        mAMap.addPolyline(northLineOptions);
    }

    /**
     * Sticky, so an event posted before this screen subscribes is still delivered; removing it at
     * once keeps a later zoom screen from replaying the same marker.
     */
    @Subscribe(sticky = true)
    public void onEvent(EventZoomMap event) {
        EventUtil.removeStickyEvent(event);
        String zoomType = event.getZoomType();
        latLng = event.getLatLng();
        model = event.getModel();
        // Types not listed fall to default and draw nothing; each listed case reads the latLng and
        // model stored just above.
        switch (zoomType) {
            case "BUS_ZOOM_STATION_DETAIL":
                zoomStationDetail();
                break;
            case "BUS_ZOOM_CAMERA_DETAIL":
                zoomCameraDetail();
                break;
            case "BUS_ZOOM_CONSTRUCTION_DETAIL":
                zoomConstructionDetail();
                break;
            case "BUS_ZOOM_ACCIDENT_DETAIL":
                zoomAccidentDetail();
                break;
            case "BUS_ZOOM_TWO_ONE_DETAIL":
                zoomTwoOneDetail();
                break;
            default:
                break;
        }
    }

    /**
     * model must be an Integer here: 2 picks marker_danger and any other value picks marker_bus,
     * so 1 shows the bus icon. A null model draws nothing, and no info window is opened.
     */
    private void zoomTwoOneDetail() {
        if (model != null) {
            int carTransType = (int) model;
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            if (carTransType == 2) {
                markerOptions.icon(MapUtil.getMarkerIcon(mContext, R.drawable.marker_danger));
            } else {
                markerOptions.icon(MapUtil.getMarkerIcon(mContext, R.drawable.marker_bus));
            }
            mAMap.addMarker(markerOptions);
            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13f));
        }
    }

    /**
     * Shows the construction icon at latLng with its info window open and zooms to 13; model is
     * not read, so unlike the other zoom methods this one runs even when model is null.
     */
    private void zoomConstructionDetail() {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(MapUtil.getMarkerIcon(mContext, R.drawable.marker_shigong));
        Marker marker = mAMap.addMarker(markerOptions);
        marker.showInfoWindow();
        mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13f));
    }

    /**
     * Same flow as zoomConstructionDetail, with the accident icon.
     */
    private void zoomAccidentDetail() {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(MapUtil.getMarkerIcon(mContext, R.drawable.marker_shigu));
        Marker marker = mAMap.addMarker(markerOptions);
        marker.showInfoWindow();
        mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13f));
    }

    /**
     * model must be a DeviceBaseModel; its pile number and distance fill the marker title, which
     * the opened info window shows.
     */
    private void zoomCameraDetail() {
        if (model != null) {
            DeviceBaseModel cameraModel = (DeviceBaseModel) model;
            MarkerOptions markerOptions = new MarkerOptions();
            // Roads other than the one with this fixed UID use the detail_pile_distanceL format,
            // and that road uses detail_pile_distance; both formats get the same two arguments.
            if (!"8dd13d88-cb02-4471-876b-1dfe39419ee6".equals(cameraModel.getRoadUID())) {
                markerOptions
                        .title(
                                CommonUtil.strFormat(mContext,
                                        R.string.detail_pile_distanceL,
                                        cameraModel.getPileNo(), cameraModel.getPileDistance()));
            } else {
                markerOptions
                        .title(
                                CommonUtil.strFormat(mContext,
                                        R.string.detail_pile_distance,
                                        cameraModel.getPileNo(), cameraModel.getPileDistance()));
            }
            markerOptions.position(latLng);
            markerOptions.icon(MapUtil.getMarkerIcon(mContext, R.drawable.marker_camera));
            Marker marker = mAMap.addMarker(markerOptions);
            marker.showInfoWindow();
            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13f));
        }
    }

    /**
     * model must be a TollStationModel; its station name becomes the title shown in the opened
     * info window.
     */
    private void zoomStationDetail() {
        if (model != null) {
            TollStationModel stationModel = (TollStationModel) model;
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.title(stationModel.getTollStationName());
            markerOptions.icon(MapUtil.getMarkerIcon(this, R.drawable.marker_toll_station));
            Marker marker = mAMap.addMarker(markerOptions);
            marker.showInfoWindow();
            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13f));
        }
    }

    /**
     * Returning true marks the click as handled, so the map's default click handling is skipped
     * and the info window is opened here instead.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        return true;
    }

    /**
     * Bound to the zoom button; its only action is to leave the screen.
     */
    @OnClick(R.id.btn_zoom)
    void toBack() {
        finish();
    }
}
