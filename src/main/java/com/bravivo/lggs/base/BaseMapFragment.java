/*
 * initView creates the map and centres it on the activity base's default point. The fragment
 * lifecycle is forwarded to the MapView, and the map is destroyed with the view rather than with
 * the fragment. Loading-dialog calls pass to the host when it is a BaseActivity and are ignored
 * otherwise.
 */
package com.bravivo.lggs.base;

import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;

/**
 * 地图 Fragment 基类
 * <p>
 * BaseMapFragment_ViewBinding binds map_view. initView creates the map (subclasses call super
 * first); the lifecycle callbacks are passed on to the MapView. The loading dialog is the host
 * activity's.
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
     * Creates the map and moves it to the default centre.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs from onViewCreated after binding has set mMapView, so the map exists before
        // initData or any subscriber runs.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(BaseMapActivity.CENTRE_LATLNG,
                BaseMapActivity.CENTRE_ZOOM));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * Moves the map back to the default centre, as on a double tap of the tab.
     */
    public void moveGlCenter() {
        // Needs initView to have run, since aMap is set only there.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(BaseMapActivity.CENTRE_LATLNG,
                BaseMapActivity.CENTRE_ZOOM));
    }

    /**
     * Shows the host activity's loading dialog; when it is already shown only its text changes.
     */
    public void showLoadingDialog(String message) {
        // A host that is not a BaseActivity, or a detached fragment whose getActivity is null,
        // makes this do nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingDialog(message);
        }
    }

    /**
     * 显示加载对话框
     *
     * @param resId string resource of the text
     */
    public void showLoadingDialog(int resId) {
        // mContext comes from onAttach, so this must be called while the fragment is attached.
        showLoadingDialog(mContext.getString(resId));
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
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed before unbinding, which clears mMapView.
        mMapView.onDestroy();
        super.onDestroyView();
    }
}
