/*
 * Shows a message board's current texts in a vertical RecyclerView, or an empty-state text when
 * there are none. The list comes in through the constructor and is only read in onCreate, where it
 * feeds the adapter and decides which of the two views is visible. The close button only
 * dismisses.
 */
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

import java.util.List;

/**
 * 情报板发布信息弹窗
 * <p>
 * Lists a message board's current texts with their update times; an empty list shows the "no
 * message" text.
 */
public class DeviceListCMSDialog extends Dialog {

    /**
     * Kept from construction until onCreate. It must not be null, because onCreate calls isEmpty
     * on it.
     */
    private List<DMCMSCurrentDataInfo> mBoardInfoList;

    /**
     * @param context       the activity the dialog is shown over
     * @param boardInfoList the board's current texts
     */
    public DeviceListCMSDialog(Context context, List<DMCMSCurrentDataInfo> boardInfoList) {
        super(context);
        this.mBoardInfoList = boardInfoList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android refuses a window feature request once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_device_list_cms);

        RecyclerView rvCms = findViewById(R.id.rv_cms_dialog);
        TextView tvEmpty = findViewById(R.id.tv_cms_empty);
        Button btnClose = findViewById(R.id.btn_cms_close);

        rvCms.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is attached even for an empty list; only the visibility switch below hides
        // it.
        rvCms.setAdapter(new DeviceListCMSDialogAdapter(mBoardInfoList));
        // Exactly one of the list and the empty text ends up visible.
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

        // Full width within the margins, as high as the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
