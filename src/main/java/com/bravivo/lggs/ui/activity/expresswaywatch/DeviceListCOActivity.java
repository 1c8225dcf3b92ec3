/*
 * Shows the CO/VI device list passed in under "EXTRA_VD_LIST", using the activity_co_co2 layout.
 * Tapping a row requests that device's setting info, using its UID and the stored token.
 * CoViDetailListener parses the returned device data as a single DMCOVICurrentDataInfo object and
 * shows its CO and VI values in a content dialog. No in-flight flag is kept, so each tap starts
 * its own request.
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

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.lggs.R;
import com.bravivo.lggs.adapter.DeviceListAdapter;
import com.bravivo.lggs.base.BaseActivity;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.DMCOVICurrentDataInfo;
import com.bravivo.lggs.model.DeviceBaseModel;
import com.bravivo.lggs.model.DeviceSettingInfo;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.utils.SPUtil;

import java.util.List;

public class DeviceListCOActivity extends BaseActivity {


    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    RelativeLayout llBack;

    /**
     * Set in initData from the intent; a tap indexes it by row position, so its order must match
     * the adapter's.
     */
    private List<DeviceBaseModel> coList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_co_co2;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvTitle.setText(R.string.title_facility_co_list);
        recyclerCommon.setLayoutManager(new LinearLayoutManager(this));
        // Nothing guards against repeated taps here; each tap issues a separate request and, on
        // success, shows a separate dialog.
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                DeviceBaseModel coviTollModel = coList.get(position);
                RequestHandler.getInstance().getDeviceSettingInfo(SPUtil.getToken(mContext), coviTollModel.getDeviceUID(), new CoViDetailListener());
            }
        });
    }

    @Override
    protected void initData() {
        coList = getIntent().getParcelableArrayListExtra("EXTRA_VD_LIST");
        if (coList != null) {
            recyclerCommon.setAdapter(new DeviceListAdapter(R.layout.item_device_list, coList));
        }
    }


    @OnClick(R.id.ll_back)
    void back() {
        finish();
        coList.clear();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        coList.clear();
    }


    class CoViDetailListener extends RequestListener<DeviceSettingInfo> {
        @Override
        public void onResponse(DeviceSettingInfo result) {
            super.onResponse(result);
            // Runs before the result checks, so the loading dialog is hidden on every reply path,
            // including a null result or empty data.
            hideLoadingDialog();
            // A null result returns without any message; only an empty data string produces the
            // "no detail" toast.
            if (result != null) {
                String data = result.getDeviceData();
                if (TextUtils.isEmpty(data)){
                    showToast("暂无详情信息");
                    return;
                }
                // Here the device data is one JSON object, not an array as in the board list.
                DMCOVICurrentDataInfo coviInfo = JSON.parseObject(data, DMCOVICurrentDataInfo.class);
                double coData = coviInfo.getCO_DATA();
                double viData = coviInfo.getVI_DATA();

                // Two lines of text, e.g. CO 12.5 and VI 3 give "CO数据：12.5" and "V I数据：3.0",
                // because a double is concatenated with its decimal part.
                showContentDialog("CO数据：" + coData + "\n" + "V I数据：" + viData);


            }
        }
    }
}
