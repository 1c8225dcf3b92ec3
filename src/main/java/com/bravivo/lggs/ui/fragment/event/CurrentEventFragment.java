/*
 * Shows the list of current incidents, fetched page by page through RequestHandler.getEventByPager
 * with the "GetAllCurrentEventByPage" method. initData builds the adapter and then asks for the
 * first page. RefreshListener replaces the adapter's rows with that page. LoadMoreListener appends
 * further pages, each requested with the UID of the last row shown as the cursor. Pull-to-refresh,
 * the type-4 EventBus message and non-empty socket pushes all end in requestData, which reloads
 * from the first page.
 */
package com.bravivo.lggs.ui.fragment.event;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.bravivo.lggs.Navigator;
import com.bravivo.lggs.R;
import com.bravivo.lggs.adapter.CurrentEventListAdapter;
import com.bravivo.lggs.base.BaseLazyFragment;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.event.EventDoubleTapRefresh;
import com.bravivo.lggs.eventbus.event.EventSocketEvent;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.EventInfoModel;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.utils.SPUtil;
import com.bravivo.lggs.utils.ToastUtil;
import com.bravivo.lggs.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 当前事件列表
 */
public class CurrentEventFragment extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Holds the rows appended page by page; the UID of its last item is the cursor that
     * onLoadMoreRequested sends.
     */
    private CurrentEventListAdapter mEventAdapter;


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All three event lists inflate this same common_recycler_view layout.
        return inflater.inflate(R.layout.common_recycler_view, container, false);
    }

    @Override
    protected void initData() {
        // The spinner is shown first and cleared in RefreshListener on both success and error; the
        // adapter is built before requestData so the listener always has an adapter to fill.
        showRefreshCircle();
        initAdapter();
        requestData();
    }


    private void requestData() {
        // First-page request: it passes an empty string where onLoadMoreRequested passes the last
        // row's UID, and hands the result to a new RefreshListener that replaces all rows.
        RequestHandler.getInstance().getEventByPager(SPUtil.getToken(getActivity()), "GetAllCurrentEventByPage", "", 1, 10, new RefreshListener());
    }


    private void initAdapter() {
        List<EventInfoModel> currentEventList = new ArrayList<>();
        mEventAdapter = new CurrentEventListAdapter(currentEventList);
        recyclerCommon.setAdapter(mEventAdapter);
        // Registering against recyclerCommon lets the adapter call onLoadMoreRequested when the
        // list scrolls to its end.
        mEventAdapter.setOnLoadMoreListener(this, recyclerCommon);

        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                EventInfoModel info = (EventInfoModel) baseQuickAdapter.getItem(i);
                // Parent type 3 opens the construction detail; every other value, including
                // unexpected ones, opens the accident detail.
                if (info.getIncidentParentType() == 3) {
                    Navigator.INSTANCE.navigateToConstructionDetail(mContext, info.getIncidentUID());
                } else {
                    Navigator.INSTANCE.navigateToAccidentDetail(mContext, info.getIncidentUID());
                }
            }
        });
    }


    @Override
    public void onRefresh() {
        // Instead of loading directly, this posts a type-4 message. doubleTapRefresh here and in
        // the other event fragments reacts to type 4, so one pull reloads every subscribed list.
        EventUtil.postEvent(new EventDoubleTapRefresh(4));
    }

    @Override
    public void onLoadMoreRequested() {
        // Cursor paging: if rows A to J are shown, J's UID is sent so the server continues after
        // it, and the result goes to LoadMoreListener to be appended.
        RequestHandler.getInstance().getEventByPager(SPUtil.getToken(getActivity()), "GetAllCurrentEventByPage", mEventAdapter.getItem(mEventAdapter.getData().size() - 1).getIncidentUID(), 1, 10,
                new LoadMoreListener());
    }

    /**
     * 下拉刷新
     */
    class RefreshListener extends RequestListener<EventInfoModel> {

        @Override
        public void onResponse(List<EventInfoModel> list) {
            super.onResponse(list);
            // The spinner is cleared whether or not rows came back.
            refreshCommon.setRefreshing(false);
            if (list != null && list.size() > 0) {
                Logger.d("下拉刷新：" + list.size());
                // setNewData drops all previously appended pages, so the list restarts at the
                // first page.
                mEventAdapter.setNewData(list);
                hideEmptyView();
            } else {
                // A null or empty result shows the clickable no-data view; rows already in the
                // adapter are not cleared.
                showEmptyView(EmptyLayout.NODATA_ENABLE_CLICK);
            }
        }

        @Override
        public void onError() {
            super.onError();
            ToastUtil.showShortToast(R.string.toast_refresh_error);
            refreshCommon.setRefreshing(false);
            showEmptyView(EmptyLayout.NETWORK_ERROR);
        }
    }


    /**
     * 加载更多
     */
    class LoadMoreListener extends RequestListener<EventInfoModel> {
        @Override
        public void onResponse(final List<EventInfoModel> list) {
            // The adapter is changed inside recyclerCommon.post so the update runs on the UI
            // thread, whatever thread delivered the response.
            recyclerCommon.post(new Runnable() {
                @Override
                public void run() {
                    if (list != null && list.size() > 0) {
                        mEventAdapter.addData(list);
                        mEventAdapter.loadMoreComplete();
                        Logger.d("加载更多：" + list.size());
                    } else {
                        // An empty page ends paging, so the adapter stops asking for more until
                        // new data is set.
                        mEventAdapter.loadMoreEnd();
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
                    // Marks the load-more footer as failed; rows already loaded stay.
                    mEventAdapter.loadMoreFail();
                }
            });
        }
    }

    /**
     * 双击刷新
     */
    @Subscribe
    public void doubleTapRefresh(EventDoubleTapRefresh doubleTapRefresh) {
        // Only type 4 reloads this list; other types are ignored here.
        if (doubleTapRefresh.getDoubleTapType() == 4) {
            requestData();
        }
    }

    /**
     * socket推送回来的事件
     */
    @Subscribe(priority = 2, sticky = true, threadMode = ThreadMode.MAIN)
    public void onSocketPushEvent(EventSocketEvent socketEvent) {
        // Sticky, so a push posted before this fragment registered is still delivered on
        // registration; it runs on the main thread at priority 2, after SubmitFragment's
        // priority-3 handler.
        List<EventInfoModel> eventInfoModels = socketEvent.getEventList();
        if (eventInfoModels == null || eventInfoModels.size() == 0) return;
        // The pushed rows are not merged in; a non-empty push only triggers a full reload of the
        // first page.
        requestData();
    }
}
