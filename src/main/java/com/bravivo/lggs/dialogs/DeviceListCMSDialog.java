package com.bravivo.lggs.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.bravivo.lggs.R;
import com.bravivo.lggs.adapter.DeviceListCMSDialogAdapter;
import com.bravivo.lggs.model.DMCMSCurrentDataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 情报板发布信息弹窗
 * <p>
 * Lists what a message board currently shows: one row per DMCMSCurrentDataInfo with its
 * TEXT_INFO and LAST_UPDATE (DeviceListCMSDialogAdapter / item_cms_dialog). A null or empty list
 * shows the "no message" text instead. The close button dismisses the dialog.
 */
public class DeviceListCMSDialog extends Dialog {

    private List<DMCMSCurrentDataInfo> mBoardInfoList;

    /**
     * @param context       the activity the dialog is shown over
     * @param boardInfoList 情报板当前发布的信息, may be null
     */
    public DeviceListCMSDialog(Context context, List<DMCMSCurrentDataInfo> boardInfoList) {
        super(context);
        this.mBoardInfoList = boardInfoList != null ? boardInfoList : new ArrayList<DMCMSCurrentDataInfo>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_device_list_cms);

        RecyclerView rvCms = (RecyclerView) findViewById(R.id.rv_cms_dialog);
        TextView tvEmpty = (TextView) findViewById(R.id.tv_cms_empty);
        Button btnClose = (Button) findViewById(R.id.btn_cms_close);

        rvCms.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCms.setAdapter(new DeviceListCMSDialogAdapter(mBoardInfoList));
        if (mBoardInfoList.isEmpty()) {
            rvCms.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            rvCms.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 弹窗横向铺满（留出边距），高度随内容
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
