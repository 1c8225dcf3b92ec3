/*
 * Shows offline-map cities in a list, for one of two pages chosen at creation. One page shows the
 * full catalogue grouped under province headers; the other shows the flat list of downloading and
 * downloaded cities. initView reads the page flag, wires the list and its row-button handler, and
 * sets the empty state. onOfflineMapChanged rebuilds mCityList from each EventOfflineMap and then
 * refreshes the adapter and the empty state. mCityList is the single list shared by the adapter
 * and the click handler, so a clicked position indexes it directly.
 */
package com.bravivo.lggs.ui.fragment.offlinemap;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.bravivo.lggs.R;
import com.bravivo.lggs.adapter.OfflineCityAdapter;
import com.bravivo.lggs.base.BaseFragment;
import com.bravivo.lggs.eventbus.event.EventOfflineMap;
import com.bravivo.lggs.model.OfflineCitySection;
import com.bravivo.lggs.ui.activity.offlinemap.OfflineMapActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 离线地图城市页
 * <p>
 * All cities by province, or the downloading and downloaded ones, from OfflineMapActivity's
 * sticky EventOfflineMap; the row buttons call back into the activity.
 */
public class OfflineMapCityFragment extends BaseFragment {

    /**
     * Bundle key for the page flag, kept in the arguments so the flag survives the fragment being
     * recreated.
     */
    private static final String ARG_DOWNLOAD_PAGE = "ARG_DOWNLOAD_PAGE";

    private RecyclerView rvOfflineCity;
    private TextView tvOfflineEmpty;

    /**
     * true: the downloading and downloaded cities; false: all cities.
     */
    private boolean isDownloadPage;
    /**
     * Owned here and handed to the adapter. Each event clears and refills it in place rather than
     * replacing it.
     */
    private List<OfflineCitySection> mCityList = new ArrayList<>();
    private OfflineCityAdapter mAdapter;

    /**
     * @param downloadPage true for the download-management page, false for all cities
     */
    public static OfflineMapCityFragment newInstance(boolean downloadPage) {
        OfflineMapCityFragment fragment = new OfflineMapCityFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_DOWNLOAD_PAGE, downloadPage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_offline_map_city;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The fragment must be created through newInstance; without arguments, getArguments() is
        // null.
        isDownloadPage = getArguments().getBoolean(ARG_DOWNLOAD_PAGE);
        View root = getView();
        rvOfflineCity = root.findViewById(R.id.rv_offline_city);
        tvOfflineEmpty = root.findViewById(R.id.tv_offline_empty);
        tvOfflineEmpty.setText(isDownloadPage ? R.string.offline_map_empty_download : R.string.offline_map_empty_city);

        rvOfflineCity.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new OfflineCityAdapter(mCityList, isDownloadPage);
        rvOfflineCity.setAdapter(mAdapter);
        rvOfflineCity.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mCityList because the adapter was built over this same list.
                // Header rows carry no city, so taps on them are ignored.
                OfflineCitySection section = mCityList.get(position);
                if (section.isHeader) {
                    return;
                }
                // The host must be OfflineMapActivity, or the cast fails. The remove button goes
                // to removeCity, and every other child button goes to doCityAction.
                OfflineMapActivity activity = (OfflineMapActivity) getActivity();
                if (view.getId() == R.id.btn_city_remove) {
                    activity.removeCity(section.t);
                } else {
                    activity.doCityAction(section.t);
                }
            }
        });
        // Shows either the empty text or the list for whatever mCityList holds now, so the screen
        // is not blank before the first event.
        showEmpty();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * The offline-map state changed; the latest one also arrives on register.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOfflineMapChanged(EventOfflineMap event) {
        // Rebuilds from scratch on every event, so a repeated or sticky event never duplicates
        // rows.
        mCityList.clear();
        if (isDownloadPage) {
            for (OfflineMapCity city : event.getOfflineMapCityList()) {
                mCityList.add(new OfflineCitySection(city));
            }
        } else {
            // Provinces with no cities get no header, so no empty group is shown. For example,
            // province A with 2 cities and province B with none give the rows: header A, city,
            // city.
            for (OfflineMapProvince province : event.getOfflineMapProvinceList()) {
                List<OfflineMapCity> cities = province.getCityList();
                if (cities == null || cities.isEmpty()) {
                    continue;
                }
                mCityList.add(new OfflineCitySection(true, province.getProvinceName()));
                for (OfflineMapCity city : cities) {
                    mCityList.add(new OfflineCitySection(city));
                }
            }
        }
        // Passes the same list object the adapter already holds; the call makes the adapter show
        // the refilled contents.
        mAdapter.setNewData(mCityList);
        showEmpty();
    }

    /**
     * Shows exactly one of the two views: the empty text when there are no rows, the list
     * otherwise.
     */
    private void showEmpty() {
        boolean empty = mCityList.isEmpty();
        tvOfflineEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        rvOfflineCity.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
