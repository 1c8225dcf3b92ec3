/*
 * Lists the current-data entries in item_cms_dialog rows. Each row shows the entry's text info and
 * its last-update value exactly as given, with no formatting.
 */
package com.bravivo.lggs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.lggs.R;
import com.bravivo.lggs.model.DMCMSCurrentDataInfo;

import java.util.List;

public class DeviceListCMSDialogAdapter extends BaseQuickAdapter<DMCMSCurrentDataInfo, BaseViewHolder> {

    public DeviceListCMSDialogAdapter(List<DMCMSCurrentDataInfo> data) {
        super(R.layout.item_cms_dialog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DMCMSCurrentDataInfo item) {
        helper.setText(R.id.tv_cms_dialog, item.getTEXT_INFO());
        helper.setText(R.id.tv_cms_time, item.getLAST_UPDATE());
    }
}
