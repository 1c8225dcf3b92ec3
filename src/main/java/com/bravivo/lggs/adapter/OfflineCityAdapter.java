/*
 * Binds offline map cities grouped under province headers. Header rows show only their text; city
 * rows show the name, the size in megabytes, a state line and buttons. A city's state drives two
 * separate switches, one for the state text and one for the action button label, so a new state
 * must be added to both. Clicks on either button are only registered here, and the list's
 * child-click listener decides what they do.
 */
package com.bravivo.lggs.adapter;

import android.view.View;
import android.widget.Button;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapStatus;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.lggs.R;
import com.bravivo.lggs.model.OfflineCitySection;

import java.util.List;

/**
 * 离线地图城市列表
 * <p>
 * Province headers and city rows with size, state and an action button that follows the state;
 * with {@code showRemove} a remove button too. Both buttons report child clicks.
 */
public class OfflineCityAdapter extends BaseSectionQuickAdapter<OfflineCitySection, BaseViewHolder> {

    /**
     * Fixed at construction; each bind shows or hides the remove button from it.
     */
    private boolean showRemove;

    /**
     * @param data       header and city rows
     * @param showRemove true on the download-management page, where cities can be deleted
     */
    public OfflineCityAdapter(List<OfflineCitySection> data, boolean showRemove) {
        // The first layout is for city rows and the second for section headers; the base adapter
        // picks one by whether the section is a header.
        super(R.layout.item_offline_city, R.layout.item_section_head, data);
        this.showRemove = showRemove;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, OfflineCitySection item) {
        helper.setText(R.id.header, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, OfflineCitySection item) {
        // Only reached for non-header rows, so t holds the city.
        OfflineMapCity city = item.t;
        helper.setText(R.id.tv_city_name, city.getCity());
        // Treats getSize as bytes and divides by 1024 twice to give megabytes as a float for the
        // format string, e.g. 52428800 becomes 50.0.
        helper.setText(R.id.tv_city_size,
                mContext.getString(R.string.offline_map_size, city.getSize() / 1024f / 1024f));
        helper.setText(R.id.tv_city_state, getStateText(city));

        Button btnAction = helper.getView(R.id.btn_city_action);
        int actionText = getActionText(city.getState());
        // Zero means the state has no action, so the button is hidden. Rows are recycled, so the
        // visible branch must set visibility back explicitly.
        if (actionText == 0) {
            btnAction.setVisibility(View.GONE);
        } else {
            btnAction.setVisibility(View.VISIBLE);
            btnAction.setText(actionText);
        }
        // Registered even when the button is gone, which does no harm because a gone view gets no
        // taps.
        helper.addOnClickListener(R.id.btn_city_action);

        Button btnRemove = helper.getView(R.id.btn_city_remove);
        btnRemove.setVisibility(showRemove ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.btn_city_remove);
    }

    /**
     * State text; progress is getcompleteCode(), 0-100.
     */
    private String getStateText(OfflineMapCity city) {
        // PAUSE and STOP share one text, as do ERROR and the exception and failed-start states;
        // any state not listed falls to the none text.
        switch (city.getState()) {
            case OfflineMapStatus.LOADING:
                // Loading and unzip texts both take the completion percent, so a city at 40 shows
                // that number in either phase.
                return mContext.getString(R.string.offline_map_state_loading, city.getcompleteCode());
            case OfflineMapStatus.UNZIP:
                return mContext.getString(R.string.offline_map_state_unzip, city.getcompleteCode());
            case OfflineMapStatus.WAITING:
                return mContext.getString(R.string.offline_map_state_waiting);
            case OfflineMapStatus.PAUSE:
            case OfflineMapStatus.STOP:
                return mContext.getString(R.string.offline_map_state_pause, city.getcompleteCode());
            case OfflineMapStatus.SUCCESS:
                return mContext.getString(R.string.offline_map_state_success);
            case OfflineMapStatus.NEW_VERSION:
                return mContext.getString(R.string.offline_map_state_new_version);
            case OfflineMapStatus.ERROR:
            case OfflineMapStatus.EXCEPTION_NETWORK_LOADING:
            case OfflineMapStatus.EXCEPTION_AMAP:
            case OfflineMapStatus.EXCEPTION_SDCARD:
            case OfflineMapStatus.START_DOWNLOAD_FAILD:
                return mContext.getString(R.string.offline_map_state_error);
            default:
                return mContext.getString(R.string.offline_map_state_none);
        }
    }

    /**
     * The action button's text for a state; 0 when there is no action (unzipping, downloaded).
     */
    public static int getActionText(int state) {
        // Static and needing only the state. It mirrors the grouping in getStateText: waiting
        // counts as running and offers pause, every failure offers continue, and an unlisted state
        // offers download.
        switch (state) {
            case OfflineMapStatus.LOADING:
            case OfflineMapStatus.WAITING:
                return R.string.offline_map_pause;
            case OfflineMapStatus.UNZIP:
            case OfflineMapStatus.SUCCESS:
                return 0;
            case OfflineMapStatus.PAUSE:
            case OfflineMapStatus.STOP:
            case OfflineMapStatus.ERROR:
            case OfflineMapStatus.EXCEPTION_NETWORK_LOADING:
            case OfflineMapStatus.EXCEPTION_AMAP:
            case OfflineMapStatus.EXCEPTION_SDCARD:
            case OfflineMapStatus.START_DOWNLOAD_FAILD:
                return R.string.offline_map_continue;
            case OfflineMapStatus.NEW_VERSION:
                return R.string.offline_map_update;
            default:
                return R.string.offline_map_download;
        }
    }
}
