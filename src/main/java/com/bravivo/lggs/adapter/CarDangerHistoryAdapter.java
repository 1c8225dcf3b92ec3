/*
 * Lists the history trajectory records of a single vehicle: every row repeats the plate number and
 * the type label passed to the constructor, and adds that record's begin and end times.
 */
package com.bravivo.lggs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.lggs.R;
import com.bravivo.lggs.model.HistoryTrajectory;

import java.util.List;

public class CarDangerHistoryAdapter extends BaseQuickAdapter<HistoryTrajectory, BaseViewHolder> {


    private String carNumber;

    private int carType;

    public CarDangerHistoryAdapter(List<HistoryTrajectory> _list, String number, int type) {
        super(R.layout.item_car_history_list, _list);
        carNumber = number;
        carType = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, HistoryTrajectory model) {

        // Type codes 1, 2, 3 and 5 map to labels; any other code, such as 4, sets no text on
        // tv_car_type.
        switch (carType) {
            case 1:
                holder.setText(R.id.tv_car_type,  "路政车");
                break;
            case 2:
                holder.setText(R.id.tv_car_type,  "救援车");
                break;
            case 3:
                holder.setText(R.id.tv_car_type,  "养护车");
                break;
            case 5:
                holder.setText(R.id.tv_car_type, "行政车");
                break;
        }

        holder.setText(R.id.tv_car_number,  carNumber);

        holder.setText(R.id.tv_startTime, model.getBeginTime());

        holder.setText(R.id.tv_leaveTime, model.getEndTime());
    }

}
