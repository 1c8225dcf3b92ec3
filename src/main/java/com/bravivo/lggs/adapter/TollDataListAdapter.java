/*
 * Renders toll station charge records: station name, the formatted charge day, the amount through
 * TransformUtils.transformRMB and the exit traffic flow through transformVehicleFlow. The isDetail
 * flag is fixed at construction and decides whether each row's img_right view shows.
 */
package com.bravivo.lggs.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.lggs.R;
import com.bravivo.lggs.model.EMTollStationChargeInfo;
import com.bravivo.lggs.utils.DateFormatUtil;
import com.bravivo.lggs.utils.TransformUtils;

import java.util.List;

public class TollDataListAdapter extends BaseQuickAdapter<EMTollStationChargeInfo, BaseViewHolder> {
    /**
     * True when rows are shown in detail mode, where img_right is hidden.
     */
    private boolean isDetail = false;

    public TollDataListAdapter(List<EMTollStationChargeInfo> data,boolean isDetail) {
        super(R.layout.item_station_toll_data, data);
        this.isDetail = isDetail;
    }

    @Override
    protected void convert(BaseViewHolder helper, EMTollStationChargeInfo item) {
        helper.setText(R.id.text_station_name, item.getTollStationName())
            .setText(R.id.text_date, DateFormatUtil.formatDayStr(item.getChargeDate()))
            .setText(R.id.text_money_count, TransformUtils.transformRMB(item.getChargeAmount()))
            .setText(R.id.text_flow_count, TransformUtils.transformVehicleFlow(item.getExportTrafficFlow()));
        // Both branches set visibility because rows are recycled. INVISIBLE hides the view but
        // keeps its space, so the row layout is identical in both modes.
        View view = helper.getView(R.id.img_right);
        if(isDetail){
            view.setVisibility(View.INVISIBLE);
        }else{
            view.setVisibility(View.VISIBLE);
        }
    }
}
