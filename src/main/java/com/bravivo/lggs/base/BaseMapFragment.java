package com.bravivo.lggs.base;

import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;

/**
 * 带高德地图的 Fragment 基类（首页的地图页）。
 * <p>
 * 布局是 getMapLayoutId()，其中 id 为 map_view 的 MapView 由 BaseMapFragment_ViewBinding 绑定；
 * initView 创建地图、取得 aMap（子类重写时先调用 super）。MapView 的生命周期由这里转发，
 * 加载对话框用宿主 Activity 的。
 */
public abstract class BaseMapFragment extends BaseFragment {

    protected MapView mMapView;
    protected AMap aMap;

    /**
     * 地图页的布局 id
     */
    protected abstract int getMapLayoutId();

    @Override
    protected int getLayoutId() {
        return getMapLayoutId();
    }

    /**
     * 创建地图：MapView.onCreate 之后取得 aMap，并把镜头放到默认中心点。子类重写时先调用 super。
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        if (mMapView != null) {
            mMapView.onCreate(savedInstanceState);
            aMap = mMapView.getMap();
            if (aMap != null) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(BaseMapActivity.CENTRE_LATLNG,
                        BaseMapActivity.CENTRE_ZOOM));
            }
        }
    }

    /**
     * 初始化数据，在 initView 之后、注册 EventBus 之前调用。
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * 把地图移回默认中心点（双击底部标签时调用）。
     */
    public void moveGlCenter() {
        if (aMap != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(BaseMapActivity.CENTRE_LATLNG,
                    BaseMapActivity.CENTRE_ZOOM));
        }
    }

    /**
     * 显示加载对话框（宿主 Activity 的）；已经显示时只替换文字。
     */
    public void showLoadingDialog(String message) {
        if (getActivity() instanceof BaseActivity && !getActivity().isFinishing()) {
            ((BaseActivity) getActivity()).showLoadingDialog(message);
        }
    }

    /**
     * 显示加载对话框
     *
     * @param resId 提示文字的字符串资源 id
     */
    public void showLoadingDialog(int resId) {
        if (mContext != null) {
            showLoadingDialog(mContext.getString(resId));
        }
    }

    /**
     * 关闭加载对话框
     */
    public void hideLoadingDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoadingDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed before unbinding, which clears mMapView.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroyView();
    }
}
