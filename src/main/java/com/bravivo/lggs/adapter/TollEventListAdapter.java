/*
 * Renders toll station events. Each row shows the event type name, the duty monitor inserted into
 * the event_station_manager string resource, the station name, and the occur time to the second.
 */
package com.bravivo.lggs.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.lggs.R;
import com.bravivo.lggs.model.TollStationEventInfo;
import com.bravivo.lggs.utils.DateFormatUtil;

import java.util.List;

public class TollEventListAdapter extends BaseQuickAdapter<TollStationEventInfo, BaseViewHolder> {

    public TollEventListAdapter(List<TollStationEventInfo> data) {
        super(R.layout.item_toll_event, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TollStationEventInfo eventInfoModel) {

        // A null or empty type name is written as an empty string, so a recycled row does not keep
        // the previous event's type.
        if (!TextUtils.isEmpty(eventInfoModel.getEventTypeName())) {
            holder.setText(R.id.tv_event_type, eventInfoModel.getEventTypeName());
        } else {
            holder.setText(R.id.tv_event_type, "");
        }

        // getString formats the resource with the duty monitor as its single argument.
        holder.setText(R.id.tv_event_manager,
            mContext.getString(R.string.event_station_manager, eventInfoModel.getDutyMonitor()));
        holder.setText(R.id.tv_event_station, eventInfoModel.getTollStationName());

        // A null occur time leaves the time field blank instead of calling the formatter.
        holder.setText(R.id.tv_event_time, eventInfoModel.getOccurTime() == null ? ""
                : DateFormatUtil.formatDateSecond(eventInfoModel.getOccurTime()));

    }
}
