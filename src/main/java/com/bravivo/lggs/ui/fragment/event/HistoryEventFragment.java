/*
 * Shows the history incident list with the same refresh and cursor paging flow as the current
 * list, using the "GetAllHistoryEventByPage" method. It also keeps a permission string. That
 * string is first read from preferences and later replaced by getPermission, which runs at start
 * and again after each successful refresh. A tapped row opens DetailHistoryEventActivity only if
 * the string holds the code for the row's parent type. Otherwise a no-permission toast is shown.
 */
package com.bravivo.lggs.ui.fragment.event;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.bravivo.lggs.R;
import com.bravivo.lggs.adapter.HistoryEventListAdapter;
import com.bravivo.lggs.base.BaseLazyFragment;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.event.EventDoubleTapRefresh;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.EventInfoModel;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.ui.activity.event.DetailHistoryEventActivity;
import com.bravivo.lggs.utils.SPUtil;
import com.bravivo.lggs.utils.ToastUtil;
import com.bravivo.lggs.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 历史事件Fragment
 */
public class HistoryEventFragment extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Intent keys for DetailHistoryEventActivity: the parent type is sent as an int and the
     * incident UID under the second key.
     */
    public final static String EXTRA_EVENT_TYPE = "eventType";
    public final static String EXTRA_EVENT_UID = "eventId";

    private HistoryEventListAdapter mEventAdapter;


    /**
     * Comma-separated permission codes: the stored ones until getPermission answers.
     */
    private String power;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.common_recycler_view, container, false);


        return rootView;
    }

    @Override
    protected void initData() {
        // refreshCommon is null-checked here and in RefreshListener before use.
        if (refreshCommon != null) {
            showRefreshCircle();
        }
        // Seeds power from the stored login value so taps work before getPermission answers; a
        // missing value gives an empty string, which matches no code.
        power = SPUtil.getString(mContext, "LoginActivityAllPower", "");
        initAdapter();
        requestData();

        // Runs after requestData, but the two requests are independent, so either answer can
        // arrive first.
        getPowers();
    }

    private void getPowers() {
        RequestHandler.getInstance().getPermission(new RequestListener<String>() {
            @Override
            public void onResponse(String permissionStr) {
                // Overwrites the stored codes; only onResponse is handled, so a failed request
                // keeps the previous string.
                power = permissionStr;
            }
        });
    }


    private void requestData() {
        // First-page request with an empty cursor; RefreshListener replaces all rows with the
        // result.
        RequestHandler.getInstance().getEventByPager(SPUtil.getToken(getActivity()), "GetAllHistoryEventByPage", "", 1, 10, new RefreshListener());
    }


    private void initAdapter() {
        List<EventInfoModel> currentEventList = new ArrayList<>();
        mEventAdapter = new HistoryEventListAdapter(currentEventList);
        recyclerCommon.setAdapter(mEventAdapter);
        // Lets the adapter call onLoadMoreRequested when the list reaches its end.
        mEventAdapter.setOnLoadMoreListener(this, recyclerCommon);


        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                EventInfoModel info = (EventInfoModel) baseQuickAdapter.getItem(i);
                // Parent type 3 needs P040202, and any other type needs P040201. The trailing
                // comma makes the match exact per code: "P0402011," does not contain "P040201,". A
                // code is found only when a comma follows it.
                if (info.getIncidentParentType() == 3) {
                    if (power.contains("P040202,")) {
                        Intent intent = new Intent(getActivity(), DetailHistoryEventActivity.class);

                        intent.putExtra(EXTRA_EVENT_TYPE, info.getIncidentParentType());
                        intent.putExtra(EXTRA_EVENT_UID, info.getIncidentUID());
                        // Both extras use the keys declared above, so the detail screen must read
                        // them by those names.
                        getActivity().startActivity(intent);
                    } else {
                        ToastUtil.showShortToast("暂无权限");
                    }
                } else {//事故的个别事件
                    if (power.contains("P040201,")) {
                        Intent intent = new Intent(getActivity(), DetailHistoryEventActivity.class);
                        intent.putExtra(EXTRA_EVENT_TYPE, info.getIncidentParentType());
                        intent.putExtra(EXTRA_EVENT_UID, info.getIncidentUID());
                        getActivity().startActivity(intent);
                    } else {
                        ToastUtil.showShortToast("暂无权限");
                    }
                }


            }
        });

    }


    @Override
    public void onRefresh() {
        // Posts type 4 instead of loading directly; doubleTapRefresh in each event fragment
        // reloads on that type.
        EventUtil.postEvent(new EventDoubleTapRefresh(4));
    }

    @Override
    public void onLoadMoreRequested() {
        // Sends the UID of the last row shown as the cursor; LoadMoreListener appends whatever
        // comes back.
        RequestHandler.getInstance().getEventByPager(SPUtil.getToken(getActivity()), "GetAllHistoryEventByPage", mEventAdapter.getItem(mEventAdapter.getData().size() - 1).getIncidentUID(), 1, 10,
                new LoadMoreListener());
    }

    /**
     * 下拉刷新
     */
    private class RefreshListener extends RequestListener<EventInfoModel> {
        @Override
        public void onResponse(List<EventInfoModel> list) {
            super.onResponse(list);
            // Refreshes the permission string after every successful refresh, even when the list
            // comes back empty.
            getPowers();
            if (refreshCommon != null) {
                refreshCommon.setRefreshing(false);
            }
            if (list != null && list.size() > 0) {
                Logger.d("下拉刷新：" + list.size());
                // Replaces all rows, discarding pages appended by load-more.
                mEventAdapter.setNewData(list);
                hideEmptyView();
            } else {
                // A null or empty result shows the clickable no-data view.
                showEmptyView(EmptyLayout.NODATA_ENABLE_CLICK);
            }
        }

        @Override
        public void onError() {
            super.onError();
            if (refreshCommon != null) {
                refreshCommon.setRefreshing(false);
            }
            ToastUtil.showShortToast(R.string.toast_refresh_error);
            showEmptyView(EmptyLayout.NETWORK_ERROR);
        }
    }


    /**
     * 加载更多
     */
    class LoadMoreListener extends RequestListener<EventInfoModel> {
        @Override
        public void onResponse(final List<EventInfoModel> list) {
            // The adapter is updated through recyclerCommon.post so the change runs on the UI
            // thread.
            recyclerCommon.post(new Runnable() {
                @Override
                public void run() {
                    if (list != null && list.size() > 0) {
                        Logger.d("加载更多：" + list.size());
                        mEventAdapter.addData(list);
                        mEventAdapter.loadMoreComplete();
                    } else {
                        // An empty page ends paging until new data is set.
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
        // Only type 4 reloads; other types are ignored.
        if (doubleTapRefresh.getDoubleTapType() == 4) {
            requestData();
        }
    }

}
