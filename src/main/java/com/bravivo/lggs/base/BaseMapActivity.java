package com.bravivo.lggs.base;

import android.app.Activity;
import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;

/**
 * 带高德地图的 Activity 基类。布局（getMapLayoutId）里有 id 为 map_view 的 MapView，由
 * BaseMapActivity_ViewBinding 绑定；initViews 创建地图并取得 mAMap（子类先调用 super.initViews），
 * MapView 的生命周期由这里转发。
 */
public abstract class BaseMapActivity extends BaseActivity {

    /**
     * 地图默认中心点（没有车辆坐标、没有轨迹时使用的固定坐标）。
     */
    public static final LatLng CENTRE_LATLNG = new LatLng(24.367673, 113.358804);

    /**
     * 回到中心点时的缩放级别，能看到整条线路。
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
     * 创建地图：MapView.onCreate 之后取得 mAMap，并把镜头放到默认中心点。
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (mMapView != null) {
            mMapView.onCreate(savedInstanceState);
            mAMap = mMapView.getMap();
            if (mAMap != null) {
                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CENTRE_LATLNG, CENTRE_ZOOM));
            }
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * 把地图移回默认中心点（没有轨迹数据时调用）。
     *
     * @param activity 当前页面；已关闭时不再移动
     */
    public void getCentreLatLng(Activity activity) {
        if (activity == null || activity.isFinishing() || isActivityDestroy() || mAMap == null) {
            return;
        }
        mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(CENTRE_LATLNG, CENTRE_ZOOM));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the base unbinds, which clears mMapView.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }
}
