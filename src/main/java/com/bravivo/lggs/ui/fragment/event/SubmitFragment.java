/*
 * Lists construction incidents ("GetAllConstructEventByPage") with the same refresh and cursor
 * paging as the other event lists, and lets the user edit only rows they recorded. initData uses
 * the P0404 permission to choose between the list container and a fallback text view, then loads
 * the first page. On a tap, the current user's UID comes from cached JSON. If none is cached, a
 * profile request is sent and UserInfoListener finishes the check, with the tapped row held in
 * model in between. navigateToEdit then opens an edit screen chosen by the row's state.
 */
package com.bravivo.lggs.ui.fragment.event;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.bravivo.lggs.R;
import com.bravivo.lggs.adapter.ConstructionEventListAdapter;
import com.bravivo.lggs.base.BaseLazyFragment;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.event.EventDoubleTapRefresh;
import com.bravivo.lggs.eventbus.event.EventSocketEvent;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.EventInfoModel;
import com.bravivo.lggs.model.SysPersonalSettingInfo;
import com.bravivo.lggs.model.SysUserInfo;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.ui.activity.event.EditBeginningConstructionActivity;
import com.bravivo.lggs.ui.activity.event.EditNotBeginConstructActivity;
import com.bravivo.lggs.utils.SPUtil;
import com.bravivo.lggs.utils.ToastUtil;
import com.bravivo.lggs.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已经提交的
 */
public class SubmitFragment extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Holds the rows shown; the last row's UID is the paging cursor.
     */
    private ConstructionEventListAdapter mAdapter;
    /**
     * Intent key under which both edit activities receive the incident UID.
     */
    public final static String SUB_MIT_MODEL = "SubmitFragmentModel";
    /**
     * Permission codes read once in initData; a later change is seen only when initData runs
     * again.
     */
    private String power;
    /**
     * Bound by ButterKnife in initView; initData toggles these two views by permission.
     */
    @BindView(R.id.fl_context)
    FrameLayout flContext;
    @BindView(R.id.text_view)
    TextView textViews;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.common_recycler_view, container, false);


        // Binding must happen before initData reads flContext and textViews.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initData() {
        power = SPUtil.getString(mContext, "LoginActivityAllPower", "");
        // With P0404 the list container shows and the text view hides, and without it the reverse;
        // the list is loaded either way.
        if (power.contains("P0404,")) {
            flContext.setVisibility(View.VISIBLE);
            textViews.setVisibility(View.GONE);
        } else {
            flContext.setVisibility(View.GONE);
            textViews.setVisibility(View.VISIBLE);
        }
        initAdapter();
        requestData();
    }


    private void requestData() {
        RequestHandler.getInstance().getEventByPager(SPUtil.getToken(getActivity()), "GetAllConstructEventByPage",
                "", 1, 10, new RefreshListener());
    }


    private void initAdapter() {
        List<EventInfoModel> currentEventList = new ArrayList<>();
        mAdapter = new ConstructionEventListAdapter(currentEventList);
        recyclerCommon.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, recyclerCommon);

        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Kept in a field because the profile path reads it later; a second tap before
                // that answer replaces it.
                model = (EventInfoModel) baseQuickAdapter.getItem(i);
                String string = SPUtil.getString(mContext, "spUserInfo", "");
                // An empty preference means no cached user; a non-empty string is parsed with
                // fastjson into SysUserInfo.
                SysUserInfo sysUserInfo = TextUtils.isEmpty(string) ? null : JSON.parseObject(string, SysUserInfo.class);
                if (sysUserInfo != null) {//如果不等于空，就用该人自己的 和上报人判断以下
                    // equals is called on the cached user's UID, so that UID must be non-null.
                    if (sysUserInfo.getUserUID().equals(model.getRecordUserUID())) {//如果 2个人一致才能编辑
                        navigateToEdit(model);
                    } else {
                        ToastUtil.showShortToast("不能编辑他人的事件~");
                    }
                } else {//如果等于空，从服务器获取个人信息
                    // When no JSON is cached or it parses to null, the profile is fetched, and the
                    // check continues in UserInfoListener.
                    RequestHandler.getInstance().getSysPersonalSettingInfo(SPUtil.getToken(mContext), new UserInfoListener());
                }

            }
        });
    }

    /**
     * Row most recently tapped; it is shared between the click handler and UserInfoListener.
     */
    private EventInfoModel model;


    private void navigateToEdit(EventInfoModel models) {
        // A row missing either the occurrence time or the end time opens nothing and shows no
        // message.
        if (models.getOccurTime() != null && models.getEndTime() != null) {
            int state = models.getState();//0：未提交、1：未开工、2：施工中、3：已完工
            // States 0 and 1 both open EditNotBeginConstructActivity and state 2 opens
            // EditBeginningConstructionActivity; 3 and any other value do nothing.
            switch (state) {
                case 0://如果未提交就跳到编辑页面
                    Intent intent = new Intent(mContext, EditNotBeginConstructActivity.class);
                    intent.putExtra(SUB_MIT_MODEL, models.getIncidentUID());
                    mContext.startActivity(intent);
                    break;
                case 1://如果未开工
                    Intent intent1 = new Intent(mContext, EditNotBeginConstructActivity.class);
                    intent1.putExtra(SUB_MIT_MODEL, models.getIncidentUID());
                    mContext.startActivity(intent1);

                    break;
                case 2://施工中
                    Intent intent2 = new Intent(mContext, EditBeginningConstructionActivity.class);
                    intent2.putExtra(SUB_MIT_MODEL, models.getIncidentUID());
                    mContext.startActivity(intent2);

                    break;
                case 3://已完工

                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        // Posts type 4, which doubleTapRefresh in each event fragment turns into a first-page
        // reload.
        EventUtil.postEvent(new EventDoubleTapRefresh(4));
    }

    @Override
    public void onLoadMoreRequested() {
        // Sends the UID of the last row shown as the cursor; LoadMoreListener appends the result.
        RequestHandler.getInstance().getEventByPager(SPUtil.getToken(getActivity()), "GetAllConstructEventByPage",
                (mAdapter.getItem(mAdapter.getData().size() - 1)).getIncidentUID(), 1,
                10, new LoadMoreListener());
    }


    /**
     * 下拉刷新
     */
    private class RefreshListener extends RequestListener<EventInfoModel> {

        @Override
        public void onResponse(List<EventInfoModel> list) {
            super.onResponse(list);
            // The spinner is cleared whether or not rows came back.
            refreshCommon.setRefreshing(false);
            if (list != null && list.size() > 0) {
                Logger.d("下拉刷新：" + list.size());
                // Replaces all rows, discarding pages appended by load-more.
                mAdapter.setNewData(list);
                hideEmptyView();
            } else {
                showEmptyView(EmptyLayout.NODATA_ENABLE_CLICK);
            }
        }

        @Override
        public void onError() {
            // Shows a toast and the network-error view; the spinner is cleared in both callbacks.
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
            // The adapter is updated through recyclerCommon.post so the change runs on the UI
            // thread.
            recyclerCommon.post(new Runnable() {
                @Override
                public void run() {
                    if (list != null && list.size() > 0) {
                        mAdapter.addData(list);
                        mAdapter.loadMoreComplete();
                        Logger.d("加载更多：" + list.size());
                    } else {
                        // An empty page ends paging until new data is set.
                        mAdapter.loadMoreEnd();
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
                    mAdapter.loadMoreFail();
                }
            });
        }
    }

    /**
     * 收到刷新施工的消息时刷新
     */
    @Subscribe(sticky = true)
    public void onEventRefresh(String event) {
        // Every String posted on the bus reaches this method, but only "刷新施工" reloads. It goes
        // through onRefresh, so the other type-4 subscribers reload too. Being sticky, a matching
        // String posted before registration fires on registration.
        if (event.equals("刷新施工")) {
            onRefresh();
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

    /**
     * socket推送回来的事件
     */
    @Subscribe(priority = 3, sticky = true, threadMode = ThreadMode.MAIN)
    public void onSocketPushEvent(EventSocketEvent socketEvent) {
        // Runs on the main thread at priority 3, ahead of CurrentEventFragment's 2; a non-empty
        // push only reloads the first page and is not merged in.
        List<EventInfoModel> eventInfoModels = socketEvent.getEventList();
        if (eventInfoModels == null || eventInfoModels.size() == 0) return;
        requestData();
    }

    /**
     * 获取到个人信息
     */

    private class UserInfoListener extends RequestListener<SysPersonalSettingInfo> {
        @Override
        public void onResponse(SysPersonalSettingInfo result) {
            // A null profile ends the tap without any message.
            if (result != null) {
                // Saves the fetched profile as JSON through SPUtil before the owner check.
                SPUtil.putUserJson(mContext, JSON.toJSONString(result));//保存个人信息
                // Uses the row stored by the tap and applies the same owner check as the cached
                // path.
                if (result.getUserUID().equals(model.getRecordUserUID())) {
                    navigateToEdit(model);
                } else {
                    ToastUtil.showShortToast("不能编辑他人的事件");
                }
            }
        }
    }
}
