/*
 * Shows the list of vehicle usage plans handed over through a sticky event bus event. The
 * subscriber takes the list and removes the sticky copy. It then sorts the list by its natural
 * order and gives it to a fresh adapter on the shared recycler layout.
 */
package com.bravivo.lggs.ui.activity.car;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.lggs.R;
import com.bravivo.lggs.adapter.CarPlanListAdapter;
import com.bravivo.lggs.base.BaseActivity;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.model.IntVclDrivedRecordInfo;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CarPlanActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    CarPlanListAdapter planListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.common_recycler;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvTitle.setText("用车计划");
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // Reverse layout places adapter items from the end toward the start, so the sorted order
        // appears reversed on screen.
        manager.setStackFromEnd(true);
        manager.setReverseLayout(true);
        recyclerCommon.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.ll_back)
    public void onClick() {
        finish();
    }

    @Subscribe(sticky = true)
    public void getCarPlan(List<IntVclDrivedRecordInfo> planList) {
        // Removed at once so the same list is not delivered again when a later subscriber
        // registers.
        EventUtil.removeStickyEvent(planList);
        Collections.sort(planList);
        planListAdapter = new CarPlanListAdapter(planList);
        planListAdapter.getItem(planList.size() - 1);
        recyclerCommon.setAdapter(planListAdapter);
    }
}
