/*
 * Screen for downloading and managing offline city maps, built on AMap's OfflineMapManager. Two
 * pager tabs, each an OfflineMapCityFragment, show the data. The activity keeps no lists of its
 * own: after every manager callback or user action, refreshOfflineMap reads provinces plus
 * downloading and downloaded cities and replaces one sticky event the fragments subscribe to.
 * Fragments call doCityAction and removeCity on the activity. Manager callbacks are moved onto the
 * UI thread before they refresh or toast.
 */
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
 * Two pages: all cities by province, and the downloading and downloaded cities. Each change the
 * AMap OfflineMapManager reports is re-read and posted to them as a sticky EventOfflineMap.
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

    private OfflineMapManager mOfflineMapManager;
    /**
     * The last posted state, removed when the screen closes.
     */
    private EventOfflineMap mOfflineMapEvent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_map;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvTitle.setText(R.string.title_offline_map);
        // The list order is the tab order: index 0 is the false instance, index 1 the true one.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(OfflineMapCityFragment.newInstance(false));
        fragmentList.add(OfflineMapCityFragment.newInstance(true));
        OfflineMapPagerAdapter pagerAdapter = new OfflineMapPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragmentList(fragmentList);
        pagerOfflineMap.setAdapter(pagerAdapter);
        // The tab row builds its tabs from the pager's adapter, so the adapter must be set first.
        tabOfflineMap.setViewPager(pagerOfflineMap);
    }

    @Override
    protected void initData() {
        // The manager is created here and used until onDestroy. The first refresh runs at once and
        // can post empty lists; onVerifyComplete refreshes again later.
        mOfflineMapManager = new OfflineMapManager(this, this);
        mOfflineMapManager.setOnOfflineLoadedListener(this);
        refreshOfflineMap();
    }

    /**
     * Re-reads the cities and their states and posts them to both pages.
     */
    private void refreshOfflineMap() {
        // Fresh lists on every call, so a posted event never changes after it has been sent.
        ArrayList<OfflineMapProvince> provinceList = new ArrayList<>();
        ArrayList<OfflineMapCity> managedCityList = new ArrayList<>();
        // Null after onDestroy, when queued callbacks may still run.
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
        // The previous event is removed before the new one is posted, so a page that subscribes
        // later receives only the newest state.
        if (mOfflineMapEvent != null) {
            EventUtil.removeStickyEvent(mOfflineMapEvent);
        }
        mOfflineMapEvent = new EventOfflineMap(managedCityList, provinceList);
        EventUtil.postStickyEvent(mOfflineMapEvent);
    }

    /**
     * Lets a null list from the manager count as empty instead of failing in addAll.
     */
    private static <T> void addAllNotNull(List<T> target, List<T> source) {
        if (source != null) {
            target.addAll(source);
        }
    }

    /**
     * Matches by city code, not by object. Example: downloading [A], downloaded [A, B] gives [A,
     * B]. An entry with a null code never matches, so a downloaded city with a null code is always
     * appended.
     */
    private static boolean containsCity(List<OfflineMapCity> cityList, OfflineMapCity city) {
        for (OfflineMapCity item : cityList) {
            if (item.getCode() != null && item.getCode().equals(city.getCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The city's action button: pauses a loading or waiting city, else downloads it unless it
     * is unzipping or downloaded.
     */
    public void doCityAction(OfflineMapCity city) {
        // States not listed reach the default branch and start a download by code.
        switch (city.getState()) {
            case OfflineMapStatus.LOADING:
            case OfflineMapStatus.WAITING:
                mOfflineMapManager.pause();
                break;
            case OfflineMapStatus.UNZIP:
            case OfflineMapStatus.SUCCESS:
                // Returning here skips the refresh, because an unzipping or downloaded city has
                // nothing to change.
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
     * Removes a city; onRemove reports the result.
     */
    public void removeCity(OfflineMapCity city) {
        // Removal goes by the city's name from getCity, not by its code.
        mOfflineMapManager.remove(city.getCity());
    }

    @Override
    public void onVerifyComplete() {
        // Every manager callback is posted to the UI thread, so refreshes and toasts run there
        // whatever thread reports them.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshOfflineMap();
            }
        });
    }

    @Override
    public void onDownload(final int status, int completeCode, final String downName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // These five statuses show an error toast naming downName; every status, error or
                // not, then refreshes.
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
                // Success and failure both refresh, so a failed removal also shows the city's
                // current state.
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
        // The manager is destroyed and nulled before the sticky event is removed and super runs. A
        // queued refresh after this point finds the null manager and skips every manager call.
        mOfflineMapManager.destroy();
        mOfflineMapManager = null;
        EventUtil.removeStickyEvent(mOfflineMapEvent);
        mOfflineMapEvent = null;
        super.onDestroy();
    }
}
