/*
 * Shows the details of one toll event. initData reads the event id and type name from the
 * launching intent and requests the detail with the stored token. A TollEventDetailListener then
 * drives the EmptyLayout through loading, error and no-data states, or fills the text views and
 * adds one tappable image per photo. Tapping the empty layout repeats the same request with the
 * same event id, and the back row finishes the screen.
 */
package com.bravivo.lggs.ui.activity.event;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.lggs.R;
import com.bravivo.lggs.base.BaseActivity;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.TollEventDetailInfo;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.utils.DateFormatUtil;
import com.bravivo.lggs.utils.DensityUtil;
import com.bravivo.lggs.utils.ImageUtils;
import com.bravivo.lggs.utils.SPUtil;
import com.bravivo.lggs.view.EmptyLayout;
import com.bravivo.lggs.view.photoview.ImageBrowseActivity;

import java.util.ArrayList;
import java.util.List;

public class DetailTollEventActivity extends BaseActivity {


    @BindView(R.id.ll_back)
    RelativeLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_station_name)
    TextView tvStationName;
    @BindView(R.id.tv_event_type)
    TextView tvEventType;
    @BindView(R.id.tv_manager)
    TextView tvManager;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_event_detail)
    TextView tvEventDetail;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * This is read from the intent extra "eventId" and reused by the initial request and every
     * retry. It is null if the extra is absent.
     */
    private String eventId;
    /**
     * The type label comes from the intent, not from the response. It is written into tvEventType
     * as-is.
     */
    private String eventTypeName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toll_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The title is a fixed string set in code rather than taken from the layout.
        tvTitle.setText("收费事件详情");

        // This retry sends a fresh request with a new listener. It relies on eventId already being
        // set by initData.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RequestHandler.getInstance().getTollEventDetail(SPUtil.getToken(mContext), eventId, new TollEventDetailListener());
            }
        });
    }

    @Override
    protected void initData() {
        eventId = getIntent().getStringExtra("eventId");
        eventTypeName = getIntent().getStringExtra("eventTypeName");
        RequestHandler.getInstance().getTollEventDetail(SPUtil.getToken(mContext), eventId, new TollEventDetailListener());

    }

    /**
     * Bound to the ll_back row, and it simply closes this screen.
     */
    @OnClick(R.id.ll_back)
    void toBack(){
        finish();
    }

    /**
     * This listener turns one request's callbacks into screen state. onBefore shows loading, and
     * the later callbacks show an error, a no-data state or the event content.
     */
    private class TollEventDetailListener extends RequestListener<TollEventDetailInfo> {
        @Override
        public void onBefore() {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        }

        @Override
        public void onError() {
            // An error that arrives after the activity is destroyed is ignored, so a view that is
            // going away is never touched.
            if (!isActivityDestroy()) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }

        @Override
        public void onResponse(TollEventDetailInfo result) {
            if (null == result) {
                // A null result shows a no-data state that still accepts clicks. A tap then goes
                // through the retry listener set in initViews.
                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            } else {
                emptyLayout.dismiss();
                tvStationName.setText(result.getTollStationName());
                // The duty monitor is shown after a fixed label. A null value is concatenated as
                // the text "null".
                tvManager.setText("值班站长：" +result.getDutyMonitor());
                // The occurrence time is optional. When it is null, tvTime is left with whatever
                // text it had before.
                if (null != result.getOccurTime()){
                    tvTime.setText("发生时间：" + DateFormatUtil.formatDateSecond(result.getOccurTime()));
                }
                tvEventDetail.setText(result.getEventDescription());
                tvEventType.setText(eventTypeName);

                List<String> photoList = result.getPicturePath();
                if (photoList != null) {
                    final ArrayList<String> picList = new ArrayList<>();
                    // The paths are copied into a final list that every image's click listener
                    // captures. The browser therefore receives the full list, not just one path.
                    picList.addAll(result.getPicturePath());
                    if (picList.size() > 0) {
                        for (int i=0;i<picList.size();i++){
                            final String pic = picList.get(i);
                            // The loop index is captured per image so the browser opens at the
                            // tapped one. For example, a tap on the third image passes position 2.
                            final int position = i;
                            ImageView img = new ImageView(mContext);
                            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // The fixed 200dp height replaces the WRAP_CONTENT from the
                            // constructor. The 8dp margins on the left, right and bottom space the
                            // images apart.
                            imgParams.height = DensityUtil.dp2px(mContext, 200);
                            imgParams.leftMargin = DensityUtil.dp2px(mContext, 8);
                            imgParams.rightMargin = DensityUtil.dp2px(mContext, 8);
                            imgParams.bottomMargin = DensityUtil.dp2px(mContext, 8);
                            img.setLayoutParams(imgParams);
                            ImageUtils.showImage(mContext, pic, img);
                            img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ImageBrowseActivity.startActivity(mContext, picList, position);

                                }
                            });
                            // Images are appended in the order of the path list, below anything
                            // the container already holds.
                            llContainer.addView(img);
                        }
                    }
                }
            }
        }
    }
}
