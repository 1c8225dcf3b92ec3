/*
 * Draws highway overlays on an AMap through static helpers that each take the caller's Context and
 * map: pile markers with merged-road polylines, event markers and vehicle markers, plus a picker
 * for the nearest camera. Pile and road geometry come from the local pile store via PileInfoHelper
 * and a JSON list from BaseDataUtil. Events and vehicles are passed in as lists by the caller. The
 * event and vehicle loaders attach each source model to its marker with setObject, so the model
 * can be read back from the marker. loadCarIntoMap clears the whole map first, so anything drawn
 * before it is removed.
 */
package com.bravivo.lggs.ui;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.bravivo.lggs.R;
import com.bravivo.lggs.greendao.helper.PileInfoHelper;
import com.bravivo.lggs.model.DeviceBaseModel;
import com.bravivo.lggs.model.EventInfoModel;
import com.bravivo.lggs.model.HighwayMergeRoadRecord;
import com.bravivo.lggs.model.IntVclDynamicHistory;
import com.bravivo.lggs.model.PileInfo;
import com.bravivo.lggs.utils.BaseDataUtil;
import com.bravivo.lggs.utils.MapUtil;
import com.bravivo.lggs.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 在地图上加载桩号、事件、摄像机和车辆等业务标注的封装类
 */

public class BusinessBox {


    /**
     * Loads piles with road type 1 and collects them into one non-clickable marker batch, then
     * draws one polyline per merged-road record. Only piles whose number is one of seven fixed
     * values (K0, K53, K84, K129, K189, K222, K269) get a marker, each with its own drawable. If
     * the road type 1 query returns null or an empty list, nothing is drawn, and that includes the
     * merged-road lines nested below.
     */
    public static void loadPileIntoMap(Context context, AMap aMap) {
        List<PileInfo> pileInfoList = PileInfoHelper.queryPileListByRoadType(1);
        ArrayList<MarkerOptions> pileOptionsList = new ArrayList<>();
        List<LatLng> polylineLatLng = new ArrayList<>();
        if (pileInfoList != null && pileInfoList.size() > 0) {
            for (PileInfo pileInfo : pileInfoList) {
                LatLng latLng = new LatLng(pileInfo.getLatitude(), pileInfo.getLongitude());
                polylineLatLng.add(latLng);
                // This switch is on a String, so getPileNo() must not be null here, because
                // switching on a null String throws NullPointerException.
                switch (pileInfo.getPileNo()) {
                    case "K0":
                        pileOptionsList.add(MapUtil.getMarkerOptions(context, latLng, R.drawable.marker_k0));
                        break;
                    case "K53":
                        pileOptionsList.add(MapUtil.getMarkerOptions(context, latLng, R.drawable.marker_k53));
                        break;
                    case "K84":
                        pileOptionsList.add(MapUtil.getMarkerOptions(context, latLng, R.drawable.marker_k84));
                        break;
                    case "K129":
                        pileOptionsList.add(MapUtil.getMarkerOptions(context, latLng, R.drawable.marker_k129));
                        break;
                    case "K189":
                        pileOptionsList.add(MapUtil.getMarkerOptions(context, latLng, R.drawable.marker_k189));
                        break;
                    case "K222":
                        pileOptionsList.add(MapUtil.getMarkerOptions(context, latLng, R.drawable.marker_k222));
                        break;
                    case "K269":
                        pileOptionsList.add(MapUtil.getMarkerOptions(context, latLng, R.drawable.marker_k269));
                        break;
                }
            }
            // The second argument is true here, while the event and vehicle loaders pass false.
            // The returned markers are then set non-clickable so the pile labels do not respond to
            // clicks.
            ArrayList<Marker> markers = aMap.addMarkers(pileOptionsList, true);
            for (Marker marker : markers) {
                marker.setClickable(false);
            }
            // 绘制合并路段的折线
            String jsonString = BaseDataUtil.getHighwayMergeRoadRecordListJson();
            if (!TextUtils.isEmpty(jsonString)) {
                // Each record names a road by UID. That road's piles, in the order the query
                // returns them, become the vertices of one line with width 40 in the transparent
                // black color resource. A road with no piles yields a polyline with no points.
                List<HighwayMergeRoadRecord> highwayMergeRoadRecordList = JSON.parseArray(jsonString, HighwayMergeRoadRecord.class);
                for (HighwayMergeRoadRecord highwayMergeRoadRecord : highwayMergeRoadRecordList) {
                    List<LatLng> latLngList = new ArrayList<>();
                    List<PileInfo> pileInfoListForMerge = PileInfoHelper.queryPileListByRoadUID(highwayMergeRoadRecord.getRoadUID());
                    for (PileInfo pileInfo : pileInfoListForMerge) {
                        latLngList.add(new LatLng(pileInfo.getLatitude(), pileInfo.getLongitude()));
                    }
                    PolylineOptions polylineOptions = new PolylineOptions();
                    polylineOptions.addAll(latLngList);
                    polylineOptions.width(40f);
                    polylineOptions.color(context.getResources().getColor(R.color.color_transparent_black));
                    aMap.addPolyline(polylineOptions);
                }
            }
        }

    }

    /**
     * Builds one marker per event and attaches each event to its marker. Parent type 3 is
     * construction: if getIsRamp() is true it uses the marker_zadao icon with the
     * ramp-construction title, otherwise the marker_shigong icon with the main-line title. Every
     * other type gets the marker_shigu icon and no title. The three icons are built once before
     * the loop and are shared by all markers in this call.
     */
    public static void loadEventIntoMap(Context context, AMap aMap, List<EventInfoModel> eventInfoModelList){
        ArrayList<MarkerOptions> eventOptionsList = new ArrayList<>();
        BitmapDescriptor sgDescriptor = MapUtil.getMarkerIcon(context, R.drawable.marker_shigong);
        BitmapDescriptor sgcDescriptor = MapUtil.getMarkerIcon(context, R.drawable.marker_shigu);
        BitmapDescriptor zdcDescriptor = MapUtil.getMarkerIcon(context, R.drawable.marker_zadao);
        for (EventInfoModel eventInfoModel : eventInfoModelList) {
            MarkerOptions markerOptions = new MarkerOptions();
            switch(eventInfoModel.getIncidentParentType()){
                case 3:
                    if (eventInfoModel.getIsRamp()) {
                        markerOptions.icon(zdcDescriptor);
                        markerOptions.title("匝道施工");
                    } else {
                        markerOptions.icon(sgDescriptor);
                        markerOptions.title("主线施工");
                    }
                    break;
                default:
                    markerOptions.icon(sgcDescriptor);
                    break;
            }
            // Stored coordinates are used only when both latitude and longitude are non-zero. For
            // example, latitude 0 with longitude 113.2 falls through to a lookup of the begin pile
            // on the event's road. If neither source gives a point, the options are still added,
            // without a position.
            if (eventInfoModel.getLatitude() != 0 && eventInfoModel.getLongitude() != 0) {
                markerOptions.position(new LatLng(eventInfoModel.getLatitude(), eventInfoModel.getLongitude()));
            } else if (!TextUtils.isEmpty(eventInfoModel.getBeginPile())){
                LatLng latLng = PileInfoHelper.queryPileLatLng(context, eventInfoModel.getRoadUID(), eventInfoModel.getBeginPile());
                if (latLng != null) {
                    markerOptions.position(latLng);
                }
            }
            eventOptionsList.add(markerOptions);
        }
        // Markers are paired with events by index. This relies on addMarkers returning one marker
        // per options entry, in input order.
        ArrayList<Marker> markers = aMap.addMarkers(eventOptionsList, false);
        for (int i = 0; i < markers.size(); i++) {
            markers.get(i).setObject(eventInfoModelList.get(i));
        }

    }

    /**
     * Returns the device with the shortest straight-line distance to the given point, or null for
     * a null or empty list. A single device is returned without any measuring. Only a strictly
     * smaller distance replaces the current pick, so ties keep the earlier device: distances of
     * 300, 120 and 120 metres select index 1. The current pick's distance is recomputed on each
     * pass.
     */
    public static DeviceBaseModel chooseNearCameraToMap(Context context, LatLng eventInfoLatLng, List<DeviceBaseModel> deviceBaseModelList){
        DeviceBaseModel deviceBaseModel =  null;
        if (deviceBaseModelList == null || deviceBaseModelList.size() == 0) {
        } else if(deviceBaseModelList.size() == 1){
            deviceBaseModel = deviceBaseModelList.get(0);
        } else {
            int selectedIndex = 0;
            for (int i = 1; i < deviceBaseModelList.size(); i++) {
                LatLng selectedLatLng = new LatLng(deviceBaseModelList.get(selectedIndex).getLatitude(), deviceBaseModelList.get(selectedIndex).getLongitude());
                LatLng preLatLng = new LatLng(deviceBaseModelList.get(i).getLatitude(), deviceBaseModelList.get(i).getLongitude());
                float selectedDistance = AMapUtils.calculateLineDistance(eventInfoLatLng, selectedLatLng);
                float preDistance = AMapUtils.calculateLineDistance(eventInfoLatLng, preLatLng);
                if (preDistance < selectedDistance) {
                    selectedIndex = i;
                }
            }
            deviceBaseModel = deviceBaseModelList.get(selectedIndex);
        }
        return deviceBaseModel;

    }

    /**
     * Clears everything on the map first, so piles, merged-road lines and events drawn earlier
     * disappear as well. It then adds one marker per vehicle and attaches that vehicle's history
     * record. Eight icons, a moving one and a stopped one for each of four vehicle types, are
     * built once before the loop.
     */
    public static void loadCarIntoMap(Context context, AMap aMap, List<IntVclDynamicHistory> intVclDynamicHistoryList) {
        aMap.clear();
        ArrayList<MarkerOptions> carOptionsList = new ArrayList<>();
        // 车辆图标
        BitmapDescriptor yhIcon = MapUtil.getMarkerIcon(context, R.drawable.marker_yh);
        BitmapDescriptor zjIcon = MapUtil.getMarkerIcon(context, R.drawable.marker_zj);
        BitmapDescriptor lzIcon = MapUtil.getMarkerIcon(context, R.drawable.marker_lz);
        BitmapDescriptor xzIcon = MapUtil.getMarkerIcon(context, R.drawable.marker_xz);

        BitmapDescriptor yhIconStop = MapUtil.getMarkerIcon(context, R.drawable.marker_yh_stop);
        BitmapDescriptor zjIconStop = MapUtil.getMarkerIcon(context, R.drawable.marker_zj_stop);
        BitmapDescriptor lzIconStop = MapUtil.getMarkerIcon(context, R.drawable.marker_lz_stop);
        BitmapDescriptor xzIconStop = MapUtil.getMarkerIcon(context, R.drawable.marker_xz_stop);

        // Permission codes saved at login. Each check looks for a code followed by a comma, so a
        // code with no comma after it does not match. For example, a string ending in P0301
        // without a comma does not enable type 1. With the empty default, no type gets an icon.
        String power = SPUtil.getString(context, "LoginActivityAllPower","");
        for (IntVclDynamicHistory intVclDynamicHistory : intVclDynamicHistoryList) {
            // 拼装要显示得MarkerOptions
            MarkerOptions markerOptions = new MarkerOptions();
            // Vehicle type maps to a permission code and icon pair: type 1 needs P0301 for the lz
            // icons, type 2 needs P0303 for zj, type 3 needs P0302 for yh, and type 5 needs P0304
            // for xz. Any other type, or a type whose code is absent, leaves the options with no
            // icon set, but the marker is still added.
            switch (intVclDynamicHistory.getVehicleType()){
                case 1:
                    if (power.contains("P0301,")){
                        // Only an OD_Rate of exactly 0 selects the stopped icon. Any other value
                        // selects the moving one.
                        if (intVclDynamicHistory.getOD_Rate() == 0){
                            markerOptions.icon(lzIconStop);
                        } else {
                            markerOptions.icon(lzIcon);                        }
                    }
                    break;
                case 2:
                    if (power.contains("P0303,")){
                        if (intVclDynamicHistory.getOD_Rate() == 0){
                            markerOptions.icon(zjIconStop);
                        } else {
                            markerOptions.icon(zjIcon);                        }
                    }
                    break;
                case 3:
                    if (power.contains("P0302,")){
                        if (intVclDynamicHistory.getOD_Rate() == 0){
                            markerOptions.icon(yhIconStop);
                        }else {
                            markerOptions.icon(yhIcon);                        }
                    }
                    break;
                case 5:
                    if (power.contains("P0304,")) {
                        if (intVclDynamicHistory.getOD_Rate() == 0){
                            markerOptions.icon(xzIconStop);
                        }else {
                            markerOptions.icon(xzIcon);                        }
                    }
                    break;
                default:
                    break;
            }
            // The literal text "null" is handled like a missing attribution, so the title is just
            // the vehicle number. Otherwise the title shows the vehicle number and the attribution
            // on two lines.
            if (!TextUtils.isEmpty(intVclDynamicHistory.getAttribution()) && !intVclDynamicHistory.getAttribution().equals("null")) {
                markerOptions.title(intVclDynamicHistory.getVehicleNo() + "\n" + intVclDynamicHistory.getAttribution());
            } else {
                markerOptions.title(intVclDynamicHistory.getVehicleNo());
            }
            markerOptions.position(new LatLng(intVclDynamicHistory.getLatitude(), intVclDynamicHistory.getLongitude()));

            carOptionsList.add(markerOptions);
        }
        // As with events, markers are paired with records by index, which relies on addMarkers
        // keeping both order and count.
        ArrayList<Marker> markers = aMap.addMarkers(carOptionsList, false);
        for (int i = 0; i < markers.size(); i++) {
            markers.get(i).setObject(intVclDynamicHistoryList.get(i));
        }
    }
}
