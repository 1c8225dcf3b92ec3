/*
 * Registers a user going on or off duty at a chosen toll station. onCreate builds the station
 * spinner from cached station JSON, with a placeholder entry at position 0 that keeps OK disabled.
 * Picking a real station enables OK and asks the server for the current duty person, whose name is
 * shown and pre-checks start work when it is non-empty. The two checkboxes behave as an exclusive
 * pair through onClick and set typework to 1 or 2. OK builds a SysDutyRecordInfo from the station
 * UID and typework, sends it as JSON with the stored token, and closes the dialog, and
 * SysDutyRecordInfoListener reports the outcome by toast.
 */
package com.bravivo.lggs.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravivo.lggs.R;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.EditedResultInfo;
import com.bravivo.lggs.model.SysDutyRecordInfo;
import com.bravivo.lggs.model.TollStationModel;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.utils.BaseDataUtil;
import com.bravivo.lggs.utils.SPUtil;
import com.bravivo.lggs.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDutyRegisterDialog extends Dialog {

    /**
     * These views are filled by ButterKnife.bind in onCreate and are null until then.
     */
    @BindView(R.id.actv_road_type)
    Spinner spinner;
    @BindView(R.id.bt_OK)
    Button btOK;
    @BindView(R.id.et_class_etc)
    TextView etClassEtc;
    @BindView(R.id.rb_start_work)
    CheckBox rbStartWork;
    @BindView(R.id.rb_off_work)
    CheckBox rbOffWork;
    private Context mContext;
    /**
     * Parallel lists whose index 0 is the placeholder with an empty UID, so spinner position n
     * maps to tollStationUID.get(n).
     */
    private List<String> tollStationName = new ArrayList<String>();
    private List<String> tollStationUID = new ArrayList<String>();
    private Map<String, String> map = new HashMap<String, String>();
    private String typeClass;
    /**
     * Duty type sent on submit, 1 for start work and 2 for off work; it is set by the checkbox
     * clicks or by a non-empty current duty name.
     */
    private byte typework;
    private String modelJson;
    /**
     * UID of the selected station, which is the empty string while the placeholder is selected.
     */
    private String stationUID ;
    private String aucTvSite;

    public UserDutyRegisterDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public UserDutyRegisterDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected UserDutyRegisterDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_user_duty_register);
        // Binding must follow setContentView so the annotated views and click handler are found in
        // the inflated layout.
        ButterKnife.bind(this);

        String stationListJson = BaseDataUtil.getStationListJson();
        List<TollStationModel> tollStationModels = JSON.parseArray(stationListJson, TollStationModel.class);
        tollStationName.add("请选择");
        tollStationUID.add("");
        // For example, with two stations the spinner shows the placeholder at position 0 and the
        // stations at positions 1 and 2.
        for (TollStationModel tollStationModel : tollStationModels) {
            tollStationName.add(tollStationModel.getTollStationName());
            tollStationUID.add(tollStationModel.getTollStationUID());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, tollStationName);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // OK starts with the disabled look, and the spinner listener switches it when a station is
        // picked.
        btOK.setBackgroundResource(R.drawable.bg_btn_cancel);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stationUID = tollStationUID.get(position);
                // The placeholder is detected by its label; selecting it disables OK and skips the
                // server request.
                if (tollStationName.get(position).equals("请选择")) {
                    btOK.setClickable(false);
                    btOK.setBackgroundResource(R.drawable.bg_btn_cancel);
                } else {
                    btOK.setClickable(true);
                    btOK.setBackgroundResource(R.drawable.bg_btn_ok);
                    //请求当前值班人员
                    RequestHandler.getInstance().getCurrentDutyPersonalName(stationUID, new RequestListener<String>() {
                        @Override
                        public void onResponse(String result) {
                            super.onResponse(result);
                            try {
                                // Any failure handling the response, including a null result, is
                                // caught and printed, and the views are left as they were.
                                JSONObject jsonObject = JSON.parseObject(result);
                                String dataVal = jsonObject.getString("DataValue");
                                etClassEtc.setText(dataVal);
                                // A non-empty current duty name pre-checks "start work".
                                if (dataVal != null && dataVal.length() > 0) {
                                    rbOffWork.setChecked(false);
                                    rbStartWork.setChecked(true);
                                    typework = 1;
                                } else {
                                    rbStartWork.setChecked(false);
                                    // With no current duty name, both boxes are cleared but
                                    // typework keeps its previous value.
                                    rbOffWork.setChecked(false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @OnClick({R.id.rb_start_work, R.id.rb_off_work, R.id.bt_OK, R.id.bt_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_start_work:
                // The click arrives after the box has toggled, so only a newly checked box clears
                // the other one and sets typework; unchecking leaves typework unchanged.
                if (rbStartWork.isChecked()) {
                    rbOffWork.setChecked(false);
                    typeClass = "1";
                    // Byte.valueOf parses the string, giving 1 here and 2 in the off-work case.
                    typework = Byte.valueOf(typeClass);
                }
                break;
            case R.id.rb_off_work:
                if (rbOffWork.isChecked()) {
                    rbStartWork.setChecked(false);
                    typeClass = "2";
                    typework = Byte.valueOf(typeClass);
                    ToastUtil.showShortToast("你点了下班登记！");
                }
                break;
            case R.id.bt_OK:
                commitRegister();
                break;
            case R.id.bt_cancel:
                this.dismiss();
                break;
        }

    }

    /**
     * 提交参数
     */
    private void commitRegister() {
        SysDutyRecordInfo info = new SysDutyRecordInfo();
        // Submitting needs one checked box; typework then holds the value from the latest check or
        // from the duty-name response.
        if (!rbStartWork.isChecked() && !rbOffWork.isChecked()) {
            ToastUtil.showShortToast(R.string.toast_commuter_choose);
        } else {
            info.setTollStationUID(stationUID);
            info.setDutyType(typework);
            modelJson = JSON.toJSONString(info);
            //保存值班人员信息
            RequestHandler.getInstance().saveSysDutyRecordInfo(SPUtil.getToken(mContext), modelJson, new SysDutyRecordInfoListener());
            // The dialog closes right after the request is sent, and the outcome arrives later as
            // a toast from SysDutyRecordInfoListener.
            UserDutyRegisterDialog.this.dismiss();
        }
    }

    /**
     * 提交登记网络请求回调
     */
    class SysDutyRecordInfoListener extends RequestListener<EditedResultInfo> {
        @Override
        public void onResponse(EditedResultInfo result) {
            super.onResponse(result);
            // State 1 shows the success toast and state 0 the failure toast; a null result or any
            // other state shows nothing.
            if (result != null) {
                if (result.getState() == 1) {
                    ToastUtil.showShortToast(R.string.toast_check_succeed);
                } else if (result.getState() == 0) {
                    ToastUtil.showShortToast(R.string.toast_check_lose);
                }
            }
        }
    }
}
