/*
 * Shows seven toggles for alarm notification types and saves each change straight away. initData
 * loads the user's settings record, whose alarm part is a JSON string that is parsed into
 * alarmContent and drawn onto the toggles. A toggle click flips the matching flag, writes
 * alarmContent back into settingInfo as JSON and posts the whole record. If the save fails,
 * setType uses checkType, the code of the last toggle clicked, to put that flag back and redraw.
 * The toggle handlers rely on alarmContent and settingInfo having been set by a successful load.
 */
package com.bravivo.lggs.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bravivo.lggs.R;
import com.bravivo.lggs.base.BaseActivity;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.AlarmContent;
import com.bravivo.lggs.model.EditedResultInfo;
import com.bravivo.lggs.model.SysPersonalSettingInfo;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.utils.SPUtil;
import com.bravivo.lggs.utils.ToastUtil;
import com.bravivo.lggs.view.EmptyLayout;

public class MessageSettingActivity extends BaseActivity {
    /**
     * Codes stored in checkType to remember which toggle changed last; the starting value 0
     * matches none of them.
     */
    public static final int TYPE_LZ = 1;    //高速公路车辆事件
    public static final int TYPE_XZ = 2;    //行政车辆事件
    public static final int TYPE_JY = 3;    //救援车辆事件
    public static final int TYPE_YH = 4;    //养护车辆事件
    public static final int TYPE_LKYW = 5;    //两客一危车辆事件
    public static final int TYPE_JTSG = 6;    //交通事故
    public static final int TYPE_SG = 7;    //施工事件
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tog_road_administration)
    ToggleButton togRoadAdministration;
    @BindView(R.id.tog_administration)
    ToggleButton togAdministration;
    @BindView(R.id.tog_traffic)
    ToggleButton togTraffic;
    @BindView(R.id.tog_construction)
    ToggleButton togConstruction;
    @BindView(R.id.tog_help)
    ToggleButton togHelp;
    @BindView(R.id.tog_maintain)
    ToggleButton togMaintain;
            @BindView(R.id.tog_bus_danger)
    ToggleButton togBusDanger;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * Set by onClick before each save and read by setType after a failure, so only the latest
     * change can be undone.
     */
    private int checkType = 0;
    /**
     * The whole settings record from the load, which each save resends with its alarm JSON
     * replaced.
     */
    private SysPersonalSettingInfo settingInfo;
    /**
     * Parsed alarm flags. onClick and setType change them, and setToggleCheckState copies them
     * onto the toggles.
     */
    private AlarmContent alarmContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_message_setting;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvTitle.setText(R.string.title_user_message_setting);
    }

    @Override
    protected void initData() {
        // Sends the token from SPUtil, and the reply goes to personalSettingInfoListener, which
        // fills settingInfo and alarmContent.
        RequestHandler.getInstance().getSysPersonalSettingInfo(SPUtil.getToken(mContext), new personalSettingInfoListener());
    }

    /**
     * Sets every toggle from alarmContent. setChecked changes the shown state without running the
     * click handlers, so redrawing does not start a save.
     */
    private void setToggleCheckState() {
        togBusDanger.setChecked(alarmContent.isBusDangerousAlarm());
        togHelp.setChecked(alarmContent.isRescueVehicleAlarm());
        togMaintain.setChecked(alarmContent.isCuringVehicleAlarm());
        togAdministration.setChecked(alarmContent.isAdministrativeVehicleAlarm());
        togRoadAdministration.setChecked(alarmContent.isHighwaysVehicleAlarm());
        togConstruction.setChecked(alarmContent.isConstructionEventAlarm());
        togTraffic.setChecked(alarmContent.isTrafficAccidentAlarm());
    }

    /**
     * A ToggleButton flips its state before the click listener runs, so isChecked already holds
     * the new value that each case copies into its flag. For example, switching the rescue toggle
     * on sets checkType to TYPE_JY and the rescue flag to true before the save.
     */
    @OnClick({R.id.tog_road_administration, R.id.tog_administration, R.id.tog_help, R.id.tog_maintain, R.id.tog_bus_danger, R.id.tog_construction, R.id.tog_traffic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tog_road_administration:
                checkType = TYPE_LZ;
                if (togRoadAdministration.isChecked()) {
                    alarmContent.setHighwaysVehicleAlarm(true);
                } else {
                    alarmContent.setHighwaysVehicleAlarm(false);
                }
                break;
            case R.id.tog_administration:
                checkType = TYPE_XZ;
                if (togAdministration.isChecked()) {
                    alarmContent.setAdministrativeVehicleAlarm(true);
                } else {
                    alarmContent.setAdministrativeVehicleAlarm(false);
                }
                break;
            case R.id.tog_help:
                checkType = TYPE_JY;
                if (togHelp.isChecked()) {
                    alarmContent.setRescueVehicleAlarm(true);
                } else {
                    alarmContent.setRescueVehicleAlarm(false);
                }
                break;
            case R.id.tog_maintain:
                checkType = TYPE_YH;
                if (togMaintain.isChecked()) {
                    alarmContent.setCuringVehicleAlarm(true);
                } else {
                    alarmContent.setCuringVehicleAlarm(false);
                }
                break;
            case R.id.tog_bus_danger:
                checkType = TYPE_LKYW;
                if (togBusDanger.isChecked()) {
                    alarmContent.setBusDangerousAlarm(true);
                } else {
                    alarmContent.setBusDangerousAlarm(false);
                }
                break;
            case R.id.tog_traffic:
                checkType = TYPE_JTSG;
                if (togTraffic.isChecked()) {
                    alarmContent.setTrafficAccidentAlarm(true);
                } else {
                    alarmContent.setTrafficAccidentAlarm(false);
                }
                break;
            case R.id.tog_construction:
                checkType = TYPE_SG;
                if (togConstruction.isChecked()) {
                    alarmContent.setConstructionEventAlarm(true);
                } else {
                    alarmContent.setConstructionEventAlarm(false);
                }
                break;
        }
        // The alarm flags travel as a JSON string inside the settings record, so they are
        // serialised again before every post.
        settingInfo.setAlarmContent(JSON.toJSONString(alarmContent));
        postSettingInfo();
    }

    private void postSettingInfo() {
        // Posts the full record as JSON, and EditedResultInfoListener decides whether the change
        // stands.
        RequestHandler.getInstance().saveSysPersonalSettingInfo(JSON.toJSONString(settingInfo), new EditedResultInfoListener());
    }

    /**
     * A null reply, a state of 0 or a request error each roll back the last toggle. Any other
     * state leaves the change in place with no message.
     */
    private class EditedResultInfoListener extends RequestListener<EditedResultInfo> {
        @Override
        public void onBefore() {
            showLoadingDialog("正在请求网络");
        }

        @Override
        public void onResponse(EditedResultInfo result) {
            hideLoadingDialog();
            if (result == null) {
                setType();
                ToastUtil.showShortToast(R.string.toast_request_error);
            } else {
                if (result.getState() == 0) {
                    setType();
                    ToastUtil.showShortToast(R.string.toast_request_error);
                }
            }
        }

        @Override
        public void onError() {
            super.onError();
            hideLoadingDialog();
            setType();
            ToastUtil.showShortToast(R.string.toast_request_error);
        }
    }

    /**
     * Called after a failed save. It copies the previous (opposite) checked state of the last changed toggle
     * back into alarmContent and then redraws all toggles from alarmContent.
     */
    private void setType() {
        // Example: a failed attempt to switch traffic off leaves togTraffic unchecked, so the
        // TYPE_JTSG case sets the flag back to true and the redraw checks the toggle again.
        switch (checkType) {
            case TYPE_LZ:
                if (!togRoadAdministration.isChecked()) {
                    alarmContent.setHighwaysVehicleAlarm(true);
                } else {
                    alarmContent.setHighwaysVehicleAlarm(false);
                }
                break;
            case TYPE_XZ:
                checkType = 2;
                if (!togAdministration.isChecked()) {
                    alarmContent.setAdministrativeVehicleAlarm(true);
                } else {
                    alarmContent.setAdministrativeVehicleAlarm(false);
                }
                break;
            case TYPE_JY:
                if (!togHelp.isChecked()) {
                    alarmContent.setRescueVehicleAlarm(true);

                } else {
                    alarmContent.setRescueVehicleAlarm(false);
                }
                break;
            case TYPE_YH:
                if (!togMaintain.isChecked()) {
                    alarmContent.setCuringVehicleAlarm(true);
                } else {
                    alarmContent.setCuringVehicleAlarm(false);
                }
                break;
            case TYPE_LKYW:
                if (!togBusDanger.isChecked()) {
                    alarmContent.setBusDangerousAlarm(true);
                } else {
                    alarmContent.setBusDangerousAlarm(false);
                }
                break;
            case TYPE_JTSG:
                checkType = 6;
                if (!togTraffic.isChecked()) {
                    alarmContent.setTrafficAccidentAlarm(true);

                } else {
                    alarmContent.setTrafficAccidentAlarm(false);
                }
                break;
            case TYPE_SG:
                if (!togConstruction.isChecked()) {
                    alarmContent.setConstructionEventAlarm(true);

                } else {
                    alarmContent.setConstructionEventAlarm(false);
                }
                break;
        }
        // Redraws all seven toggles from alarmContent, not just the one rolled back.
        setToggleCheckState();
    }

    /**
     * Loads the saved settings and sets the empty layout to loading, no data or network error.
     */
    private class personalSettingInfoListener extends RequestListener<SysPersonalSettingInfo> {
        @Override
        public void onBefore() {
            // loading state
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        }

        @Override
        public void onResponse(SysPersonalSettingInfo result) {
            // A missing record leaves settingInfo and alarmContent unset and shows the no-data
            // state.
            if (result == null) {
                // no data state
                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            } else {
                // Kept so that later saves can send back the rest of the record along with the new
                // alarm JSON.
                settingInfo = result;
                String alarmContentJson = result.getAlarmContent();
                if (!TextUtils.isEmpty(alarmContentJson)) {
                    // fastjson builds alarmContent from the stored string. The toggles are drawn
                    // and the empty layout is hidden only after this succeeds.
                    alarmContent = JSON.parseObject(alarmContentJson, AlarmContent.class);
                    setToggleCheckState();
                    emptyLayout.dismiss();
                } else {
                    // An empty alarm string shows the no-data state even though settingInfo has
                    // been kept.
                    emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
                }
            }
        }

        @Override
        public void onError() {
            // network error state
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    /**
     * Bound to the back area, which has no view field in this class.
     */
    @OnClick(R.id.ll_back)
    public void doFinish() {
        finish();
    }
}
