/*
 * Shows one vehicle's drive records as a paged list and, when a record is tapped, loads that
 * vehicle's track for the record's planned departure-to-arrival window and opens
 * HistoryTrackActivity. initData reads the car number, prepares the list, then asks for the first
 * page of 10 with an empty cursor. Pull-to-refresh posts an EventDoubleTapRefresh of type 4, which
 * the activity's own doubleTapRefresh subscriber turns back into a first-page request. Scrolling
 * to the end asks for the next 10 after the last loaded record's UID. Each first-page reply
 * replaces both infoList and the adapter, and the click handler reads from infoList.
 */
package com.bravivo.lggs.ui.activity.busdanger;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.bravivo.lggs.R;
import com.bravivo.lggs.adapter.CarHistoryRecordAdapter;
import com.bravivo.lggs.base.BaseLazyActivity;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.event.EventDoubleTapRefresh;
import com.bravivo.lggs.eventbus.car.EventCarDangerData;
import com.bravivo.lggs.interfaces.OnRecyclerItemClickListener;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.IntVclDrivedRecordInfo;
import com.bravivo.lggs.model.IntVclDynamicHistory;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.utils.SPUtil;
import com.bravivo.lggs.utils.ToastUtil;
import com.bravivo.lggs.view.EmptyLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CarHistoryRecordActivity extends BaseLazyActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.ll_back)
    RelativeLayout btBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.fl_context)
    FrameLayout flContext;
    @BindView(R.id.text_view)
    TextView textViews;
    private String carNumber;
    /**
     * Intent extra key that tells the track screen where it was opened from; this activity puts 2
     * under it.
     */
    public static final String CAR_TAG_HISTORY = "CAR_TAG_HISTORY";
    private CarHistoryRecordAdapter adapter;
    /**
     * Records from the latest first-page reply; the item click reads the tapped record's planned
     * times from this list by layout position.
     */
    private List<IntVclDrivedRecordInfo> infoList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_history_record;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvTitle.setText(R.string.title_query_record);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // A missing extra leaves carNumber null, and that value is then sent with every request.
        carNumber = getIntent().getStringExtra("EXTRA_CAR_NUMBER");
        // Only the layout manager and click listener are set here; the adapter is attached once
        // the first non-empty page arrives.
        initAdapter();
        requestData();
    }

    @Override
    public void onRefresh() {
        // Type 4 is the value doubleTapRefresh reacts to, so a pull-down reaches requestData
        // through the event bus rather than by a direct call.
        EventDoubleTapRefresh event = new EventDoubleTapRefresh(4);
        EventUtil.postEvent(event);
    }

    @OnClick({R.id.ll_back})
    public void onClick() {
        finish();
    }

    private void requestData() {
        int pageSize = 10;
        // The empty cursor asks for the first page; load-more sends the last record's UID in this
        // position instead.
        RequestHandler.getInstance().getCarHistoryRecordInfoList(SPUtil.getToken(mContext),
                carNumber, "", pageSize, new RefreshListener());
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        //设置从下到上添加
        manager.setStackFromEnd(true);
        //设置反向布局
        manager.setReverseLayout(true);
        recyclerCommon.setLayoutManager(manager);
        recyclerCommon.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerCommon) {
            @Override
            protected void onItemClick(RecyclerView.ViewHolder holder) {
                // A list of exactly one record only shows a toast; any other size looks up the
                // tapped record and requests its track between planned departure and planned
                // arrival.
                if (infoList != null && infoList.size() > 0 && infoList.size() == 1) {
                    ToastUtil.showShortToast("暂没轨迹数据，请查看其他数据");
                } else {
                    final String beginTime = infoList.get(holder.getLayoutPosition()).getPlanDepartureTime();
                    final String endTime = infoList.get(holder.getLayoutPosition()).getPlanArrivalTime();
                    RequestHandler.getInstance().getIntVclDynamicHistoryList(SPUtil.getToken(mContext),
                            carNumber, beginTime, endTime, new IntVclDynamicHistoryListener(beginTime, endTime));
                }
            }
        });
    }
    @Subscribe(sticky = true)
    public void onEvent(List<IntVclDrivedRecordInfo> info) {
        // The sticky event is removed at once so it is not delivered again on a later register; the
        // first page is asked for once, in initData.
        EventUtil.removeStickyEvent(info);
    }

    @Override
    public void onLoadMoreRequested() {
        // The adapter only gets this listener after a non-empty first page, so getData() holds at
        // least one item and its last UID can serve as the cursor for the next page of 10.
        RequestHandler.getInstance().getCarHistoryRecordInfoList(SPUtil.getToken(mContext), carNumber,
                adapter.getItem(adapter.getData().size() - 1).getRecordUID(), 10, new LoadMoreListener());

    }
    @Subscribe
    public void doubleTapRefresh(EventDoubleTapRefresh doubleTapRefresh) {
        if (doubleTapRefresh.getDoubleTapType() == 4) {
            requestData();
        }
    }

    private class LoadMoreListener extends RequestListener<IntVclDrivedRecordInfo> {
        @Override
        public void onResponse(final List<IntVclDrivedRecordInfo> result) {
            // The work is posted to the list view so that the adapter changes run on the UI
            // thread.
            recyclerCommon.post(new Runnable() {
                @Override
                public void run() {
                    if (result != null && result.size() > 0) {
                        adapter.addData(result);
                        adapter.loadMoreComplete();
                        Logger.d("加载更多：" + result.size());
                    } else {
                        // An empty or null page marks the end of the data, so the adapter stops
                        // requesting more.
                        adapter.loadMoreEnd();
                        ToastUtil.showShortToast(R.string.toast_no_more);
                    }
                }
            });
        }

        @Override
        public void onError() {
            super.onError();
            recyclerCommon.post(new Runnable() {
                @Override
                public void run() {
                    adapter.loadMoreFail();
                }
            });
        }
    }

    private class RefreshListener extends RequestListener<IntVclDrivedRecordInfo> {
        @Override
        public void onResponse(List<IntVclDrivedRecordInfo> result) {
            super.onResponse(result);
            // The spinner stops on every reply. A non-empty page replaces infoList and builds a
            // fresh adapter, so records added by load-more are dropped and paging starts again
            // from this page.
            refreshCommon.setRefreshing(false);
            if (result != null && result.size() > 0) {
                Logger.d("下拉刷新：-->" + result.size());
                infoList = result;
                adapter = new CarHistoryRecordAdapter(result);
                adapter.setOnLoadMoreListener(CarHistoryRecordActivity.this);
                recyclerCommon.setAdapter(adapter);
                hideEmptyView();
            } else {
                // No records gives the clickable no-data view instead of a list.
                showEmptyView(EmptyLayout.NODATA_ENABLE_CLICK);
            }
        }

        @Override
        public void onError() {
            hideEmptyView();
            ToastUtil.showShortToast(R.string.toast_refresh_error);
            refreshCommon.setRefreshing(false);
            // The error view replaces whatever empty state was shown before, and the spinner is
            // already stopped.
            showEmptyView(EmptyLayout.NETWORK_ERROR);
        }
    }

    public class IntVclDynamicHistoryListener extends RequestListener<IntVclDynamicHistory> {
        /**
         * The record's window is kept so that the posted event carries the same times the request
         * used.
         */
        private final String beginTime;
        private final String endTime;

        IntVclDynamicHistoryListener(String beginTime, String endTime) {
            this.beginTime = beginTime;
            this.endTime = endTime;
        }

        @Override
        public void onBefore() {
            super.onBefore();
            showLoadingDialog(R.string.dialog_loading);
        }

        @Override
        public void onResponse(List<IntVclDynamicHistory> result) {
            super.onResponse(result);
            hideLoadingDialog();
            // A null result opens no screen; the track list travels as the sticky car track event
            // (type 2) that HistoryTrackActivity receives after registering.
            if (result!=null){
                EventUtil.postStickyEvent(new EventCarDangerData(result, 2, beginTime, endTime));
                Intent intent = new Intent(mContext, HistoryTrackActivity.class);
                intent.putExtra(CAR_TAG_HISTORY, 2);
                mContext.startActivity(intent);
            }
        }

        @Override
        public void onError() {
            super.onError();
            // Closes the dialog opened in onBefore so it does not stay up after a failed request.
            hideLoadingDialog();
        }
    }

}
