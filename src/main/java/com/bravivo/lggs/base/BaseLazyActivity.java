package com.bravivo.lggs.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravivo.lggs.R;
import com.bravivo.lggs.view.EmptyLayout;

/**
 * 列表页 Activity 基类：布局里有 recycler_common（RecyclerView）、refresh_common（SwipeRefreshLayout）
 * 和 empty_layout（EmptyLayout），由 BaseLazyActivity_ViewBinding 绑定。
 * <p>
 * 绑定之后、initViews 之前：列表给一个默认的 LinearLayoutManager（子类可以再换），下拉刷新和点击
 * 空白/错误页都交给 onRefresh。
 */
public abstract class BaseLazyActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    protected RecyclerView recyclerCommon;
    protected SwipeRefreshLayout refreshCommon;
    protected EmptyLayout emptyLayout;

    @Override
    void initCommonViews() {
        if (recyclerCommon != null && recyclerCommon.getLayoutManager() == null) {
            recyclerCommon.setLayoutManager(new LinearLayoutManager(this));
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
    }

    /**
     * 下拉刷新，子类重写后重新请求数据。
     */
    @Override
    public void onRefresh() {
    }

    /**
     * 显示下拉刷新的圆圈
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
}
