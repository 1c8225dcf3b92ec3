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
 * 懒加载列表 Fragment 基类（ViewPager 的页面）。
 * <p>
 * initView 返回根布局后绑定 View：recycler_common、refresh_common、empty_layout 由
 * BaseLazyFragment_ViewBinding 绑定（子类没有自己的 ViewBinder 时由 BaseLazyFragment_ViewBinder 找到），
 * 列表没有 LayoutManager 时给一个 LinearLayoutManager，下拉刷新交给 onRefresh。
 * 页面第一次对用户可见且 View 已创建时才调用 initData，然后注册 EventBus；onDestroyView 时注销并解绑。
 */
public abstract class BaseLazyFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    protected Context mContext;

    protected RecyclerView recyclerCommon;
    protected SwipeRefreshLayout refreshCommon;
    protected EmptyLayout emptyLayout;

    private Unbinder mUnbinder;

    /**
     * View 已创建
     */
    private boolean isViewCreated;

    /**
     * initData 已经调用过
     */
    private boolean isDataLoaded;

    /**
     * 加载布局并返回根 View
     */
    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 页面第一次可见时加载数据
     */
    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = initView(inflater, container, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, rootView);
        if (recyclerCommon != null && recyclerCommon.getLayoutManager() == null) {
            recyclerCommon.setLayoutManager(new LinearLayoutManager(mContext));
        }
        if (refreshCommon != null) {
            refreshCommon.setColorSchemeResources(R.color.color_top_bg);
            refreshCommon.setOnRefreshListener(this);
        }
        if (emptyLayout != null) {
            emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRefreshCircle();
                    onRefresh();
                }
            });
        }
        isViewCreated = true;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    /**
     * View 已创建、页面可见且还没加载过时：initData，然后注册 EventBus。
     */
    private void lazyLoad() {
        if (!isViewCreated || isDataLoaded || !getUserVisibleHint()) {
            return;
        }
        isDataLoaded = true;
        initData();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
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
     * 下拉刷新，子类重写后重新请求数据。
     */
    @Override
    public void onRefresh() {
    }

    /**
     * 显示下拉刷新的圆圈（第一次请求之前）
     */
    public void showRefreshCircle() {
        if (refreshCommon != null) {
            refreshCommon.setRefreshing(true);
        }
    }

    /**
     * 显示空白/错误页
     *
     * @param type EmptyLayout 的类型：1 加载失败，2 加载中，3 无数据（可带文字），5 无数据（可点击刷新）
     */
    public void showEmptyView(int type) {
        if (emptyLayout != null) {
            emptyLayout.setErrorType(type);
        }
    }

    /**
     * 隐藏空白/错误页
     */
    public void hideEmptyView() {
        if (emptyLayout != null) {
            emptyLayout.dismiss();
        }
    }

    /**
     * 返回登录由宿主 Activity 处理，这里什么也不做；它保证每个子类都有订阅方法，
     * EventBus 3.0 注册时不会抛异常。
     */
    @Subscribe
    public void onEventToLogin(EventToLogin eventToLogin) {
    }
}
