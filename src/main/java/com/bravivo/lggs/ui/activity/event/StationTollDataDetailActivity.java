/*
 * Shows one toll station's monthly charge summary. The station UID and title come from the
 * launching Intent, and a spinner offers the current month and the twelve before it. Each
 * selection resets the totals and, when a UID is present, requests that month's data.
 * GetTollDataListener receives the result, switches the EmptyLayout between loading, error and
 * no-data states, and fills the totals and the charge list. newInstance is the entry point that
 * packs the extras the activity reads.
 */
package com.bravivo.lggs.ui.activity.event;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.lggs.R;
import com.bravivo.lggs.adapter.TollDataListAdapter;
import com.bravivo.lggs.base.BaseActivity;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.EMTollStationChargeInfo;
import com.bravivo.lggs.model.TollStationChargeSummary;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.utils.TransformUtils;
import com.bravivo.lggs.view.EmptyLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class StationTollDataDetailActivity extends BaseActivity {

    /**
     * Intent extra keys shared by newInstance and initData.
     */
    public static final String EXTRA_UID = "EXTRA_UID";
    public static final String EXTRA_DATE = "EXTRA_DATE";
    public static final String EXTRA_NAME = "EXTRA_NAME";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_toll_count)
    TextView mTextTollCount;
    @BindView(R.id.text_vehicle_flow_count)
    TextView mTextVehicleFlowCount;
    @BindView(R.id.spi_date)
    Spinner mSpiDate;
    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;

    /**
     * Created empty in initList and refilled with setNewData on each response that carries a
     * non-empty list.
     */
    private TollDataListAdapter mAdapter;

    /**
     * Station UID from the Intent; while it is empty, selecting a month sends no request.
     */
    private String mUidStr;


    /**
     * Starts the activity instead of returning an instance; stationUID drives the requests and
     * stationName becomes the title.
     */
    public static void newInstance(Activity activity, String stationUID, String date, String stationName) {
        Intent intent = new Intent(activity, StationTollDataDetailActivity.class);
        intent.putExtra(EXTRA_UID, stationUID);
        intent.putExtra(EXTRA_DATE, date);
        intent.putExtra(EXTRA_NAME, stationName);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_station_toll_data;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        initList();
        initSpiDate();

    }

    @Override
    protected void initData() {
        mUidStr = getIntent().getStringExtra(EXTRA_UID);
        getIntent().getStringExtra(EXTRA_DATE);
        String name = getIntent().getStringExtra(EXTRA_NAME);


        // A missing or empty name falls back to a fixed default title.
        if (TextUtils.isEmpty(name)) {
            mTvTitle.setText("收费站收费流水");
        } else {
            mTvTitle.setText(name);
        }
    }

    private void initSpiDate() {
        final List<String> dateStrList = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        // Thirteen entries, newest first: index 0 is the current month and index 12 is the same
        // month a year earlier. Calendar.add handles the year boundary, so stepping back from
        // January yields December of the previous year.
        for (int i = 0; i < 13; i++) {
            // A fresh Calendar on each pass, so every offset is taken from now rather than
            // accumulated.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.MONTH, -i);
            String format = sdf.format(new Date(calendar.getTimeInMillis()));
            dateStrList.add(format);
            Log.e("sss", format);
        }
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<>(this,
                R.layout.item_spinner_simple, dateStrList);
        monthAdapter.setDropDownViewResource(R.layout.item_spinner);
        mSpiDate.setAdapter(monthAdapter);

        mSpiDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The totals are reset before the request, so figures from the previously chosen
                // month are not left showing while the new month loads or if its request fails.
                mTextTollCount.setText("0.00元");
                mTextVehicleFlowCount.setText("0车次");
                String s = dateStrList.get(arg2);
                if (!TextUtils.isEmpty(mUidStr)) {
                    // The spinner's yyyy-MM value becomes yyyy-MM-01, the first day of that month,
                    // for the request.
                    RequestHandler.getInstance().getStationTollData(mUidStr, s + "-01", new GetTollDataListener());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    private void initList() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; rows appear only once a response supplies a list.
        mAdapter = new TollDataListAdapter(null, true);
        mRecyclerView.setAdapter(mAdapter);

        //RecycleView对Item的Touch监听，只有简单的点击
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

    }

    @OnClick(R.id.ll_back)
    public void doBack() {
        finish();
    }

    @OnClick(R.id.img_down)
    public void doShowSpi() {
        // Opens the spinner's drop-down as if the spinner itself had been tapped.
        mSpiDate.performClick();
    }


    private class GetTollDataListener extends RequestListener<TollStationChargeSummary> {

        @Override
        public void onBefore() {
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        }

        @Override
        public void onError() {
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }

        @Override
        public void onResponse(TollStationChargeSummary result) {
            hideLoadingDialog();
            // A null result shows the no-data state while the totals keep the zeros set on
            // selection.
            if (result == null) {
                mEmptyLayout.setErrorType(EmptyLayout.NODATA);
            } else {
                mEmptyLayout.dismiss();
                mTextTollCount.setText(TransformUtils.transformRMB(result.getTotalCharge()));
                mTextVehicleFlowCount.setText(TransformUtils.transformVehicleFlow(result.getTotalTrafficFlow()));
                List<EMTollStationChargeInfo> infoList = result.getTollStationChargeList();
                // A missing or empty list switches to the no-data state even though the totals
                // above were just filled, and setNewData is not called.
                if (infoList != null && infoList.size() != 0) {
                    mAdapter.setNewData(infoList);
                } else {
                    mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                }
            }
        }
    }
}
