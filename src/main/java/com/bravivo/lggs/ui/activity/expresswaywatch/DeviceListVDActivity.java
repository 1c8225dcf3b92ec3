/*
 * Lists the devices passed in by the launching screen, and when one is tapped, fetches that
 * device's current lane data and shows it in a dialog. initData builds the adapter from the
 * intent's parcelable list. The tap listener reads the same vdList by position, records a pile
 * number and a direction label, then requests the device settings. VDDetailListener parses the
 * JSON device data into one text block per lane. Both back paths finish the activity and then
 * empty vdList.
 */
package com.bravivo.lggs.ui.activity.expresswaywatch;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.lggs.R;
import com.bravivo.lggs.adapter.DeviceListAdapter;
import com.bravivo.lggs.base.BaseActivity;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.DMVDCurrentDataInfo;
import com.bravivo.lggs.model.DeviceBaseModel;
import com.bravivo.lggs.model.DeviceSettingInfo;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.utils.SPUtil;
import com.bravivo.lggs.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceListVDActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    RelativeLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;

    private List<DeviceBaseModel> vdList;
    private String direction;
    private String pilcNo;

    @Override
    protected int getLayoutId() {
        return R.layout.common_recycler;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvTitle.setText(R.string.title_facility_vd_list);
        recyclerCommon.setLayoutManager(new LinearLayoutManager(this));
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                DeviceBaseModel vdPositionInfo = vdList.get(i);
                pilcNo = vdPositionInfo.getPileNo();
                // Directions 1 and 2 map to fixed labels. Any other value keeps the label from the
                // previous tap, or null on the first tap.
                if (vdPositionInfo.getDirection() == 1) {
                    direction = "往广州方向";
                } else if (vdPositionInfo.getDirection() == 2) {
                    direction = "往湖南方向";
                }
                RequestHandler.getInstance().getDeviceSettingInfo(SPUtil.getToken(mContext), vdPositionInfo.getDeviceUID(), new VDDetailListener());
            }
        });

    }

    @Override
    protected void initData() {
        // If the extra is missing, no adapter is set and the screen shows no rows.
        vdList = getIntent().getParcelableArrayListExtra("EXTRA_VD_LIST");
        if (vdList != null) {
            recyclerCommon.setAdapter(new DeviceListAdapter(R.layout.item_device_list, vdList));
        }
    }

    private class VDDetailListener extends RequestListener<DeviceSettingInfo> {
        @Override
        public void onBefore() {
            super.onBefore();
            showLoadingDialog(R.string.dialog_loading);
        }

        /**
         * A null result only hides the dialog. Otherwise the device data string is a JSON array of
         * lane records; each record becomes a five-line text giving lane, speed, volume, occupancy
         * and update time, and all the texts become the items of one dialog. An empty data string
         * shows a toast instead.
         */
        @Override
        public void onResponse(DeviceSettingInfo result) {
            super.onResponse(result);
            hideLoadingDialog();
            if (result != null) {
                String deviceData = result.getDeviceData();
                if (TextUtils.isEmpty(deviceData)) {
                    showToast("暂无详情信息");
                } else {
                    List<DMVDCurrentDataInfo> vdInfoList = JSON.parseArray(deviceData, DMVDCurrentDataInfo.class);
                    String laneNO;
                    String volume;
                    String speed;
                    String occupancy;
                    String upDateTime;
                    ArrayList<String> info = new ArrayList<>();

                    for (DMVDCurrentDataInfo vdInfo : vdInfoList) {

                        laneNO = String.valueOf(vdInfo.getLANE_NO());
                        volume = String.valueOf(vdInfo.getVOLUME());
                        speed = String.valueOf(vdInfo.getSPEED());
                        occupancy = String.valueOf(vdInfo.getOCCUPANCY());
                        upDateTime = vdInfo.getLAST_UPDATE();
                        // A missing update time is replaced by a fixed placeholder, so every entry
                        // keeps the same five lines.
                        if (!TextUtils.isEmpty(upDateTime))
                            info.add("车道：" + laneNO + "\n车速：" + speed + "\n车流量：" + volume + "\n占有率：" + occupancy + "\n更新时间：" + upDateTime);
                        else
                            info.add("车道：" + laneNO + "\n车速：" + speed + "\n车流量：" + volume + "\n占有率：" + occupancy + "\n更新时间：" + "无");

                    }
                    new MaterialDialog.Builder(mContext)
                            .items(info)
                            .show();
                }

            }
        }

        /**
         * On error, shows the no-history toast and hides the dialog opened in onBefore.
         */
        @Override
        public void onError() {
            super.onError();
            ToastUtil.showShortToast(R.string.toast_no_history_data);
            hideLoadingDialog();
        }
    }

    /**
     * The list is cleared after finish is requested; it is the same list the adapter was built on.
     */
    @OnClick(R.id.ll_back)
    void back() {
        finish();
        vdList.clear();
    }

    /**
     * Same cleanup as the back control, done after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        vdList.clear();
    }
}
