/*
 * Defers the first data load until the page both is visible and has views, which suits fragments a
 * ViewPager creates before showing them. lazyLoad is called from both onViewCreated and
 * setUserVisibleHint, since either can come last, and two flags make it run once per view
 * lifetime. onDestroyView resets the flags, unregisters and unbinds, so a recreated view loads
 * again.
 */
package com.bravivo.lggs.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bravivo.lggs.R;
import com.bravivo.lggs.eventbus.event.EventToLogin;
import com.bravivo.lggs.view.EmptyLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 懒加载列表 Fragment 基类
 * <p>
 * BaseLazyFragment_ViewBinding binds recycler_common, refresh_common and empty_layout; the list
 * gets a LinearLayoutManager, and pull-to-refresh and a tap on the empty page call onRefresh.
 * initData runs when the page is first visible with its views made, then EventBus is registered.
 */
public abstract class BaseLazyFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    protected Context mContext;

    protected RecyclerView recyclerCommon;
    protected SwipeRefreshLayout refreshCommon;
    protected EmptyLayout emptyLayout;

    private Unbinder mUnbinder;

    /**
     * The views are made and bound.
     */
    private boolean isViewCreated;

    /**
     * initData has run for these views.
     */
    private boolean isDataLoaded;

    /**
     * Inflates the layout and returns its root view.
     */
    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Loads the data when the page is first visible.
     */
    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subclasses inflate the layout themselves and binding runs on the returned root, so that
        // layout must contain the three shared ids.
        View rootView = initView(inflater, container, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, rootView);
        recyclerCommon.setLayoutManager(new LinearLayoutManager(mContext));
        refreshCommon.setColorSchemeResources(R.color.color_top_bg);
        refreshCommon.setOnRefreshListener(this);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRefreshCircle();
                onRefresh();
            }
        });
        // Set only after the shared views are configured, so a later lazyLoad never sees them half
        // set up.
        isViewCreated = true;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a page that is already visible when its view is made, such as the first page of a
        // pager.
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint can arrive before onCreateView, when there are no views yet; lazyLoad then does
        // nothing, and the later onViewCreated call does the load.
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    /**
     * Calls initData and registers with EventBus once the views exist and the page is visible.
     */
    private void lazyLoad() {
        // Example: hint true arrives with no view yet and this returns. onViewCreated then finds
        // the view, the hint and no load, and runs initData once. A later hint toggle returns on
        // isDataLoaded.
        if (!isViewCreated || isDataLoaded || !getUserVisibleHint()) {
            return;
        }
        // Set before initData, so a hint change triggered from inside initData cannot start a
        // second load.
        isDataLoaded = true;
        initData();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing both flags lets the next view of this instance load again once shown.
        isViewCreated = false;
        isDataLoaded = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * Pull-to-refresh: subclasses request their data again.
     */
    @Override
    public void onRefresh() {
    }

    /**
     * Shows the refresh spinner before the first request.
     */
    public void showRefreshCircle() {
        refreshCommon.setRefreshing(true);
    }

    /**
     * 显示空白/错误页
     *
     * @param type EmptyLayout type: 1 load failed, 2 loading, 3 no data (with text), 5 no data (tap to refresh)
     */
    public void showEmptyView(int type) {
        emptyLayout.setErrorType(type);
    }

    /**
     * 隐藏空白/错误页
     */
    public void hideEmptyView() {
        emptyLayout.dismiss();
    }

    /**
     * The host activity returns to login; this only gives every subclass a subscriber method,
     * which EventBus 3.0 requires on register.
     */
    @Subscribe
    public void onEventToLogin(EventToLogin eventToLogin) {
    }
}
