/*
 * Shows devices grouped into sections. Header items go through convertHead and show their header
 * text. Other items go through convert, which unwraps the DeviceBaseModel held in their t field to
 * show name, direction and an image. The image URL comes from the road UID given to the
 * constructor, so every row of one adapter uses the same road image.
 */
package com.bravivo.lggs.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.lggs.R;
import com.bravivo.lggs.greendao.helper.HighwayImgHelper;
import com.bravivo.lggs.model.DeviceBase;
import com.bravivo.lggs.model.DeviceBaseModel;
import com.bravivo.lggs.utils.ImageUtils;

import java.util.List;

/**
 * 分组显示
 */

public class DeviceListPickupAdapter extends BaseSectionQuickAdapter<DeviceBase, BaseViewHolder> {
    private String roadUID;

    /**
     * data is a raw List, but the base class hands each item to convertHead or convert as a
     * DeviceBase. Its elements therefore have to be DeviceBase.
     */
    public DeviceListPickupAdapter(int layoutResId, int sectionHeadResId, List data, String uid) {
        super(layoutResId, sectionHeadResId, data);
        this.roadUID = uid;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, DeviceBase item) {
        helper.setText(R.id.header, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBase item) {
        DeviceBaseModel deviceBaseModel = item.t;
        helper.setText(R.id.tv_pile, deviceBaseModel.getDeviceName());
        helper.setText(R.id.tv_direction, deviceBaseModel.getDirectionName());
        //加载设备图片
        ImageView imgDevice = helper.getView(R.id.img_device);
        // roadUID never changes after construction, yet the URL is looked up again on each bind. A
        // null or empty result falls back to the launcher icon.
        String url = HighwayImgHelper.getHighwayImgUrlByUID(roadUID);
        if (TextUtils.isEmpty(url)) {
            helper.setImageResource(R.id.img_device, R.mipmap.ic_launcher);
        } else {
            ImageUtils.showImage(mContext, url, imgDevice);
        }
    }
}
