/*
 * Builds a vertical list of event-handling records: for each deal it inflates one item_event_deal
 * row, fills in user, time and detail, appends a tall image per picture path, and adds the row to
 * itself. Image taps go to the registered OnImgClickListener with the tapped index and that deal's
 * picture list. setEventDealList appends rows after any already present, so callers clear with
 * clearChildView before setting a new list.
 */
package com.bravivo.lggs.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.util.Util;
import com.bravivo.lggs.R;
import com.bravivo.lggs.model.EventDeal;
import com.bravivo.lggs.utils.DateFormatUtil;
import com.bravivo.lggs.utils.DensityUtil;
import com.bravivo.lggs.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class DealPhotoItem extends LinearLayout {
    private List<EventDeal> dealList;
    private Context mContext;
    private LayoutInflater mInflater;

    private TextView time;
    private LinearLayout layoutPhotoContainer;
    private TextView dealDetail;
    private TextView updateUser;

    private OnImgClickListener listener;

    public DealPhotoItem(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public DealPhotoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Each call inflates a new row and repoints the shared field references at its views, so the
     * setText calls that follow in setDataIntoView fill that row only.
     */
    private View getItemView() {
        View item = mInflater.inflate(R.layout.item_event_deal, this, false);
        time = item.findViewById(R.id.tv_time);
        dealDetail = item.findViewById(R.id.tv_deal_info);
        updateUser = item.findViewById(R.id.tv_update_user);
        layoutPhotoContainer = item.findViewById(R.id.layout_photo_container);
        return item;
    }

    /**
     * Full-width image, 200dp tall with an 8dp bottom margin, sized for the row's photo container.
     */
    private ImageView getImgView(Context context) {
        ImageView img = new ImageView(context);
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        imgParams.height = DensityUtil.dp2px(context, 200.0F);
        imgParams.bottomMargin = DensityUtil.dp2px(context, 8.0F);
        img.setLayoutParams(imgParams);
        return img;
    }

    private void setDataIntoView() {
        if (dealList != null && dealList.size() > 0) {
            for (final EventDeal deal : dealList) {
                View itemView = getItemView();
                updateUser.setText(deal.getUpdateUserName());
                time.setText(DateFormatUtil.formatDateSecond(deal.getDealTime()));
                // An empty detail hides its TextView; since each row is freshly inflated, the
                // hidden state never carries over to the next deal.
                if (TextUtils.isEmpty(deal.getDealDetail())) {
                    dealDetail.setVisibility(GONE);
                } else {
                    dealDetail.setText(deal.getDealDetail());
                }
                // The click handlers capture this copy of the deal's paths, so each tap reports
                // the list of the deal it belongs to.
                final ArrayList<String> picturePath = new ArrayList<>();
                picturePath.addAll(deal.getPicturePath());
                if (picturePath.size() > 0) {
                    for (int i = 0; i < picturePath.size(); i++){
                        String pic = picturePath.get(i);
                        final int position = i;
                        ImageView imgView = getImgView(mContext);
                        // Images are loaded and added only when this runs on the main thread; off
                        // it, the picture is left out of the row.
                        if (Util.isOnMainThread()) {
                            ImageUtils.showImage(mContext, pic, imgView);
                            imgView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // position is the picture's index within its own deal, not
                                    // across all deals.
                                    listener.imgClick(position, picturePath);
                                }
                            });
                            layoutPhotoContainer.addView(imgView);
                        }
                    }
                }
                addView(itemView);
            }
        }
    }

    public void setEventDealList(List<EventDeal> dealList) {
        this.dealList = dealList;
        setDataIntoView();
    }

    public void clearChildView() {
        if(getChildCount() > 0) {
            removeAllViews();
        }
    }

    public void setOnImgClickListener(OnImgClickListener listener) {
        this.listener = listener;
    }

    public interface OnImgClickListener {
        void imgClick(int position, ArrayList<String> pictures);
    }
}
