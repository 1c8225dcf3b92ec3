/*
 * Lists history trajectory segments for a vehicle over the time range passed in the intent.
 * Tapping a segment first requests a record count for that segment's window, then fires all page
 * requests at once. The replies are collected into mBusDangerousDynamicDataList, and each reply
 * posts an EventGetBusDangerData. When getDataEvent sees the collected size equal to the reported
 * total, it posts the records as a sticky event and opens VehicleHistoryTrackActivity. A selection
 * resets the shared list and counter and sets mBeginTime and mEndTime, which every later step
 * reads.
 */
package com.bravivo.lggs.ui.activity.busdanger;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.bravivo.lggs.R;
import com.bravivo.lggs.adapter.VehicleHistoryListAdapter;
import com.bravivo.lggs.base.BaseActivity;
import com.bravivo.lggs.eventbus.EventBusDangerData;
import com.bravivo.lggs.eventbus.EventGetBusDangerData;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.BDHistoryTrajectory;
import com.bravivo.lggs.model.BusDangerousDynamicData;
import com.bravivo.lggs.model.HistoryTrajectoryCount;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.ui.activity.VehicleHistoryTrackActivity;
import com.bravivo.lggs.utils.SPUtil;
import com.bravivo.lggs.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryRecordActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_history)
    RecyclerView mRecyclerView;

    private VehicleHistoryListAdapter adapter;
    public List<BDHistoryTrajectory> list;
    private String carNumber;
    private String carType;

    public static final String BUS_TAG_TWO_ONE = "BUS_TAG_TWO_ONE";
    public static final String BEGIN_TIME = "BEGIN_TIME";
    public static final String END_TIME = "END_TIME";
    private List<BusDangerousDynamicData> mBusDangerousDynamicDataList = new ArrayList<>();
    public static final String BUS_MODEL = "BusDangerousDynamicData";

    /**
     * Counts getDataEvent calls; each new selection resets it to 1.
     */
    private int index = 1;

    private String mBeginTime;
    private String mEndTime;
    /**
     * Total record count from the count reply; getDataEvent compares the collected list size with
     * this value.
     */
    private int mAllCount;
    private int mPageSize;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_record;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        tvTitle.setText(R.string.title_query_result);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {

        // The intent range only feeds the segment list request; each tap later uses the tapped
        // segment's own begin and end times.
        carNumber = getIntent().getStringExtra("CarNumber");
        String beginTime = this.getIntent().getStringExtra("startTime");
        String endTime = this.getIntent().getStringExtra("endTimes");
        carType = this.getIntent().getStringExtra("carType");
        RequestHandler.getInstance().getSearchHistoryTrajectory(SPUtil.getToken(this),
                carNumber, beginTime, endTime, new TwoOneDynamicHistory());
    }

    @OnClick({R.id.bt_back})
    void onClick() {
        mContext.finish();
    }

    /**
     * 选中某一条历史查询
     */
    BaseQuickAdapter.OnItemClickListener mItemClick = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


            // Clearing the list and counter first keeps pages from an earlier selection out of the
            // size check for this one.
            mBusDangerousDynamicDataList.clear();
            index = 1;
            BDHistoryTrajectory bdHistoryTrajectory = list.get(position);

            mBeginTime = bdHistoryTrajectory.getBeginTime();
            mEndTime = bdHistoryTrajectory.getEndTime();

            RequestHandler.getInstance().getBusDangeroursHistoryCount(SPUtil.getToken(mContext),
                    carNumber, mBeginTime, mEndTime, new GetHistoryCountListener());
        }
    };

    int addIndex = 0;

    /**
     * Runs on the main thread once per page reply, whether that page brought records or not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataEvent(EventGetBusDangerData event) {

        mBusDangerousDynamicDataList.size();
        // 所有分页数据都到齐后才跳转到轨迹页面
        if (mBusDangerousDynamicDataList.size() == mAllCount) {
            // For example, a total of 25 arriving as pages of 10, 10 and 5 first matches on the
            // third event, so only then does the dialog close and the track screen open with type
            // 1 and the tapped window.
            hideLoadingDialog();
            EventBusDangerData eventBusDangerData = new EventBusDangerData(
                            mBusDangerousDynamicDataList, 1, mBeginTime, mEndTime);
            EventUtil.postStickyEvent(eventBusDangerData);
            Intent intent = new Intent(this, VehicleHistoryTrackActivity.class);
            mContext.startActivity(intent);
        }
        index++;

    }

    private class GetHistoryCountListener extends RequestListener<HistoryTrajectoryCount> {
        @Override
        public void onBefore() {
            super.onBefore();
            showLoadingDialog("正在请求网络");
        }

        @Override
        public void onError() {
            super.onError();
            hideLoadingDialog();
            ToastUtil.showShortToast("请求失败，请重新尝试");
        }

        @Override
        public void onResponse(HistoryTrajectoryCount result) {
            super.onResponse(result);

            if (result == null) {
                hideLoadingDialog();
                ToastUtil.showShortToast("暂无数据，请重新尝试");
            } else {
                // A zero total shows a toast but does not return, so the values below are still
                // stored and the loop still runs.
                if (result.getAllCount() == 0) {
                    hideLoadingDialog();
                    ToastUtil.showShortToast("暂无数据，请重新尝试");
                }

                mAllCount = result.getAllCount();
                int count = result.getPageCount();
                mPageSize = result.getPageSize();
                // Sends one request per page number from 1 to getPageSize(), each given
                // getPageCount() after the page number. For example, getPageSize() of 3 sends
                // pages 1, 2 and 3 at once without waiting, and records are appended in the order
                // replies arrive.
                for (int i = 0; i < mPageSize; i++) {
                    Logger.d("获取数据：" + (i + 1));
                    RequestHandler.getInstance().searchHistoryTrajectoryDataByPage(SPUtil.getToken(mContext), carNumber, mBeginTime, mEndTime,
                            i + 1, count, new SearchHistoryByPageListener());
                }
            }
        }
    }

    private class SearchHistoryByPageListener extends RequestListener<BusDangerousDynamicData> {
        @Override
        public void onResponse(List<BusDangerousDynamicData> result) {
            super.onResponse(result);
            if (result != null && result.size() > 0) {
                //添加获取的数据
                mBusDangerousDynamicDataList.addAll(result);
                Logger.d("添加数据：" + (addIndex++) + "数据大小：" + mBusDangerousDynamicDataList.size());
            }
            // The event is posted even for an empty or null page, so every reply leads to a size
            // check.
            EventUtil.postEvent(new EventGetBusDangerData());

        }

        @Override
        public void onError() {
            super.onError();
            // A failed page adds no records and posts no event, so its records are missing from
            // the collected list.
            hideLoadingDialog();
            ToastUtil.showShortToast("获取错误，请重新尝试");
        }
    }

    private class TwoOneDynamicHistory extends RequestListener<BDHistoryTrajectory> {
        @Override
        public void onBefore() {
            super.onBefore();
            showLoadingDialog(R.string.dialog_upload_data);
        }

        @Override
        public void onResponse(List<BDHistoryTrajectory> result) {
            hideLoadingDialog();
            // Stores the list that mItemClick indexes by position; an empty reply only shows a
            // toast.
            if (result.size() > 0) {
                list = result;
                adapter = new VehicleHistoryListAdapter(carNumber, carType, result);
                adapter.setOnItemClickListener(mItemClick);
                mRecyclerView.setAdapter(adapter);
            } else {
                ToastUtil.showShortToast(R.string.toast_history_datas);
            }
        }

        @Override
        public void onError() {
            super.onError();
            ToastUtil.showShortToast(R.string.toast_no_history_data);
            hideLoadingDialogNo();
        }
    }
}
