/*
 * Shows the device list passed in through the launching intent under "EXTRA_BOARD_LIST". Tapping a
 * row requests that device's setting info, using the device UID and the stored token.
 * BoardDetailListener shows the progress bar and raises isRequest while the request runs, then
 * lowers both again on a response or an error. A non-empty response's device data is parsed as a
 * JSON array of DMCMSCurrentDataInfo and shown in a DeviceListCMSDialog.
 */
package com.bravivo.lggs.ui.activity.expresswaywatch;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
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
import com.bravivo.lggs.dialogs.DeviceListCMSDialog;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.DMCMSCurrentDataInfo;
import com.bravivo.lggs.model.DeviceBaseModel;
import com.bravivo.lggs.model.DeviceSettingInfo;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.utils.SPUtil;

import java.util.List;

/**
 * 情报板列表
 */

public class DeviceListCMSActivity extends BaseActivity {

    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.progress_loading)
    ProgressBar progressLoading;
    @BindView(R.id.ll_back)
    RelativeLayout llBack;

    /**
     * Read from the intent in initData and indexed by the tapped row position, so it must be the
     * same list, in the same order, that the adapter was given.
     */
    private List<DeviceBaseModel> boardList;

    /**
     * True from onBefore until onResponse or onError of the current detail request; the click
     * handler reads it to allow one request at a time.
     */
    private boolean isRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.common_recycler;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvTitle.setText(R.string.title_facility_board_list);
        recyclerCommon.setLayoutManager(new LinearLayoutManager(this));
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps made while a request is running are dropped, so a second tap before the
                // first reply starts no second request and opens no second dialog.
                if (!isRequest) {
                    DeviceBaseModel board = boardList.get(position);
                    RequestHandler.getInstance().getDeviceSettingInfo(SPUtil.getToken(mContext),
                            board.getDeviceUID(),
                            new BoardDetailListener());
                }
            }
        });
    }

    @Override
    protected void initData() {
        boardList = getIntent().getParcelableArrayListExtra("EXTRA_BOARD_LIST");
        // Without the extra no adapter is attached, so the list shows no rows and the click
        // handler is never reached.
        if (boardList != null) {
            recyclerCommon.setAdapter(new DeviceListAdapter(R.layout.item_device_list, boardList));
        }

    }

    @OnClick(R.id.ll_back)
    void back() {
        finish();
        boardList.clear();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        boardList.clear();
    }


    /**
     * Callback for the detail request; it updates the activity's isRequest flag and progress bar,
     * which is why it is an inner class.
     */
    class BoardDetailListener extends RequestListener<DeviceSettingInfo> {
        @Override
        public void onBefore() {
            isRequest = true;
            progressLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onResponse(DeviceSettingInfo result) {
            // Cleared before any branch, so the list accepts taps again even when the reply is
            // empty.
            isRequest = false;
            progressLoading.setVisibility(View.GONE);

            // A null result and an empty device-data string both end with the same "no detail"
            // toast, and no dialog is shown.
            if (result == null) {
                showToast("暂无详情信息");
            } else {
                if (TextUtils.isEmpty(result.getDeviceData())){
                    showToast("暂无详情信息");
                    return;
                }
                // The device data must be a JSON array; each element becomes one
                // DMCMSCurrentDataInfo that the dialog receives.
                List<DMCMSCurrentDataInfo> boardInfoList = JSON.parseArray(result.getDeviceData(), DMCMSCurrentDataInfo.class);

                DeviceListCMSDialog listCMSDialog = new DeviceListCMSDialog(mContext, boardInfoList);

                listCMSDialog.show();

            }
        }

        @Override
        public void onError() {
            // Without this reset a failed request would leave isRequest true and every later tap
            // would be ignored.
            isRequest = false;
            showToast("网络错误");
            progressLoading.setVisibility(View.GONE);
        }
    }
}
