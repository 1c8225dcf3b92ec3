package com.bravivo.lggs.ui.activity.offlinemap;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.amap.api.maps.offlinemap.OfflineMapStatus;
import com.flyco.tablayout.SlidingTabLayout;
import com.bravivo.lggs.R;
import com.bravivo.lggs.adapter.OfflineMapPagerAdapter;
import com.bravivo.lggs.base.BaseActivity;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.event.EventOfflineMap;
import com.bravivo.lggs.ui.fragment.offlinemap.OfflineMapCityFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线地图
 * <p>
 * Two pages (OfflineMapPagerAdapter): 所有城市, grouped by province, and 下载管理, the cities being
 * downloaded or already downloaded. Both are fed by the AMap OfflineMapManager: every change it
 * reports (list verified, download progress, update check, removal) is re-read and posted as a
 * sticky EventOfflineMap (managed cities, all provinces) that the pages show. The pages call
 * doCityAction / removeCity for their buttons. The manager is destroyed with the screen.
 */
public class OfflineMapActivity extends BaseActivity implements OfflineMapManager.OfflineMapDownloadListener,
        OfflineMapManager.OfflineLoadedListener {

    @BindView(R.id.ll_back)
    RelativeLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_offline_map)
    SlidingTabLayout tabOfflineMap;
    @BindView(R.id.pager_offline_map)
    ViewPager pagerOfflineMap;

    /**
     * Null when the AMap offline service could not be created; the pages then stay empty.
     */
    private OfflineMapManager mOfflineMapManager;
    /**
     * The last posted state, removed again when the screen closes so that it is not shown by a
     * later screen.
     */
    private EventOfflineMap mOfflineMapEvent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_map;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvTitle.setText(R.string.title_offline_map);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(OfflineMapCityFragment.newInstance(false));
        fragmentList.add(OfflineMapCityFragment.newInstance(true));
        OfflineMapPagerAdapter pagerAdapter = new OfflineMapPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragmentList(fragmentList);
        pagerOfflineMap.setAdapter(pagerAdapter);
        tabOfflineMap.setViewPager(pagerOfflineMap);
    }

    @Override
    protected void initData() {
        try {
            mOfflineMapManager = new OfflineMapManager(this, this);
            mOfflineMapManager.setOnOfflineLoadedListener(this);
        } catch (Exception e) {
            mOfflineMapManager = null;
            showToast(getString(R.string.offline_map_unavailable));
        }
        refreshOfflineMap();
    }

    /**
     * 重新读取城市列表和下载状态，发给两个页面
     */
    private void refreshOfflineMap() {
        ArrayList<OfflineMapProvince> provinceList = new ArrayList<>();
        ArrayList<OfflineMapCity> managedCityList = new ArrayList<>();
        if (mOfflineMapManager != null) {
            addAllNotNull(provinceList, mOfflineMapManager.getOfflineMapProvinceList());
            addAllNotNull(managedCityList, mOfflineMapManager.getDownloadingCityList());
            // A city can be downloaded and be updating at the same time: keep it once.
            ArrayList<OfflineMapCity> downloaded = mOfflineMapManager.getDownloadOfflineMapCityList();
            if (downloaded != null) {
                for (OfflineMapCity city : downloaded) {
                    if (!containsCity(managedCityList, city)) {
                        managedCityList.add(city);
                    }
                }
            }
        }
        if (mOfflineMapEvent != null) {
            EventUtil.removeStickyEvent(mOfflineMapEvent);
        }
        mOfflineMapEvent = new EventOfflineMap(managedCityList, provinceList);
        EventUtil.postStickyEvent(mOfflineMapEvent);
    }

    private static <T> void addAllNotNull(List<T> target, List<T> source) {
        if (source != null) {
            target.addAll(source);
        }
    }

    private static boolean containsCity(List<OfflineMapCity> cityList, OfflineMapCity city) {
        for (OfflineMapCity item : cityList) {
            if (item.getCode() != null && item.getCode().equals(city.getCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 城市的操作按钮：下载中 / 等待中 → 暂停；未下载、已暂停、失败、有更新 → 下载；解压中、已下载 → 无
     */
    public void doCityAction(OfflineMapCity city) {
        if (mOfflineMapManager == null || city == null) {
            showToast(getString(R.string.offline_map_unavailable));
            return;
        }
        switch (city.getState()) {
            case OfflineMapStatus.LOADING:
            case OfflineMapStatus.WAITING:
                mOfflineMapManager.pause();
                break;
            case OfflineMapStatus.UNZIP:
            case OfflineMapStatus.SUCCESS:
                return;
            default:
                try {
                    mOfflineMapManager.downloadByCityCode(city.getCode());
                } catch (AMapException e) {
                    showToast(getString(R.string.offline_map_error, e.getErrorMessage()));
                }
                break;
        }
        refreshOfflineMap();
    }

    /**
     * 删除已下载（或下载中）的城市，结果在 onRemove 里提示
     */
    public void removeCity(OfflineMapCity city) {
        if (mOfflineMapManager == null || city == null) {
            showToast(getString(R.string.offline_map_unavailable));
            return;
        }
        mOfflineMapManager.remove(city.getCity());
    }

    /**
     * 城市列表读取（校验）完成
     */
    @Override
    public void onVerifyComplete() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshOfflineMap();
            }
        });
    }

    /**
     * 下载状态变化：status 为 OfflineMapStatus 的值，completeCode 为进度（0-100）
     */
    @Override
    public void onDownload(final int status, int completeCode, final String downName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (status == OfflineMapStatus.ERROR
                        || status == OfflineMapStatus.EXCEPTION_NETWORK_LOADING
                        || status == OfflineMapStatus.EXCEPTION_AMAP
                        || status == OfflineMapStatus.EXCEPTION_SDCARD
                        || status == OfflineMapStatus.START_DOWNLOAD_FAILD) {
                    showToast(getString(R.string.offline_map_error, downName));
                }
                refreshOfflineMap();
            }
        });
    }

    @Override
    public void onCheckUpdate(boolean hasNew, String name) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshOfflineMap();
            }
        });
    }

    @Override
    public void onRemove(final boolean success, final String name, final String describe) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    showToast(getString(R.string.offline_map_removed, name));
                } else {
                    showToast(getString(R.string.offline_map_error, describe));
                }
                refreshOfflineMap();
            }
        });
    }

    @OnClick(R.id.ll_back)
    void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mOfflineMapManager != null) {
            mOfflineMapManager.destroy();
            mOfflineMapManager = null;
        }
        if (mOfflineMapEvent != null) {
            EventUtil.removeStickyEvent(mOfflineMapEvent);
            mOfflineMapEvent = null;
        }
        super.onDestroy();
    }
}
