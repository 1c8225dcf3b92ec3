/*
 * Lists a vehicle's trajectory segments for a time range and, when one is tapped, downloads every
 * page of its dynamic-history points before opening VehicleHistoryTrackActivity. initViews reads
 * the car number, type and time range from the intent and requests the segment list, which
 * PackageHistoryInfoListener places in the RecyclerView. A tap saves the segment's begin and end
 * times, resets the counter and collected list, and asks for a count. DynamicHistoryCount then
 * fires the page requests, each DynamicHistoryPageListener appends its points and posts an
 * EventGetCarDangerData, and getDataEvent counts these events until the last one hands the
 * collected list on as a sticky event.
 */
package com.bravivo.lggs.ui.activity.car;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.lggs.R;
import com.bravivo.lggs.adapter.CarDangerHistoryAdapter;
import com.bravivo.lggs.base.BaseActivity;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.car.EventCarDangerData;
import com.bravivo.lggs.eventbus.car.EventGetCarDangerData;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.HistoryTrajectory;
import com.bravivo.lggs.model.HistoryTrajectoryCount;
import com.bravivo.lggs.model.IntVclDynamicHistory;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.ui.activity.VehicleHistoryTrackActivity;
import com.bravivo.lggs.utils.SPUtil;
import com.bravivo.lggs.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 历史记录列表
 */

public class HistoryRecordCarDangerActivity extends BaseActivity {
    @BindView(R.id.bt_back)
    ImageView btBack;
    @BindView(R.id.recycler_history)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private String carNumber;
    private int carType;
    /**
     * The tapped segment's time range, reused by every page request and carried in the sticky
     * event.
     */
    private String startT;
    private String endT;
    /**
     * Number of page events received since the last tap; getDataEvent compares it with pageSize.
     */
    private int index;
    /**
     * Number of page requests fired for the current tap, set from the count result's getPageSize.
     */
    private int pageSize;
    /**
     * Accumulator shared by all page listeners; cleared on each tap and handed to the sticky event
     * once all pages have arrived.
     */
    private List<IntVclDynamicHistory> historiesList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_record_danger;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvTitle.setText("轨迹列表");

        Intent intent = getIntent();
        carNumber = intent.getStringExtra("EXTRA_CAR_NUMBER");
        carType = intent.getIntExtra("EXTRA_CAR_TYPE", 0);

        String bengTime = intent.getStringExtra("EXTRA_CAR_BENGTIME");
        String endTime = intent.getStringExtra("EXTRA_CAR_ENDTIME");

        // The loading dialog opens in the listener's onBefore, and the segment list fills the
        // RecyclerView when it arrives.
        RequestHandler.getInstance().getIntVclDynamicHistoryTrajectory(SPUtil.getToken(mContext), carNumber,
                bengTime, endTime, new PackageHistoryInfoListener());
    }

    @Override
    protected void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Start the count and the collected points from empty for the newly tapped
                // segment.
                index = 0;
                historiesList.clear();

                // The adapter's items are the HistoryTrajectory list set by
                // PackageHistoryInfoListener, so the cast matches that data.
                HistoryTrajectory historyTrajectory = (HistoryTrajectory) adapter.getItem(position);

                startT = historyTrajectory.getBeginTime();
                endT = historyTrajectory.getEndTime();

                RequestHandler.getInstance().getIntVclDynamicHistoryCount(SPUtil.getToken(mContext), carNumber,
                        startT, endT, new DynamicHistoryCount());
            }
        });
    }

    /**
     * Delivered on the main thread, so index is updated one event at a time even when page
     * responses arrive in any order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataEvent(EventGetCarDangerData event) {
        index++;

        // Completion depends only on how many events arrived, not their order: with pageSize 3,
        // the third event triggers this block whichever page it came from.
        if (index == pageSize) {
            if (historiesList.size() > 0) {
                // Sticky, so the track activity started below can still receive the data after it
                // starts.
                EventUtil.postStickyEvent(new EventCarDangerData(historiesList, 2, startT, endT));
                hideLoadingDialog();

                Intent intent = new Intent(mContext, VehicleHistoryTrackActivity.class);
                mContext.startActivity(intent);
            } else {
                hideLoadingDialog();
                ToastUtil.showShortToast("无轨迹数据");
            }
        }
    }

    private class DynamicHistoryPageListener extends RequestListener<IntVclDynamicHistory> {
        @Override
        public void onResponse(List<IntVclDynamicHistory> result) {
            super.onResponse(result);
            // A null or empty page adds nothing, but the event below is still posted so the
            // counter can still reach pageSize.
            if (result != null && result.size() > 0) {
                historiesList.addAll(result);
            }

            EventUtil.postEvent(new EventGetCarDangerData());
        }

        @Override
        public void onError() {
            super.onError();
            hideLoadingDialog();
            ToastUtil.showShortToast("获取数据失败，请重新再试");
        }
    }

    private class DynamicHistoryCount extends RequestListener<HistoryTrajectoryCount> {
        @Override
        public void onBefore() {
            super.onBefore();
            showLoadingDialog(R.string.dialog_upload_data);
        }

        @Override
        public void onResponse(HistoryTrajectoryCount result) {
            super.onResponse(result);
            if (result == null) {
                hideLoadingDialog();
                ToastUtil.showShortToast("暂无数据，请重新再试");
            } else {
                if (result.getAllCount() == 0) {
                    hideLoadingDialog();
                    ToastUtil.showShortToast("暂无数据");
                }

                // getPageCount becomes each request's size argument, while getPageSize sets how
                // many requests are sent: pageSize 4 and pageCount 500 give requests for pages 1
                // to 4, each asking for 500.
                int pageSizeRequest = result.getPageCount();
                pageSize = result.getPageSize();

                // Page numbers start at 1 and include pageSize.
                for (int i = 1; i <= pageSize; i++) {
                    RequestHandler.getInstance().getIntVclDynamicHistoryByPage(SPUtil.getToken(mContext), carNumber,
                            startT, endT, i, pageSizeRequest, new DynamicHistoryPageListener());
                }
            }
        }

        @Override
        public void onError() {
            super.onError();
            hideLoadingDialog();
            ToastUtil.showShortToast("获取数据失败，请重新再试");
        }
    }

    private class PackageHistoryInfoListener extends RequestListener<HistoryTrajectory> {
        @Override
        public void onBefore() {
            super.onBefore();
            showLoadingDialog(R.string.dialog_upload_data);
        }

        @Override
        public void onResponse(List<HistoryTrajectory> result) {
            super.onResponse(result);
            // The dialog is closed before the result is checked, so both branches leave it hidden.
            hideLoadingDialog();

            if (result == null || result.size() <= 0) {
                ToastUtil.showShortToast("暂无数据，请重新再试");
            } else {
                // The adapter also receives the car number and type along with the segments.
                CarDangerHistoryAdapter adapter = new CarDangerHistoryAdapter(result, carNumber, carType);
                mRecyclerView.setAdapter(adapter);
            }
        }

        @Override
        public void onError() {
            super.onError();
            hideLoadingDialogNo();
            ToastUtil.showShortToast("获取数据失败，请重新再试");
        }
    }

    /**
     * The back button just closes this screen.
     */
    @OnClick(R.id.bt_back)
    public void onClick() {
        finish();
    }
}
