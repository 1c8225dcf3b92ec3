/*
 * Helpers for an AMap view: a traffic-layer switch whose state persists under the "isTraffic"
 * preference, marker icons built from drawables, an event marker plus a search for the closest
 * camera on the event's road, and conversions between the map's LatLng and the search API's
 * LatLonPoint. controlTraffic only applies the saved flag while controlTrafficByClick flips and
 * saves it, and both read the same key with the same default.
 */
package com.bravivo.lggs.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.bravivo.lggs.R;
import com.bravivo.lggs.model.DeviceBaseModel;
import com.bravivo.lggs.model.EventInfoModel;

import java.util.ArrayList;
import java.util.List;

public class MapUtil {

    /**
     * Restores the saved traffic state onto the map and the button without changing it; with a
     * null map nothing happens, not even to the button.
     */
    public static void controlTraffic(Context context, AMap aMap, ImageButton btnTraffic) {
        if(aMap != null) {
            boolean isTraffic = SPUtil.getBoolean(context, "isTraffic", false);
            if(isTraffic) {
                aMap.setTrafficEnabled(true);
                btnTraffic.setBackgroundResource(R.drawable.btn_traffic_visibly);
            } else {
                aMap.setTrafficEnabled(false);
                btnTraffic.setBackgroundResource(R.drawable.btn_traffic_gone);
            }
        }
    }

    /**
     * Flips the saved "isTraffic" flag and applies the new state to the map and button. A missing
     * key counts as off, as in controlTraffic, so the first click turns traffic on.
     */
    public static void controlTrafficByClick(Context context, AMap aMap, ImageButton btnTraffic) {
        boolean isTraffic = SPUtil.getBoolean(context, "isTraffic", false);
        if(isTraffic) {
            SPUtil.putBoolean(context, "isTraffic", false);
            aMap.setTrafficEnabled(false);
            btnTraffic.setBackgroundResource(R.drawable.btn_traffic_gone);
        } else {
            SPUtil.putBoolean(context, "isTraffic", true);
            aMap.setTrafficEnabled(true);
            btnTraffic.setBackgroundResource(R.drawable.btn_traffic_visibly);
        }
    }

    /**
     * Wraps the drawable in a fresh ImageView and lets BitmapDescriptorFactory render that view
     * into the icon bitmap.
     */
    public static BitmapDescriptor getMarkerIcon(Context context, int imgId) {
        ImageView img = new ImageView(context);
        img.setImageResource(imgId);
        return BitmapDescriptorFactory.fromView(img);
    }

    /**
     * Replaces what is on the map with one marker for the event and centers the camera on it.
     * Returns the camera on the event's road whose distance lies closest to the event, or null
     * when the camera list JSON is empty or no camera shares the road UID.
     */
    public static DeviceBaseModel addMarkerAndComputeCamera(Context context, AMap mapView, int eventType, LatLng eventLatLng, EventInfoModel eventDetail) {
        boolean isRamp = eventDetail.getIsRamp();
        int direction = eventDetail.getRoadDerection();
        // Clearing first removes earlier markers, so only this event's marker stays.
        mapView.clear();
        BitmapDescriptor iconShiGong = getMarkerIcon(context, R.drawable.marker_shigong);
        BitmapDescriptor iconZaDao = getMarkerIcon(context, R.drawable.marker_zadao);
        BitmapDescriptor iconShiGu = getMarkerIcon(context, R.drawable.marker_shigu);
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(eventLatLng);
        // Type 3 picks marker_zadao on a ramp and marker_shigong otherwise; every other type uses
        // marker_shigu.
        if (eventType == 3) {
            if (isRamp) {
                markerOption.icon(iconZaDao);
            } else {
                markerOption.icon(iconShiGong);
            }
        } else {
            markerOption.icon(iconShiGu);
        }
        mapView.addMarker(markerOption);
        mapView.animateCamera(CameraUpdateFactory.changeLatLng(eventLatLng));

        String listJson;
        // Direction 1 reads the up-direction list, 2 the down-direction list, and any other value
        // falls back to the full list.
        if (direction == 1) {
            listJson = BaseDataUtil.getUpCameraListJson();
        } else if (direction == 2) {
            listJson = BaseDataUtil.getDownCameraListJson();
        } else {
            listJson = BaseDataUtil.getAllCameraListJson();
        }
        DeviceBaseModel cameraModel = null;
        if (TextUtils.isEmpty(listJson)) {
            return cameraModel;
        } else {
            List<DeviceBaseModel> allCameraList = JSON.parseArray(listJson, DeviceBaseModel.class);
            List<DeviceBaseModel> cameraList = new ArrayList<>();
            for (DeviceBaseModel deviceModel : allCameraList) {
                if(deviceModel.getRoadUID().equals(eventDetail.getRoadUID())) {
                    cameraList.add(deviceModel);
                }
            }
            List<Integer> allCameraDistance = new ArrayList<>();
            // The pile string is trimmed and its first character dropped before the rest is read
            // as whole kilometres; a pile whose tail is 12 with a pile distance of 350 gives
            // eventDis 12 * 1000 + 350 = 12350.
            String mBeginPile = eventDetail.getBeginPile().trim().substring(1);
            int eventDis = Integer.valueOf(mBeginPile.trim()) * 1000 + eventDetail.getBeginPileDistance();
            for (DeviceBaseModel deviceModel : cameraList) {
                // Distances are parsed in the same order as cameraList, so an index in one list
                // matches the other.
                allCameraDistance.add(Integer.valueOf(deviceModel.getDistance()));
            }
            if(allCameraDistance.size() == 0) {
                return cameraModel;
            } else {
                // Only a strictly smaller gap replaces the best, so ties keep the earlier camera:
                // for eventDis 12350 and distances 12000 and 12700 both gaps are 350 and 12000
                // wins.
                int diffNum = Math.abs(allCameraDistance.get(0) - eventDis);
                int diffDis = allCameraDistance.get(0);
                for (Integer distance : allCameraDistance) {
                    int diffNumTemp = Math.abs(distance - eventDis);
                    if (diffNumTemp < diffNum) {
                        diffNum = diffNumTemp;
                        diffDis = distance;
                    }
                }
                // indexOf returns the first camera with the winning distance, which under the tie
                // rule is the one the loop kept.
                int position = allCameraDistance.indexOf(diffDis);
                cameraModel = cameraList.get(position);
                return cameraModel;
            }
        }
    }
    /**
     * Builds marker options with a position only; the caller supplies any icon.
     */
    public static MarkerOptions getMarker(final double latitude, final double longitude) {
        return new MarkerOptions().position(new LatLng(latitude, longitude));
    }

    public static MarkerOptions getMarker(final LatLng convertLatLng) {
        return new MarkerOptions().position(convertLatLng);
    }

    public static MarkerOptions getMarkerOptions(final Context context, final  LatLng position, final int resId) {
        MarkerOptions markerOptions = new MarkerOptions()
                .position(position)
                .icon(getMarkerIcon(context, resId));
        return markerOptions;
    }

    /**
     * Copies latitude and longitude from the map's LatLng into the search API's LatLonPoint;
     * convertToLatLng below does the reverse.
     */
    public static LatLonPoint convertToLatLonPoint(final LatLng latlon) {
        return new LatLonPoint(latlon.latitude, latlon.longitude);
    }

    public static LatLng convertToLatLng(final LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }
}
