/*
 * Lists vehicle search results in the iten_search_car layout, one row per vehicle, showing only
 * its plate number.
 */
package com.bravivo.lggs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.lggs.R;
import com.bravivo.lggs.model.IntVclBaseInfo;

import java.util.List;

public class CarSearchListAdapter extends BaseQuickAdapter<IntVclBaseInfo, BaseViewHolder> {

    public CarSearchListAdapter(List<IntVclBaseInfo> _list) {
        super(R.layout.iten_search_car, _list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IntVclBaseInfo intVclBaseInfo) {
        baseViewHolder.setText(R.id.tv_car_no, intVclBaseInfo.getVehicleNo());
    }
}
