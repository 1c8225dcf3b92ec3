/*
 * Binds each alarm record to one row of item_alarm_list: the plate number and the alarm time each
 * get a fixed Chinese label in front, and the alarm name is shown as it is.
 */
package com.bravivo.lggs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.lggs.R;
import com.bravivo.lggs.model.AMAlarmInfo;

import java.util.List;

/**
 * Description：告警列表数据适配
 * <p>
 */
public class AlarmListAdapter extends BaseQuickAdapter<AMAlarmInfo, BaseViewHolder> {


    public AlarmListAdapter(List<AMAlarmInfo> _list) {
        super(R.layout.item_alarm_list, _list);
    }

    @Override
    protected void convert(BaseViewHolder holder, AMAlarmInfo amAlarmInfo) {
        holder.setText(R.id.tv_car_no, "车牌号码：" + amAlarmInfo.getVehicleNo())
            .setText(R.id.tv_alarm_time, "告警时间：" + amAlarmInfo.getAlarmTime())
            .setText(R.id.tv_alarm_name, amAlarmInfo.getAlarmName());
    }

}
