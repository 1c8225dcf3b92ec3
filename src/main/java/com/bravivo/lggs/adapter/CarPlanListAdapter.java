/*
 * Renders each vehicle trip plan as a card, filling the plate, driver, origin, destination,
 * departure time and the list of riders through string-resource templates.
 */
package com.bravivo.lggs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.lggs.R;
import com.bravivo.lggs.model.IntVclDrivedRecordInfo;
import com.bravivo.lggs.model.IntVclUserInfo;

import java.util.List;

public class CarPlanListAdapter extends BaseQuickAdapter<IntVclDrivedRecordInfo, BaseViewHolder> {


    public CarPlanListAdapter(List<IntVclDrivedRecordInfo> _list) {
        super(R.layout.item_car_plan, _list);
    }


    @Override
    protected void convert(BaseViewHolder holder, IntVclDrivedRecordInfo intVclDrivedRecordInfo) {
        // Each field goes through a format string resource, so the label text and where the value
        // sits live in the resources, not here.
        holder.setText(R.id.tv_car_no,  mContext.getString(R.string.plan_car_no, intVclDrivedRecordInfo.getVehicleNo()))
              .setText(R.id.tv_driver, mContext.getString(R.string.plan_car_driver, intVclDrivedRecordInfo.getDriver()))
              .setText(R.id.tv_start_address,   mContext.getString(R.string.plan_start_address, intVclDrivedRecordInfo.getOrigin()))
              .setText(R.id.tv_end_address,   mContext.getString(R.string.plan_end_address, intVclDrivedRecordInfo.getDestination()))
              .setText(R.id.tv_start_time,   mContext.getString(R.string.plan_start_time, intVclDrivedRecordInfo.getPlanDepartureTime()));


        List<IntVclUserInfo> list = intVclDrivedRecordInfo.getIntVclUserInfoList();
        // Rider names are joined with a space after each one, e.g. riders A and B give "A B "; a
        // null or empty list shows "无" instead.
        if(list != null && list.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (IntVclUserInfo intVclUserInfo : list) {
                stringBuilder.append(intVclUserInfo.getVclUserName() + " ");
            }

            holder.setText(R.id.tv_car_user, mContext.getString(R.string.plan_car_user, stringBuilder.toString()));
        } else {
            holder.setText(R.id.tv_car_user, mContext.getString(R.string.plan_car_user, "无"));
        }

    }
}
