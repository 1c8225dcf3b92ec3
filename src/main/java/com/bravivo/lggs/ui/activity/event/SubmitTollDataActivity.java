/*
 * Lets the user report one toll station's daily charge amount and exit traffic flow for a chosen
 * date, which defaults to yesterday. initViews fills the date label and builds a date picker;
 * initData fills the station spinner from a cached station-list JSON, and each selection stores
 * the station's UID and name. Tapping submit validates the inputs and asks the server whether data
 * for that station and date already exists. If it does, the user must confirm; then the record is
 * posted as JSON and the screen closes on success. The date sent is timeDate until the picker is
 * opened, and dateStr after that.
 */
package com.bravivo.lggs.ui.activity.event;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravivo.lggs.R;
import com.bravivo.lggs.base.BaseActivity;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.EMTollStationChargeInfo;
import com.bravivo.lggs.model.EditedResultInfo;
import com.bravivo.lggs.model.TollStationModel;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.utils.BaseDataUtil;
import com.bravivo.lggs.utils.CommonUtil;
import com.bravivo.lggs.utils.DateFormatUtil;
import com.bravivo.lggs.utils.SPUtil;
import com.bravivo.lggs.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SubmitTollDataActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    RelativeLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_submit)
    RelativeLayout layoutSubmit;
    @BindView(R.id.spin_toll_all)
    Spinner spinTollAll;
    @BindView(R.id.tv_date_time)
    TextView tvDateTime;
    @BindView(R.id.iv_date_time)
    ImageView ivDateTime;
    @BindView(R.id.tv_toll_money)
    EditText tvTollMoney;
    @BindView(R.id.tv_exit_flow)
    EditText tvExitFlow;
    private DatePickerDialog mDialog;
    /**
     * Set once the user opens the date picker; from then on dateStr, not timeDate, is the date
     * sent (yesterday again when the pick was rejected).
     */
    private boolean isTime;
    private TollStationModel tollStationModel;
    private List<TollStationModel> stationList;
    private String dateStr;
    private String tollUID;
    private String timeDate;
    /**
     * Station names in the same order as stationList, so one spinner position indexes both lists.
     */
    private List<String> allToll = new ArrayList<>();
    private String tollName;
    /**
     * mTollMoney and mCarFlow hold the numbers parsed by the most recent isVerify() call, which
     * must pass before submitTollDate() reads them.
     */
    private double mTollMoney;
    private int mCarFlow;
    /**
     * Trimmed text of the two inputs, captured in tollChargeExist() right before isVerify() checks
     * it.
     */
    private String mMoney;
    private String mFlow;
    /**
     * Shared by the date label and the calendar icon. Seeding dateStr with yesterday means the
     * submit path, which switches to dateStr once isTime is set, still has a date if the dialog is
     * cancelled without a pick.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            isTime = true;
            if (dateStr == null) {
                dateStr = timeDate;
            }
            mDialog.show();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toll_data;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvTitle.setText("收费数据上报");
        // getDefaultDate() also stores yesterday in timeDate, the date used until the picker is
        // opened.
        tvDateTime.setText(getDefaultDate());
        tvDateTime.setOnClickListener(listener);
        ivDateTime.setOnClickListener(listener);
        final Calendar now = Calendar.getInstance();
        mDialog = new DatePickerDialog(mContext,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // month is zero-based: month 2 (March) becomes "03" and month 9 becomes
                        // "10"; likewise dayOfMonth 7 becomes "07".
                        String monthStr;
                        if  (month < 9)
                            monthStr = "0" + (month +1);
                        else
                            monthStr = String.valueOf(month + 1);
                        String dayStr;
                        if (dayOfMonth < 10)
                            dayStr = ("0" + dayOfMonth);
                        else
                            dayStr = String.valueOf(dayOfMonth);
                        dateStr = CommonUtil.strFormat(mContext, R.string.event_search_time, year, monthStr, dayStr);
                        // The picked string and yesterday's string are parsed by the same helper
                        // so the two can be compared as millisecond times.
                        Date chooseDate = DateFormatUtil.formateDate(dateStr);
                        Date defaultDate = DateFormatUtil.formateDate(getDefaultDate());
                        // A date later than yesterday (i.e. today) is refused and the date falls
                        // back to yesterday.
                        if (defaultDate.getTime() < chooseDate.getTime()){
                            ToastUtil.showShortToast("所选时间不能为当天");
                            dateStr = getDefaultDate();
                            tvDateTime.setText(getDefaultDate());
                        }else {
                            tvDateTime.setText(dateStr);
                        }
                    }
                },
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH) - 1
        );
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());//把当前时间赋给日历
        // The earliest selectable date is one year before now.
        calendar.add(Calendar.YEAR, -1);
        //设置时间最小值
        mDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        Calendar calendarDate = Calendar.getInstance();
        Date today = new Date();
        calendarDate.setTime(today);
        // Adding zero days leaves the calendar at the current moment, so the picker lets today be
        // chosen; onDateSet is what turns a pick of today back into yesterday.
        calendarDate.add(calendarDate.DATE,0);
        today=calendarDate.getTime();
        //设置时间最大值
        mDialog.getDatePicker().setMaxDate(today.getTime());
    }

    /**
     * Computes yesterday from the device clock, formats it with DateFormatUtil.formatDateDay and,
     * as a side effect, overwrites timeDate; run on the 10th of a month, it yields the 9th's
     * string.
     */
    public String getDefaultDate(){
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        now.add(Calendar.DATE, -1);
        Date tollDate = new Date(now.getTimeInMillis());
        timeDate = DateFormatUtil.formatDateDay(tollDate);
        return timeDate;
    }

    @Override
    protected void initData() {
        // An empty cache leaves stationList null and the spinner without items. No selection can
        // then occur, tollName stays empty and isVerify() refuses the submission.
        String tollListJson = BaseDataUtil.getStationListJson();
        if (!TextUtils.isEmpty(tollListJson)) {
            stationList =  JSON.parseArray(tollListJson, TollStationModel.class);
            for (TollStationModel stationModel : stationList) {
                allToll.add(stationModel.getTollStationName());
            }
            ArrayAdapter<String> adapterToll = new ArrayAdapter<>(mContext,
                    android.R.layout.simple_spinner_item, allToll);
            adapterToll.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinTollAll.setAdapter(adapterToll);
        }
        onClickToll();
    }

    private void onClickToll(){
        spinTollAll.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on simple_spinner_item being a single TextView.
                TextView tv = (TextView) view;
                tv.setTextSize(16.0f);
                // tollUID comes from the model and tollName from the adapter; both describe the
                // same station because allToll mirrors stationList.
                tollStationModel = stationList.get(position);
                tollUID = tollStationModel.getTollStationUID();
                tollName = (String) parent.getItemAtPosition(position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.layout_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                mContext.finish();
                break;
            case R.id.layout_submit:
                String str;
                // Uses the same rule as submitTollDate(): dateStr once the picker was opened,
                // yesterday otherwise, so the existence check and the upload use one date.
                if (isTime){
                    str = dateStr;
                }else {
                    str = timeDate;
                }
                tollChargeExist(str);
                break;
        }
    }

    /**
     * The request runs only when isVerify() passes; onBefore shows a loading dialog that both
     * onResponse and onError hide.
     */
    private void tollChargeExist(final String time) {
        mMoney = tvTollMoney.getText().toString().trim();
        mFlow = tvExitFlow.getText().toString().trim();
        if (isVerify()){
            RequestHandler.getInstance().getTollStationChargeExists(SPUtil.getToken(mContext),tollUID,time, new RequestListener<String>() {
                @Override
                public void onBefore() {
                    super.onBefore();
                    showLoadingDialog(R.string.dialog_loading);
                }

                @Override
                public void onResponse(String result) {
                    super.onResponse(result);
                    hideLoadingDialog();
                    JSONObject data = JSON.parseObject(result);
                    // DataValue is compared as the text "True" or "False"; any other value only
                    // hides the loader and does nothing else.
                    String dataValue = data.getString("DataValue");
                    if (dataValue.equals("True")) {
                        // An existing record needs the user's confirmation before submitTollDate()
                        // sends it again; cancelling just closes the dialog.
                        String content = tollName + "已存在" + time + "的收费数据，是否上报？";
                        new MaterialDialog.Builder(mContext)
                                .title("提示")
                                .content(content)
                                .positiveText("确定")
                                .negativeText("取消")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        submitTollDate();
                                    }
                                })
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    } else if (dataValue.equals("False")) {
                        submitTollDate();
                    }
                }

                @Override
                public void onError() {
                    super.onError();
                    hideLoadingDialog();
                    ToastUtil.showShortToast("请求失败，请稍后再试");
                }
            });
        }
    }

    /**
     * Checks in a fixed order and shows one toast for the first failure: station, amount and flow
     * present, both parse as numbers, amount at most 9999999.99, and neither value zero. For
     * example, amount "12000000" fails the limit, amount "0.00" parses to 0 and fails the zero
     * check, and "350.5" with flow "120" passes.
     */
    private boolean isVerify(){
        boolean isVerity = false;
        if (TextUtils.isEmpty(tollName)){
            ToastUtil.showShortToast("收费站名不能为空");
        }else if (TextUtils.isEmpty(mMoney)){
            ToastUtil.showShortToast("收费金额不能为空");
        }else if (TextUtils.isEmpty(mFlow)){
            ToastUtil.showShortToast("车流量不能为空");
        }else {
            // Text that isn't a number, e.g. "1.5" in the flow field, is refused with a message.
            try {
                mTollMoney = Double.valueOf(mMoney);
                mCarFlow = Integer.valueOf(mFlow);
            } catch (NumberFormatException e) {
                ToastUtil.showShortToast("请输入有效的数字");
                return false;
            }
            if (mTollMoney > 9999999.99) {
                ToastUtil.showShortToast("收费金额超出最大限制：千万");
            }else if(mTollMoney == 0 || mCarFlow == 0){
                ToastUtil.showShortToast("数据不可为0");
            }else {
                isVerity = true;
            }
        }
        return isVerity;
    }
    /**
     * Builds the upload from fields set earlier: tollName and tollUID from the spinner, mTollMoney
     * and mCarFlow from isVerify(), and the date by the same isTime rule as onClick.
     */
    private void submitTollDate(){
        EMTollStationChargeInfo emTollStationChargeInfo = new EMTollStationChargeInfo();
        emTollStationChargeInfo.setTollStationName(tollName);
        if (isTime){
            emTollStationChargeInfo.setChargeDate(dateStr);
        }else {
            emTollStationChargeInfo.setChargeDate(timeDate);
        }
        emTollStationChargeInfo.setChargeAmount(mTollMoney);
        emTollStationChargeInfo.setExportTrafficFlow(mCarFlow);
        emTollStationChargeInfo.setTollStationUID(tollUID);
        // The model is serialised with fastjson and sent as a string; TollStationCharge handles
        // the reply.
        String chargeInfoJson = JSON.toJSONString(emTollStationChargeInfo);
        RequestHandler.getInstance().getTollStationCharge(SPUtil.getToken(mContext),chargeInfoJson,new TollStationCharge
                ());
    }

    /**
     * Reply handler for the upload: state 1 counts as success, posts the sticky event 11 and
     * closes the activity. Any other state shows the error toast and keeps the form so it can be
     * resent. A null result only hides the loading dialog.
     */
    private class TollStationCharge extends RequestListener<EditedResultInfo>{
        @Override
        public void onBefore() {
            super.onBefore();
            showLoadingDialog(R.string.toast_in_sumint);
        }

        @Override
        public void onError() {
            super.onError();
            hideLoadingDialog();
            ToastUtil.showShortToast("提交失败，请重新再试");
        }

        @Override
        public void onResponse(EditedResultInfo result) {
            super.onResponse(result);
            hideLoadingDialog();
            if (result != null) {
                if (result.getState() == 1) {
                    ToastUtil.showShortToast(R.string.toast_submit_success);
                    //发送粘性事件
                    EventUtil.postStickyEvent(11);
                    mContext.finish();
                } else {
                    ToastUtil.showShortToast(R.string.toast_submit_error);
                }
            }
        }
    }
}
