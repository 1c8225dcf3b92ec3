/*
 * Shows each device's pile position and a direction label in rows of a caller-supplied layout.
 * Direction codes 1 and 2 map to two fixed string resources.
 */
package com.bravivo.lggs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.lggs.R;
import com.bravivo.lggs.model.DeviceBaseModel;

import java.util.List;

public class DeviceListCMSAdapter extends BaseQuickAdapter<DeviceBaseModel, BaseViewHolder> {
    public DeviceListCMSAdapter(int layoutResId, List<DeviceBaseModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBaseModel item) {
        helper.setText(R.id.tv_pile, mContext.getString(R.string.pile_distance, item.getPileNo(), item.getPileDistance()));
        // A code other than 1 or 2 sets no direction text, so tv_direction keeps whatever it last
        // held.
        if (item.getDirection() == 1) {
            helper.setText(R.id.tv_direction, R.string.direction_gz);
        } else if (item.getDirection() == 2) {
            helper.setText(R.id.tv_direction, R.string.direction_hn);
        }
    }
}
