/*
 * initViews creates the MapView and centres the camera, and each activity lifecycle callback is
 * forwarded to the MapView so the map follows the screen's state. Subclasses give the layout
 * through getMapLayoutId and must keep the super calls in initViews and in the lifecycle methods.
 */
package com.bravivo.lggs.base;

import android.app.Activity;
import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;

/**
 * 地图 Activity 基类
 * <p>
 * BaseMapActivity_ViewBinding binds map_view. initViews creates the map (subclasses call super
 * first); the lifecycle callbacks are passed on to the MapView.
 */
public abstract class BaseMapActivity extends BaseActivity {

    /**
     * 地图默认中心点
     */
    public static final LatLng CENTRE_LATLNG = new LatLng(24.367673, 113.358804);

    /**
     * Zoom at the default centre; the whole line is in view.
     */
    public static final float CENTRE_ZOOM = 9f;

    protected MapView mMapView;
    protected AMap mAMap;

    /**
     * 地图页的布局 id
     */
    protected abstract int getMapLayoutId();

    @Override
    protected int getLayoutId() {
        return getMapLayoutId();
    }

    /**
     * Creates the map and moves it to the default centre.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // onCreate must come before getMap, and it receives the state the map stored in
        // onSaveInstanceState.
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        // moveCamera jumps without animation, unlike the animated return in getCentreLatLng.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CENTRE_LATLNG, CENTRE_ZOOM));
    }

    @Override
    protected void initData() {
    }

    /**
     * Moves the map back to the default centre, as when there is no track.
     *
     * @param activity the screen; nothing moves once it is closing
     */
    public void getCentreLatLng(Activity activity) {
        // Checks both the given activity and this one, so a late callback after closing does not
        // touch the map.
        if (activity.isFinishing() || isActivityDestroy()) {
            return;
        }
        mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(CENTRE_LATLNG, CENTRE_ZOOM));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the base unbinds, which clears mMapView.
        mMapView.onDestroy();
        super.onDestroy();
    }
}
