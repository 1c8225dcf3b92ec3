/*
 * Prepares the shared list, pull-to-refresh and empty page in the initCommonViews hook, so a
 * subclass's initViews finds them configured. Both ways to reload, pulling and tapping the empty
 * page, end in onRefresh, which subclasses override to fetch again.
 */
package com.bravivo.lggs.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravivo.lggs.R;
import com.bravivo.lggs.view.EmptyLayout;

/**
 * 列表页 Activity 基类
 * <p>
 * BaseLazyActivity_ViewBinding binds recycler_common, refresh_common and empty_layout. Before
 * initViews the list gets a LinearLayoutManager, and pull-to-refresh and a tap on the empty page
 * call onRefresh.
 */
public abstract class BaseLazyActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    protected RecyclerView recyclerCommon;
    protected SwipeRefreshLayout refreshCommon;
    protected EmptyLayout emptyLayout;

    @Override
    void initCommonViews() {
        // Runs before initViews, so a subclass may set an adapter there without setting a layout
        // manager.
        recyclerCommon.setLayoutManager(new LinearLayoutManager(this));
        refreshCommon.setColorSchemeResources(R.color.color_top_bg);
        refreshCommon.setOnRefreshListener(this);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner is started by hand here, since only a pull gesture starts it on its
                // own.
                showRefreshCircle();
                onRefresh();
            }
        });
    }

    /**
     * Pull-to-refresh: subclasses request their data again.
     */
    @Override
    public void onRefresh() {
    }

    /**
     * Shows the refresh spinner.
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
}
