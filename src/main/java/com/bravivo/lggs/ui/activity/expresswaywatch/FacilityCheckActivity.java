/*
 * Shows the toll stations of one road as a list, loading road records from the server since a
 * saved time stamp and caching them in preferences. initData asks for the records changed since
 * the stored stamp. RoadRecordListener then either restores the cached list when nothing has
 * changed, or stores fresh sorted lists for each road code and shows the road 001 list. The empty
 * layout shows the loading and error states, and a click on it sends the request again.
 */
package com.bravivo.lggs.ui.activity.expresswaywatch;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bravivo.lggs.AppContext;
import com.bravivo.lggs.R;
import com.bravivo.lggs.adapter.FacilityCheckAdapter;
import com.bravivo.lggs.base.BaseActivity;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.HighWayRoadRecord;
import com.bravivo.lggs.model.TollStationModel;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.utils.DateFormatUtil;
import com.bravivo.lggs.utils.SPUtil;
import com.bravivo.lggs.view.EmptyLayout;

import java.util.Collections;
import java.util.List;

public class FacilityCheckActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    RelativeLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_facility_check)
    RecyclerView rv_facility;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    /**
     * Station lists for road codes 003, 002 and 001, in field order; only recordList is displayed,
     * the other two are only cached.
     */
    private List<TollStationModel> southList;
    private List<TollStationModel> northList;
    private List<TollStationModel> recordList;
    private FacilityCheckAdapter mFacilityAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_facility_check;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        tvTitle.setText(R.string.title_facility_check);

        rv_facility.setHasFixedSize(true);
        rv_facility.setLayoutManager(new LinearLayoutManager(mContext));

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry sends AppContext.updateTime, not the stamp read from preferences in
                // initData.
                RequestHandler.getInstance().getAllHighWayRoadInfo(SPUtil.getToken(AppContext.getAppContext()), AppContext.updateTime, new RoadRecordListener());
            }
        });
    }

    @Override
    protected void initData() {

        mFacilityAdapter = new FacilityCheckAdapter(this, 2);
        String updateTime = SPUtil.getString(mContext, "updateAllRecord", null);
        // With no stored stamp, a fixed early timestamp is sent instead.
        if (TextUtils.isEmpty(updateTime)) {
            updateTime = "2000-01-01 00:00:00";
        }
        RequestHandler.getInstance().getAllHighWayRoadInfo(SPUtil.getToken(AppContext.getAppContext()), updateTime, new RoadRecordListener());
    }

    @OnClick(R.id.ll_back)
    public void backs(View v) {

        finish();
    }

    class RoadRecordListener extends RequestListener<HighWayRoadRecord> {
        @Override
        public void onBefore() {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        }

        /**
         * Moves to the UI thread because it touches views. It shows the road 001 list saved by an
         * earlier full reply, and shows nothing if none was saved.
         */
        @Override
        public void onDataNoChange() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    emptyLayout.dismiss();
                    String recordListStr = SPUtil.getString(FacilityCheckActivity.this, "recordLine", null);
                    if (!TextUtils.isEmpty(recordListStr)) {
                        recordList = JSON.parseArray(recordListStr, TollStationModel.class);
                        mFacilityAdapter.setData(recordList);
                        rv_facility.setAdapter(mFacilityAdapter);
                        mFacilityAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public void onResponse(List<HighWayRoadRecord> result) {
            // A null or empty reply leaves the saved stamp unchanged, so the next launch asks from
            // the same time again.
            if (result == null || result.size() == 0) {
                hideLoadingDialog();
                emptyLayout.dismiss();
                return;
            }
            SPUtil.putString(mContext, "updateAllRecord", DateFormatUtil.getCurrentTimeStr());
            for (HighWayRoadRecord record : result) {
                if (record.getRoadCode().equals("001")) {
                    recordList = record.getTollStationList();
                    // Sorting uses the stations' natural order, so TollStationModel must be
                    // Comparable.
                    Collections.sort(recordList);
                    // recordList is the same object as getTollStationList and was just sorted in
                    // place, so the cached JSON is in sorted order; the true flag asks for
                    // formatted output.
                    SPUtil.putString(mContext, "recordLine", JSON.toJSONString(record.getTollStationList(), true));
                } else if (record.getRoadCode().equals("002")) {
                    northList = record.getTollStationList();
                    Collections.sort(northList);
                    SPUtil.putString(mContext, "northLine", JSON.toJSONString(northList));
                } else if (record.getRoadCode().equals("003")) {
                    southList = record.getTollStationList();
                    Collections.sort(southList);
                    SPUtil.putString(mContext, "southLine", JSON.toJSONString(southList));
                }
                // The adapter always gets recordList, so it ends up showing road 001; if this
                // reply had no 001 record, recordList keeps its earlier value.
                mFacilityAdapter.setData(recordList);
                mFacilityAdapter.notifyDataSetChanged();
            }
            rv_facility.setAdapter(mFacilityAdapter);
            hideLoadingDialog();
            emptyLayout.dismiss();
        }

        /**
         * On error, the empty layout switches to its network-error state, and clicking it retries.
         */
        @Override
        public void onError() {
            hideLoadingDialog();
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }
}
