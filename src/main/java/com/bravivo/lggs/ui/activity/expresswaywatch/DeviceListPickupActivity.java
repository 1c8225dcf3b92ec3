/*
 * Shows one toll station's cameras as a single-column list grouped under section headers, and
 * opens a camera's detail screen when a row is tapped. initData reads the station ids and road UID
 * from the launching intent and requests the station's devices with type 4. DeviceBaseInfoListener
 * turns the reply into the list field and builds the adapter from it. The tap listener in
 * initViews reads that same list, so row positions and list indexes line up, headers included. The
 * road UID goes both into the adapter and into the detail screen's extras.
 */
package com.bravivo.lggs.ui.activity.expresswaywatch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.lggs.R;
import com.bravivo.lggs.adapter.DeviceListPickupAdapter;
import com.bravivo.lggs.base.BaseActivity;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.event.EventCameraDetail;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.DeviceBase;
import com.bravivo.lggs.model.DeviceBaseModel;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.utils.SPUtil;
import com.bravivo.lggs.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收费站监控
 */
public class DeviceListPickupActivity extends BaseActivity {

    /**
     * Extra keys for the detail screen: the UID key carries the road UID, and the type key is
     * always sent with the value 100.
     */
    public final static String EXTRA_PICKUP_TYPE = "EXTRA_PICKUP_TYPE";
    public final static int EXTRA_PICKUP_TYPE_INT = 4;
    public final static String EXTRA_PICKUP_UID = "UID";

    @BindView(R.id.ll_back)
    RelativeLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.progress_loading)
    ProgressBar progressLoading;
    private String roadUIDL;
    /**
     * Rows in display order, headers included. It stays null until the first non-null reply, which
     * is also when the adapter is set, so no tap can reach it earlier.
     */
    private List<DeviceBase> list;
    private String roadUID;

    @Override
    protected int getLayoutId() {
        return R.layout.common_recycler;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvTitle.setText("收费站监控列表");
        recyclerCommon.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                DeviceBase item = list.get(position);
                // Header rows carry no device, so taps on them are ignored.
                if (item.isHeader)return;
                DeviceBaseModel item1 = item.t;
                EventCameraDetail event = new EventCameraDetail();
                event.setCameraModel(item1);
                event.setDirectionType(item1.getDirection());
                // The selected camera and its direction go out as a sticky event before the detail
                // screen starts; the intent itself carries only the road UID and the type.
                EventUtil.postStickyEvent(event);
                /*传值 uid 、deviceType*/
                Intent intent = new Intent(mContext, DetailCameraActivity.class);
                intent.putExtra(EXTRA_PICKUP_UID, roadUID);
                intent.putExtra(EXTRA_PICKUP_TYPE, 100);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // If either extra is absent, null is passed on to the request or the adapter.
        String stationIds = intent.getStringExtra("EXTRA_TOLL_UID");
        roadUID = intent.getStringExtra("EXTRA_TOLL_ROAD_UID");
        RequestHandler.getInstance().getGetTollStationDeviceInfo(SPUtil.getToken(mContext), stationIds, 4, new DeviceBaseInfoListener());
    }

    private class DeviceBaseInfoListener extends RequestListener<DeviceBaseModel> {

        /**
         * Shows the loading dialog before the request; onResponse and onError both hide it.
         */
        @Override
        public void onBefore() {
            super.onBefore();
            showLoadingDialog(R.string.dialog_upload_data);
        }

        /**
         * Sorts devices by position type into plaza, booth and other groups, then joins the
         * non-empty groups, each after its own header. For types 2, 1, 3, 1 in reply order A, B,
         * C, D, the list becomes plaza header, B, D, booth header, A, other header, C. Devices
         * with any other type are dropped, and an empty reply gives an empty list with no headers.
         */
        @Override
        public void onResponse(List<DeviceBaseModel> result) {
            super.onResponse(result);
            hideLoadingDialog();
            if (result != null) {
                list = new ArrayList<>();
                List<DeviceBase> list1 = new ArrayList<>();
                List<DeviceBase> list2 = new ArrayList<>();
                List<DeviceBase> list3 = new ArrayList<>();
                for (DeviceBaseModel item : result) {
                    switch (item.getDevicePositionType()) { /*1：广场  2：岗亭  3：其他*/
                        case 1:
                            list1.add(new DeviceBase(item));
                            break;
                        case 2:
                            list2.add(new DeviceBase(item));
                            break;
                        case 3:
                            list3.add(new DeviceBase(item));
                            break;
                    }
                }

                /* 添加广场Header*/
                if (list1 != null && list1.size() > 0) {
                    list.add(new DeviceBase(true, "广场"));
                    list.addAll(list1);
                }
                /* 添加岗亭Header*/
                if (list2 != null && list2.size() > 0) {
                    list.add(new DeviceBase(true, "岗亭"));
                    list.addAll(list2);
                }
                /* 添加其他 Header*/
                if (list3 != null && list3.size() > 0) {
                    list.add(new DeviceBase(true, "其他"));
                    list.addAll(list3);
                }

                // A new adapter is made for each reply, so a repeat reply replaces the whole list.
                DeviceListPickupAdapter adapter = new DeviceListPickupAdapter(R.layout.item_device_list, R.layout.item_section_head, list, roadUID);
                recyclerCommon.setAdapter(adapter);
            } else {
                // A null reply leaves the list and adapter as they were and only shows a no-data
                // toast.
                ToastUtil.showShortToast("暂无数据，请稍后再试");
            }
        }

        @Override
        public void onError() {
            super.onError();
            ToastUtil.showShortToast("网络错误，请稍后再试");
            hideLoadingDialog();
        }
    }

    @OnClick(R.id.ll_back)
    void doClickBack() {
        mContext.finish();
    }
}
