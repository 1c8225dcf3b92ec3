/*
 * Lists a vehicle's history trajectory segments through BaseQuickAdapter, using the same
 * item_car_history layout as TwoOneHistoryAdapter. Each row shows the car number and type given at
 * construction, plus the begin and end times of its BDHistoryTrajectory.
 */
package com.bravivo.lggs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.lggs.R;
import com.bravivo.lggs.model.BDHistoryTrajectory;

import java.util.List;

/**
 *
 * 路径回放时，车辆历史轨迹列表适配器
 */
public class VehicleHistoryListAdapter extends BaseQuickAdapter<BDHistoryTrajectory, BaseViewHolder> {
    private String carNumber, carType;

    public VehicleHistoryListAdapter(String carNumber, String carType,List<BDHistoryTrajectory> data) {
        super(R.layout.item_car_history,data);
        this.carNumber = carNumber;
        this.carType = carType;
    }



    @Override
    protected void convert(BaseViewHolder helper, BDHistoryTrajectory item) {
        // setText returns the holder, so the four calls chain onto the same row.
        helper.setText(R.id.tv_car_number, carNumber)
                .setText(R.id.tv_car_type, carType)
                .setText(R.id.tv_startTime, item.getBeginTime())
                .setText(R.id.tv_leaveTime, item.getEndTime());
    }
}
