/*
 * Shows one captured camera image per URL, loading it through Glide with a bearer token header and
 * reading the capture time out of the URL's file name.
 */
package com.bravivo.lggs.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.bravivo.lggs.R;
import com.bravivo.lggs.utils.SPUtil;

import java.util.List;

/**
 * Description：摄像机历史抓拍数据适配
 * <p>
 */
public class CameraPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public CameraPicAdapter(List<String> _list) {
        super(R.layout.item_camera_history, _list);
    }

    @Override
    protected void convert(BaseViewHolder holder, String url) {

        Logger.d(url);

        // GlideUrl carries the header along with the URL, so each image request sends
        // Authorization: Bearer followed by the token stored in SPUtil.
        GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader("Authorization", "Bearer " + SPUtil.getToken(mContext))
                .build());
        //使用 Glide 加载图片
        Glide.with(mContext).load(glideUrl).into((ImageView) holder.getView(R.id.img_history));

        //抓拍时间
        String tmpStr = url.substring(0, url.lastIndexOf("."));
        // The time is the text between the last "=" and the last ".", e.g.
        // "...=YYYYMMDDhhmmss.jpg" gives 14 digits; url.lastIndexOf works on tmpStr because tmpStr
        // is a prefix of url. With fewer than 14 digits the substring calls below throw.
        String time = tmpStr.substring(url.lastIndexOf("=")+1, tmpStr.length());
        String year = time.substring(0, 4);
        String month = time.substring(4, 6);
        String day = time.substring(6, 8);
        String hour = time.substring(8, 10);
        String minute = time.substring(10, 12);
        String second = time.substring(12, 14);

        holder.setText(R.id.tv_time,  mContext.getString(R.string.camera_photo_time, year, month, day, hour, minute, second));
    }

}
