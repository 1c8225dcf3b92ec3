/*
 * Plain RecyclerView adapter that inflates item_co_list rows for a list of devices. Each holder's
 * three text views are filled by ButterKnife in the holder constructor, then onBindViewHolder
 * passes that position's device to bindModel. The row count is captured once in the constructor
 * rather than read from the list.
 */
package com.bravivo.lggs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravivo.lggs.R;
import com.bravivo.lggs.model.DeviceBaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * CO2 列表
 */
public class DeviceListCOAdapter extends RecyclerView.Adapter<DeviceListCOAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<DeviceBaseModel> mDeviceList;
    /**
     * getItemCount returns this value, and only the constructor sets it, so later size changes of
     * the passed list do not change the number of rows.
     */
    private int count;

    public DeviceListCOAdapter(Context context, List<DeviceBaseModel> list) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDeviceList = new ArrayList<>();
        // An empty list keeps the fresh ArrayList with a count of 0. A non-empty list is kept by
        // reference, not copied, and its size at this moment becomes the count.
        if (list.size() > 0) {
            mDeviceList = list;
            count = mDeviceList.size();
        } else {
            count = 0;
        }
    }

    @Override
    public DeviceListCOAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {
        // Inflating with the parent but attachToRoot false lets the RecyclerView apply the row's
        // layout params and attach the view itself.
        View mRootView = mInflater.inflate(R.layout.item_co_list, parent, false);
        return new DeviceListCOAdapter.ViewHolder(mRootView);
    }

    @Override
    public void onBindViewHolder(DeviceListCOAdapter.ViewHolder holder, final int position) {
        holder.bindModel(mDeviceList.get(position));
    }

    @Override
    public int getItemCount() {
        return count;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_pile)
        TextView tvPile;
        @BindView(R.id.tv_co_concentration)
        TextView tvCoConcentration;
        @BindView(R.id.tv_co2_concentration)
        TextView tvCo2Concentration;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor means the @BindView fields are set before
            // onBindViewHolder first calls bindModel on this holder.
            ButterKnife.bind(this, itemView);
        }

        public void bindModel(DeviceBaseModel model) {
        }
    }
}
