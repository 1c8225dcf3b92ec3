/*
 * Shows a vehicle's history trajectory segments in a RecyclerView, one item_car_history row per
 * BDHistoryTrajectory. Each row repeats the car number and type given at construction and adds
 * that segment's begin and end times. The row count is fixed when the adapter is built. Each
 * ViewHolder fills its view fields through ButterKnife, which uses
 * TwoOneHistoryAdapter$ViewHolder_ViewBinding.
 */
package com.bravivo.lggs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravivo.lggs.R;
import com.bravivo.lggs.model.BDHistoryTrajectory;

import java.util.ArrayList;
import java.util.List;

//路径回放时，车辆历史轨迹列表适配器
public class TwoOneHistoryAdapter extends RecyclerView.Adapter<TwoOneHistoryAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private Context mContext;
    private String carNumber, carType;
    private List<BDHistoryTrajectory> historyTraList;
    /**
     * Row count, set once in the constructor and returned by getItemCount.
     */
    private int count = 0;

    public TwoOneHistoryAdapter(Context mContext, String carNumber, String carType, List<BDHistoryTrajectory> historyTraList) {
        this.mContext = mContext;
        this.carNumber = carNumber;
        this.carType = carType;
        // The passed list must not be null, since its size is read. An empty list leaves this
        // fresh empty ArrayList and a count of 0. A non-empty list is kept by reference, but count
        // is captured now, so later additions to it are not counted.
        this.historyTraList = new ArrayList<>();
        inflater = LayoutInflater.from(mContext);
        if (historyTraList.size() > 0) {
            this.historyTraList = historyTraList;
            count = this.historyTraList.size();
        } else {
            count = 0;
        }
    }

    //创建新的容器，返回视图容器
    @Override
    public TwoOneHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row takes the parent's layout params without being added
        // yet; RecyclerView attaches it itself.
        View view = inflater.inflate(R.layout.item_car_history, parent, false);
        return new TwoOneHistoryAdapter.ViewHolder(view);
    }

    //数据绑定
    @Override
    public void onBindViewHolder(TwoOneHistoryAdapter.ViewHolder holder, int position) {
        // Only the begin and end times depend on position; the car number and type are the same on
        // every row.
        holder.tvCarNumber.setText(carNumber);
        holder.tvStartTime.setText(historyTraList.get(position).getBeginTime());
        holder.tvLeaveTime.setText(historyTraList.get(position).getEndTime());
        holder.tvCarType.setText(carType);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_hisrc)
        ImageView ivHisrc;
        @BindView(R.id.tv_car_number)
        TextView tvCarNumber;
        @BindView(R.id.tv_car_type)
        TextView tvCarType;
        @BindView(R.id.tv_startTime)
        TextView tvStartTime;
        @BindView(R.id.tv_leaveTime)
        TextView tvLeaveTime;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding once per holder lets onBindViewHolder use the fields directly on every
            // recycled holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
