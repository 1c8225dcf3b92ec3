package com.bravivo.lggs.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.bravivo.lggs.eventbus.event.EventToLogin;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 带高德地图的 Fragment 基类（首页的地图页）。
 * <p>
 * onCreateView 加载 getMapLayoutId() 并绑定 View（id 为 map_view 的 MapView 由
 * BaseMapFragment_ViewBinding 绑定）；View 创建后依次调用 initView（这里创建地图、取得 aMap，
 * 子类先调用 super）、initData，再注册 EventBus。MapView 的生命周期由这里转发。
 */
public abstract class BaseMapFragment extends Fragment {

    protected Context mContext;

    protected MapView mMapView;
    protected AMap aMap;

    private Unbinder mUnbinder;

    /**
     * 加载对话框，第一次 showLoadingDialog 时创建，之后复用。
     */
    private MaterialDialog mLoadingDialog;

    /**
     * 地图页的布局 id
     */
    protected abstract int getMapLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getMapLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        initData(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 创建地图：MapView.onCreate 之后取得 aMap，并把镜头放到默认中心点。子类重写时先调用 super。
     */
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
     * 显示加载对话框；已经显示时只替换文字。
     */
    public void showLoadingDialog(String message) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new MaterialDialog.Builder(activity)
                    .content(message)
                    .progress(true, 0)
                    .cancelable(true)
                    .canceledOnTouchOutside(false)
                    .build();
        } else {
            mLoadingDialog.setContent(message);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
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
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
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
        hideLoadingDialog();
        mLoadingDialog = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The map is destroyed before unbinding, which clears mMapView.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * 返回登录由宿主 Activity 处理，这里什么也不做；它保证每个子类都有订阅方法，
     * EventBus 3.0 注册时不会抛异常。
     */
    @Subscribe
    public void onEventToLogin(EventToLogin eventToLogin) {
    }
}
