/*
 * Binds each handling record to an item_event_deal row with the formatted handling time, the
 * updating user, optional detail text and up to five thumbnails. The token read from shared
 * preferences when the adapter is built is sent as a Bearer Authorization header on every Glide
 * image request. A token saved after construction is therefore not used by this adapter. Taps on
 * the five image views are registered as child clicks, which the adapter's item-child click
 * listener receives.
 */
package com.bravivo.lggs.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.lggs.AppContext;
import com.bravivo.lggs.R;
import com.bravivo.lggs.model.EventDeal;
import com.bravivo.lggs.utils.DateFormatUtil;
import com.bravivo.lggs.utils.SPUtil;

import java.util.List;

public class EventDealAdapter extends BaseQuickAdapter<EventDeal, BaseViewHolder> {
    /**
     * Read once in the constructor and reused for every image request this adapter makes.
     */
    private String mToken;

    public EventDealAdapter(List<EventDeal> data) {
        super(R.layout.item_event_deal, data);
        mToken = SPUtil.getToken(AppContext.getAppContext());
    }

    @Override
    protected void convert(BaseViewHolder helper, EventDeal item) {
        helper.setText(R.id.tv_time, DateFormatUtil.formatDateSecond(item.getDealTime()));
        helper.setText(R.id.tv_update_user, item.getUpdateUserName());
        // Both branches set visibility because views are reused. Without this, a row could keep
        // the hidden or shown state of an earlier record. Null or empty detail text hides the
        // view.
        if (TextUtils.isEmpty(item.getDealDetail())) {
            helper.getView(R.id.tv_deal_info).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_deal_info).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_deal_info, item.getDealDetail());
        }
        // All five ids are registered on every bind. A view set to GONE receives no taps, so only
        // the thumbnails actually shown can fire the child click.
        helper.addOnClickListener(R.id.img_1);
        helper.addOnClickListener(R.id.img_2);
        helper.addOnClickListener(R.id.img_3);
        helper.addOnClickListener(R.id.img_4);
        helper.addOnClickListener(R.id.img_5);
        controlImageView(helper, item.getPicturePath());
    }

    /**
     * 显示图片
     */
    private void controlImageView(BaseViewHolder helper, List<String> picPath) {
        ImageView img_1 = helper.getView(R.id.img_1);
        ImageView img_2 = helper.getView(R.id.img_2);
        ImageView img_3 = helper.getView(R.id.img_3);
        ImageView img_4 = helper.getView(R.id.img_4);
        ImageView img_5 = helper.getView(R.id.img_5);

        // Hides all five views first, then shows only the first picPath.size() views, each loaded
        // with the path at the same index. For example, three paths fill img_1 to img_3 and leave
        // img_4 and img_5 hidden. A list longer than five matches no case, so all five stay
        // hidden.
        if (picPath != null && picPath.size() > 0) {
            img_1.setVisibility(View.GONE);
            img_2.setVisibility(View.GONE);
            img_3.setVisibility(View.GONE);
            img_4.setVisibility(View.GONE);
            img_5.setVisibility(View.GONE);
            switch (picPath.size()) {
                case 1:
                    showImage(picPath.get(0), img_1);
                    img_1.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    showImage(picPath.get(0), img_1);
                    showImage(picPath.get(1), img_2);
                    img_1.setVisibility(View.VISIBLE);
                    img_2.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    showImage(picPath.get(0), img_1);
                    showImage(picPath.get(1), img_2);
                    showImage(picPath.get(2), img_3);
                    img_1.setVisibility(View.VISIBLE);
                    img_2.setVisibility(View.VISIBLE);
                    img_3.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    showImage(picPath.get(0), img_1);
                    showImage(picPath.get(1), img_2);
                    showImage(picPath.get(2), img_3);
                    showImage(picPath.get(3), img_4);
                    img_1.setVisibility(View.VISIBLE);
                    img_2.setVisibility(View.VISIBLE);
                    img_3.setVisibility(View.VISIBLE);
                    img_4.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    showImage(picPath.get(0), img_1);
                    showImage(picPath.get(1), img_2);
                    showImage(picPath.get(2), img_3);
                    showImage(picPath.get(3), img_4);
                    showImage(picPath.get(4), img_5);
                    img_1.setVisibility(View.VISIBLE);
                    img_2.setVisibility(View.VISIBLE);
                    img_3.setVisibility(View.VISIBLE);
                    img_4.setVisibility(View.VISIBLE);
                    img_5.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            // A null or empty path list hides every image view, so a reused row shows none of its
            // previous record's pictures.
            img_1.setVisibility(View.GONE);
            img_2.setVisibility(View.GONE);
            img_3.setVisibility(View.GONE);
            img_4.setVisibility(View.GONE);
            img_5.setVisibility(View.GONE);
        }
    }

    public void showImage(String url, ImageView imageView) {
        // Clearing first cancels any pending load still aimed at this reused view, so the previous
        // record's picture cannot land in it after the new one.
        Glide.clear(imageView);//切换图片时先清空
        // The header is attached to this single request. For example, a token "abc" is sent as
        // "Authorization: Bearer abc".
        GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader("Authorization", "Bearer " + mToken)
                .build());
        // Loading uses mContext, the adapter's context, and centerCrop scales the picture to fill
        // the view, cutting off the overflowing edges.
        Glide.with(mContext).load(glideUrl).centerCrop().into(imageView);
    }
}
