/*
 * Fills each device row with a pile position, the direction name and a road image. The caller
 * supplies the layout, which must contain tv_pile, tv_direction and img_device. The image URL is
 * looked up by road UID through HighwayImgHelper on every bind.
 */
package com.bravivo.lggs.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.lggs.R;
import com.bravivo.lggs.greendao.helper.HighwayImgHelper;
import com.bravivo.lggs.model.DeviceBaseModel;
import com.bravivo.lggs.utils.ImageUtils;

import java.util.List;

public class DeviceListAdapter extends BaseQuickAdapter<DeviceBaseModel, BaseViewHolder> {
    public DeviceListAdapter(int layoutResId, List<DeviceBaseModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBaseModel item) {
        //该路段桩号不带L前缀
        if ("8dd13d88-cb02-4471-876b-1dfe39419ee6".equals(item.getRoadUID())) {
            // Both format strings take the pile number and then the distance; only this road uses
            // pile_distance, and all others use pile_distance_L.
            helper.setText(R.id.tv_pile, mContext.getString(R.string.pile_distance, item.getPileNo(), item.getPileDistance()));
        } else {
            helper.setText(R.id.tv_pile, mContext.getString(R.string.pile_distance_L, item.getPileNo(), item.getPileDistance()));
        }
        helper.setText(R.id.tv_direction, item.getDirectionName());
        //加载设备图片
        ImageView imageView = helper.getView(R.id.img_device);
        String url = HighwayImgHelper.getHighwayImgUrlByUID(item.getRoadUID());
        // A null or empty URL shows the launcher icon from resources instead of loading a remote
        // image.
        if (TextUtils.isEmpty(url)) {
            helper.setImageResource(R.id.img_device, R.mipmap.ic_launcher);
        } else {
            ImageUtils.showImage(mContext, url, imageView);
        }
    }
}
