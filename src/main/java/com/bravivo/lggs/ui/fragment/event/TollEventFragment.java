/*
 * Lists toll events page by page and opens a detail screen for a tapped event. initData shows the
 * list or a text view depending on the "P0403," permission code, sets up the adapter and loads the
 * first page. A refresh goes through an EventDoubleTapRefresh of type 4, whose handler calls
 * requestData, and TollEventByRefresh then replaces the whole list. Reaching the end of the list
 * asks for the page after the last loaded event, and TollEventByPage appends it. A sticky "刷新收费"
 * string also starts a refresh.
 */
package com.bravivo.lggs.ui.fragment.event;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.bravivo.lggs.R;
import com.bravivo.lggs.adapter.TollEventListAdapter;
import com.bravivo.lggs.base.BaseLazyFragment;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.event.EventDoubleTapRefresh;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.TollStationEventInfo;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.ui.activity.event.DetailTollEventActivity;
import com.bravivo.lggs.utils.SPUtil;
import com.bravivo.lggs.utils.ToastUtil;
import com.bravivo.lggs.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class TollEventFragment extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    //事件id
    public static final String EXTRA_EVENT_UID = "eventId";
    /**
     * Both constants are Intent extra keys, used to pass the tapped event's UID and type name to
     * DetailTollEventActivity.
     */
    public static final String EXTRA_EVENT_TYPE_NAME = "eventTypeName";
    @BindView(R.id.fl_context)
    FrameLayout flContext;
    @BindView(R.id.text_view)
    TextView textViews;
    private TollEventListAdapter mAdapter;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_recycler_view, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // The "" default lets contains run without a null check. Without the code, the list
        // container is hidden and the text view is shown, but the data request still runs.
        String allPower = SPUtil.getString(mContext, "LoginActivityAllPower", "");
        if (allPower.contains("P0403,")) {
            flContext.setVisibility(View.VISIBLE);
            textViews.setVisibility(View.GONE);
        } else {
            flContext.setVisibility(View.GONE);
            textViews.setVisibility(View.VISIBLE);
        }
        initAdapter();
        requestData();

    }

    //请求数据
    private void requestData() {
        String token = SPUtil.getToken(getActivity());
        // An empty cursor asks for the first page; the same 1 and 10 are also passed when loading
        // more.
        RequestHandler.getInstance().getTollEventByPager(token, "", 1, 10, new TollEventByRefresh());
    }

    /**
     * 适配器
     */
    private void initAdapter() {
        //recyclerview设置适配器
        mAdapter = new TollEventListAdapter(new ArrayList<TollStationEventInfo>());
        recyclerCommon.setAdapter(mAdapter);
        //加载更多
        mAdapter.setOnLoadMoreListener(this);
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The tapped row's item is cast to TollStationEventInfo to read its UID and type
                // name.
                TollStationEventInfo data = (TollStationEventInfo) baseQuickAdapter.getItem(i);
                Intent intent = new Intent(getActivity(),
                        DetailTollEventActivity.class);
                intent.putExtra(EXTRA_EVENT_UID, data.getEventUID());
                intent.putExtra(EXTRA_EVENT_TYPE_NAME, data.getEventTypeName());
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Unlike TollDataFragment, this does not call super.onRefresh; the reload happens only
        // through doubleTapRefresh.
        EventUtil.postEvent(new EventDoubleTapRefresh(4));
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMoreRequested() {
        String token = SPUtil.getToken(getActivity());
        // The last loaded event's UID is the cursor for the next page, so this needs at least one
        // item already in the adapter.
        TollStationEventInfo data = mAdapter.getItem(mAdapter.getData().size() - 1);
        RequestHandler.getInstance().getTollEventByPager(token, data.getEventUID(), 1, 10, new TollEventByPage());
    }


    private class TollEventByRefresh extends RequestListener<TollStationEventInfo> {
        @Override
        public void onResponse(List<TollStationEventInfo> o) {
            if (refreshCommon != null) {
                refreshCommon.setRefreshing(false);
            }
            if (o == null || o.size() == 0) {
                showEmptyView(EmptyLayout.NODATA_ENABLE_CLICK);
            } else {
                // setNewData replaces every row, so a refresh drops pages appended earlier, and
                // the next load-more continues from the new last item.
                mAdapter.setNewData(o);
                hideEmptyView();
                Logger.d("收费事件数量" + o.size());
            }
        }

        @Override
        public void onError() {
            ToastUtil.showShortToast(R.string.toast_refresh_error);
            if (refreshCommon != null) {
                refreshCommon.setRefreshing(false);
            }
            showEmptyView(EmptyLayout.NETWORK_ERROR);
        }
    }


    private class TollEventByPage extends RequestListener<TollStationEventInfo> {
        @Override
        public void onResponse(final List<TollStationEventInfo> o) {
            // Adapter changes are posted to the RecyclerView's message queue instead of being made
            // inside the callback.
            recyclerCommon.post(new Runnable() {
                @Override
                public void run() {
                    if (o != null && o.size() > 0) {
                        mAdapter.addData(o);
                        mAdapter.loadMoreComplete();
                        Logger.d("加载更多：" + o.size());
                    } else {
                        // An empty or null page ends load-more for this list and shows a no-more
                        // toast.
                        mAdapter.loadMoreEnd();
                        ToastUtil.showShortToast(R.string.toast_no_more);
                    }
                }
            });

        }

        @Override
        public void onError() {
            // The base error handling runs first; then loadMoreFail is posted the same way as on
            // the success path.
            super.onError();
            recyclerCommon.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreFail();
                }
            });
        }
    }


    @Subscribe(sticky = true)
    public void onEventRefresh(String eventType) {
        // The match is exact, so TollDataFragment's "刷新收费数据" string does not trigger this handler.
        if (eventType.equals("刷新收费")) {
            this.onRefresh();
            EventUtil.removeStickyEvent("刷新收费");
        }
    }


    @Subscribe()
    public void doubleTapRefresh(EventDoubleTapRefresh doubleTapRefresh) {
        if (doubleTapRefresh.getDoubleTapType() == 4) {
            requestData();
        }
    }
}
