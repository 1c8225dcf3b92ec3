/*
 * Binds each vehicle trip record to a row: origin and destination with fixed label prefixes, and
 * the planned departure and arrival times without labels.
 */
package com.bravivo.lggs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.lggs.R;
import com.bravivo.lggs.model.IntVclDrivedRecordInfo;

import java.util.List;

/**
 * Description：车辆行程记录
 * <p>
 */
public class CarHistoryRecordAdapter extends BaseQuickAdapter<IntVclDrivedRecordInfo, BaseViewHolder> {


    public CarHistoryRecordAdapter(List<IntVclDrivedRecordInfo> _list) {
        super(R.layout.item_car_histry_record, _list);
    }

    @Override
    protected void convert(BaseViewHolder holder, IntVclDrivedRecordInfo recordInfoModel) {

        holder.setText(R.id.tv_starting, "出发地："+recordInfoModel.getOrigin());

        holder.setText(R.id.tv_destination, "目的地："+recordInfoModel.getDestination());

        // The two time views show the planned times from the record, not actual ones.
        holder.setText(R.id.tv_begin_time, recordInfoModel.getPlanDepartureTime());

        holder.setText(R.id.tv_end_time, recordInfoModel.getPlanArrivalTime());
    }

}
