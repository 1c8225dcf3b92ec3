/*
 * Collects a vehicle-use plan from a form, validates it and submits it as JSON, then loads the
 * plan list and hands it on to the next screen. On start, initData requests vehicle base info to
 * fill the plate-number suggestions. The three time rows share one date picker, and the field `to`
 * records which text view receives the string passed back to SaveData. The two address rows open a
 * map screen, and the chosen address comes back as a sticky EventCarPlanAddress. A submit that
 * passes every check and gets state 1 back chains a plan-list request; a non-empty list is posted
 * as a sticky event before the plan screen opens and this activity finishes.
 */
package com.bravivo.lggs.ui.activity.car;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bravivo.lggs.Navigator;
import com.bravivo.lggs.R;
import com.bravivo.lggs.base.BaseActivity;
import com.bravivo.lggs.dialogs.DataPickerPopWindow;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.event.EventCarPlanAddress;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.EditedResultInfo;
import com.bravivo.lggs.model.IntVclBaseInfo;
import com.bravivo.lggs.model.IntVclDrivedRecordInfo;
import com.bravivo.lggs.model.IntVclUserInfo;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.ui.activity.event.MapChoosePointActivity;
import com.bravivo.lggs.utils.DateFormatUtil;
import com.bravivo.lggs.utils.SPUtil;
import com.bravivo.lggs.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;

/**
 * Also serves as the picker's callback, so SaveData receives the formatted time string chosen in
 * DataPickerPopWindow.
 */
public class RecordCarPlanActivity extends BaseActivity implements DataPickerPopWindow.PopDataPickerWindow {
    @BindView(R.id.rl_start_time) RelativeLayout rlStartTime;
    @BindView(R.id.rl_end_time) RelativeLayout rlEndTime;
    @BindView(R.id.rl_back_time) RelativeLayout rlBackTime;

    @BindView(R.id.tv_start_time) TextView tvStartTime;
    @BindView(R.id.tv_end_time) TextView tvEndTime;
    @BindView(R.id.tv_back_time) TextView tvBackTime;
    @BindView(R.id.tv_start_address) TextView tvStartAddress;
    @BindView(R.id.tv_end_address) TextView tvEndAddress;

    @BindView(R.id.et_car_no) AutoCompleteTextView etCarNo;
    @BindView(R.id.et_driver) EditText etDriver;
    @BindView(R.id.et_driver_phone) EditText etDriverPhone;
    @BindView(R.id.et_car_user) EditText etCarUser;
    @BindView(R.id.et_use_desc) EditText etUseDesc;

    @BindView(R.id.ll) LinearLayout ll;
    @BindView(R.id.layout_submit) RelativeLayout layoutSubmit;

    /**
     * The calendar and the date and time parts are refreshed on every tap of a time row, but they
     * reach the picker only when it is first constructed.
     */
    private Calendar calendar1;
    /**
     * Created on the first tap of a time row and reused for all three time fields after that.
     */
    private DataPickerPopWindow dataPickerPopWindow;
    private int year, month, day, hour, minute,second;

    /**
     * The 1 and 2 values put under this key are the same ones getChoosePointAddress checks on the
     * returned event to pick the origin or the destination view.
     */
    public static final String EXTRA_ADDRESS_TYPE = "EXTRA_ADDRESS_TYPE";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_plan_record;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }


    private List<IntVclBaseInfo> list;
    @Override
    protected void initData() {

        // The token is read from shared preferences; the response only feeds plate suggestions, so
        // a null or empty result leaves the plate field as free text.
        RequestHandler.getInstance().getCarBaseInfo(SPUtil.getToken(mContext), new GetCarBaseInfoResult());
    }




    /**
     * The two address rows differ only in the type extra they pass to the map screen.
     */
    @OnClick({R.id.layout_submit,R.id.rl_start_time, R.id.rl_end_time, R.id.ll_back, R.id.rl_back_time, R.id.tv_start_address, R.id.tv_end_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_submit:
                submitUseCarPlan();
                break;
            case R.id.rl_start_time:
                startTime();
                break;
            case R.id.rl_end_time:
                endTime();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_back_time:
                backTime();
                break;
            case R.id.tv_start_address:
                Intent intent = new Intent(mContext, MapChoosePointActivity.class);
                intent.putExtra(EXTRA_ADDRESS_TYPE, 1);
                mContext.startActivity(intent);
                break;
            case R.id.tv_end_address:
                Intent endIntent = new Intent(mContext, MapChoosePointActivity.class);
                endIntent.putExtra(EXTRA_ADDRESS_TYPE, 2);
                mContext.startActivity(endIntent);
                break;
        }
    }

    /**
     * Reads all fields and checks them in a fixed order, stopping at the first failing rule with a
     * toast, so one tap shows at most one message. Only the plate number is trimmed; the other
     * fields are checked and sent as typed, so surrounding spaces count against their limits.
     */
    private void submitUseCarPlan() {
        String carNo = etCarNo.getText().toString().trim();
        String startTime = tvStartTime.getText().toString();
        String endTime = tvEndTime.getText().toString();
        String backTime = tvBackTime.getText().toString();
        String startAddress = tvStartAddress.getText().toString();
        String endAddress = tvEndAddress.getText().toString();
        String driver = etDriver.getText().toString();
        String driverPhone = etDriverPhone.getText().toString();
        String useCarPerson = etCarUser.getText().toString();
        String useCarDesc = etUseDesc.getText().toString();
        if (TextUtils.isEmpty(carNo)) {
            ToastUtil.showShortToast("车牌号不能为空");
            return;
        }
        // After trimming, the plate must be exactly 7 characters; for example, both 6 and 8 stop
        // here.
        if(carNo.length()!=7){
            ToastUtil.showShortToast("请输入7个正确车牌号码的长度");
            return;
        }
        if (TextUtils.isEmpty(startTime)) {
            ToastUtil.showShortToast("出发时间不能为空");
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            ToastUtil.showShortToast("预计到达时间不能为空");
            return;
        }
        if (TextUtils.isEmpty(backTime)) {
            ToastUtil.showShortToast("返程时间不能为空");
            return;
        }
        if (TextUtils.isEmpty(startAddress)) {
            ToastUtil.showShortToast("出发地不能为空");
            return;
        }
        if (TextUtils.isEmpty(endAddress)) {
            ToastUtil.showShortToast("目的地不能为空");
            return;
        }
        if (TextUtils.isEmpty(driver)) {
            ToastUtil.showShortToast("司机姓名不能为空");
            return;
        }
        // Limits use String.length(), which counts UTF-16 units: driver up to 4, phone up to 11,
        // car user up to 18 including commas, and description up to 100. The description is the
        // only field allowed to be empty.
        if(driver.length()>4){
            ToastUtil.showShortToast("请输入4个字内的司机名字");
            return;
        }
        if (TextUtils.isEmpty(driverPhone)) {
            ToastUtil.showShortToast("司机电话不能为空");
            return;
        }
        if(driverPhone.length()>11){
            ToastUtil.showShortToast("司机电话不能大于11个数字长度");
            return;
        }
        // A Chinese character anywhere in the phone is rejected.
        Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
        Matcher m = p.matcher(driverPhone);
        if(m.find()){
            ToastUtil.showShortToast("只能输入数字");
            return;
        }
        if (TextUtils.isEmpty(useCarPerson)) {
            ToastUtil.showShortToast("用车人不能为空");
            return;
        }
        if(useCarPerson.length()>18){
            ToastUtil.showShortToast("用车人不能大于18个字的长度");
            return;
        }
        if(useCarDesc.length()>100){
            ToastUtil.showShortToast("用车描述不能大于100个字的长度");
            return;
        }
        // The picker returns strings, which are parsed to Date values here only to check their
        // order.
        Date startD = null;
        Date endD = null;
        Date backD = null;
        try {
            startD = DateFormatUtil.parseStringToSecondS(startTime);
            endD = DateFormatUtil.parseStringToSecondS(endTime);
            backD = DateFormatUtil.parseStringToSecondS(backTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long start = startD.getTime();
        long end = endD.getTime();
        long back = backD.getTime();

        // Equal times pass both checks. With departure, arrival and return all at 10:00, the plan
        // is accepted. Return is compared only with arrival, which the first check already keeps
        // from being earlier than departure.
        if (end < start) {
            ToastUtil.showShortToast("预计到达时间必须大于出发时间");
            return;
        }
        if (end> back) {
            ToastUtil.showShortToast("返程时间必须大于预计到达时间");
            return;
        }
        // Car users are split on commas, with one IntVclUserInfo per piece: "A,B" gives two
        // entries. String.split drops trailing empty pieces, so "A,B," also gives two, while
        // "A,,B" keeps an empty middle name.
        List<IntVclUserInfo> infoList = new ArrayList<>();
        if (useCarPerson.contains(",")) {
            String[] useCarPersons = useCarPerson.split(",");
            for (String carPerson : useCarPersons) {
                IntVclUserInfo intVclUserInfo = new IntVclUserInfo();
                intVclUserInfo.setVclUserName(carPerson);
                infoList.add(intVclUserInfo);
            }
        } else {
            IntVclUserInfo intVclUserInfo = new IntVclUserInfo();
            intVclUserInfo.setVclUserName(useCarPerson);
            infoList.add(intVclUserInfo);
        }
        // Times are sent as the picker's strings, not as the parsed Date values.
        IntVclDrivedRecordInfo model = new IntVclDrivedRecordInfo();
        model.setVehicleNo(carNo);
        model.setDriver(driver);
        model.setDriverTel(driverPhone);
        model.setPlanDepartureTime(startTime);
        model.setPlanArrivalTime(endTime);
        model.setPlanReturnTime(backTime);
        model.setRemark(useCarDesc);
        model.setOrigin(startAddress);
        model.setDestination(endAddress);
        model.setRecordUID("00000000-0000-0000-0000-000000000000");
        model.setIntVclUserInfoList(infoList);
        // fastjson serializes the plan together with its nested user list, and the JSON is sent
        // with the stored token. SubmitResult handles the reply.
        String modelJson = JSON.toJSONString(model);
        RequestHandler.getInstance().submitUseCarPlan(SPUtil.getToken(mContext), modelJson, new SubmitResult());

    }

    /**
     * Marks the return field as the target, then shows the shared picker at the bottom of ll.
     */
    private void backTime() {
        to = 3;
        calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(System.currentTimeMillis());
        year = calendar1.get(Calendar.YEAR);
        month = calendar1.get(Calendar.MONTH);
        day = calendar1.get(Calendar.DAY_OF_MONTH);
        hour = calendar1.get(Calendar.HOUR_OF_DAY);
        minute = calendar1.get(Calendar.MINUTE);
        second =calendar1.get(Calendar.SECOND);

        // The picker is built only once, with the time of that first tap. Later taps reuse it
        // without passing the new time values.
        if (dataPickerPopWindow == null) {
            dataPickerPopWindow = new DataPickerPopWindow(mContext, year, month, day, hour, minute,second);
            dataPickerPopWindow.setOnBirthdayListener(RecordCarPlanActivity.this);
        }
        dataPickerPopWindow.showAtLocation(ll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    int to;// which time field receives the picked value: 1 start, 2 arrival, 3 return

    /**
     * Same flow as backTime, with arrival as the target.
     */
    private void endTime() {
        to = 2;
        calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(System.currentTimeMillis());
        year = calendar1.get(Calendar.YEAR);
        month = calendar1.get(Calendar.MONTH);
        day = calendar1.get(Calendar.DAY_OF_MONTH);
        hour = calendar1.get(Calendar.HOUR_OF_DAY);
        minute = calendar1.get(Calendar.MINUTE);
        second =calendar1.get(Calendar.SECOND);

        if (dataPickerPopWindow == null) {
            dataPickerPopWindow = new DataPickerPopWindow(mContext, year, month, day, hour, minute,second);
            dataPickerPopWindow.setOnBirthdayListener(RecordCarPlanActivity.this);
        }
        dataPickerPopWindow.showAtLocation(ll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Same flow as backTime, with departure as the target.
     */
    private void startTime() {
        to = 1;
        calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(System.currentTimeMillis());
        year = calendar1.get(Calendar.YEAR);
        month = calendar1.get(Calendar.MONTH);
        day = calendar1.get(Calendar.DAY_OF_MONTH);
        hour = calendar1.get(Calendar.HOUR_OF_DAY);
        minute = calendar1.get(Calendar.MINUTE);
        second =calendar1.get(Calendar.SECOND);

        if (dataPickerPopWindow == null) {
            dataPickerPopWindow = new DataPickerPopWindow(mContext, year, month, day, hour, minute,second);
            dataPickerPopWindow.setOnBirthdayListener(RecordCarPlanActivity.this);
        }
        dataPickerPopWindow.showAtLocation(ll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Routes the picked string by `to`, then resets `to` to 0, so a callback with no row pending
     * updates nothing.
     */
    @Override
    public void SaveData(String birthday) {
        if (to == 1) {
            tvStartTime.setText(birthday);
        }
        if (to == 2) {
            tvEndTime.setText(birthday);
        }
        if (to == 3) {
            tvBackTime.setText(birthday);
        }
        to = 0;
    }

    /**
     * The sticky event is removed before it is used, so a later registration does not deliver the
     * same address again. Types other than 1 and 2 are ignored.
     */
    @Subscribe(sticky = true)
    public void getChoosePointAddress(EventCarPlanAddress event) {
        EventUtil.removeStickyEvent(event);
        String address = event.getAddress();
        if (event.getType() == 1) {
            tvStartAddress.setText(address);
        } else if (event.getType() == 2) {
            tvEndAddress.setText(address);
        }
    }

    /**
     * A loading dialog spans the submit request. State 1 chains the plan-list fetch, any other
     * state shows the failure toast, and a null result only hides the dialog.
     */
    private class SubmitResult extends RequestListener<EditedResultInfo> {
        @Override
        public void onBefore() {
            showLoadingDialog(R.string.dialog_loading);
        }

        @Override
        public void onResponse(EditedResultInfo result) {
            hideLoadingDialog();
            if (result != null ) {
                if(result.getState()==1){
                    ToastUtil.showShortToast("录入成功");
                    // The follow-up request shows its own loading dialog through
                    // GetCarPlanResult.onBefore.
                    RequestHandler.getInstance().getCarPlan(SPUtil.getToken(mContext), new GetCarPlanResult());
                }else {
                    ToastUtil.showShortToast("录入失败，请重新尝试");
                }

            }
        }

        @Override
        public void onError() {
            ToastUtil.showShortToast("录入失败，请重新尝试");
            hideLoadingDialog();
        }
    }

    /**
     * Runs only after a successful submit. A non-empty list is posted as a sticky event, the plan
     * screen is opened and this form finishes; a null or empty list keeps the user here with a
     * toast.
     */
    private class GetCarPlanResult extends RequestListener<IntVclDrivedRecordInfo> {

        @Override
        public void onBefore() {
            showLoadingDialog(R.string.dialog_loading);
        }

        @Override
        public void onResponse(List<IntVclDrivedRecordInfo> result) {
            hideLoadingDialog();
            if (result != null && result.size() > 0) {
                EventUtil.postStickyEvent(result);
                Navigator.INSTANCE.navigateToCarPlan(mContext);
                finish();
            } else {
                ToastUtil.showShortToast("暂无用车计划");
            }
        }

        @Override
        public void onError() {
            ToastUtil.showShortToast(R.string.toast_request_error);
            hideLoadingDialog();
        }
    }


    /**
     * Suggests only the vehicle numbers whose type is 5 and whose use state is 1. If none match,
     * the adapter is still set, with an empty list. There is no onBefore here, so this request
     * shows no loading dialog.
     */
    private class GetCarBaseInfoResult extends RequestListener<IntVclBaseInfo> {
        @Override
        public void onResponse(List<IntVclBaseInfo> result) {
            if (result != null && result.size() > 0) {
                ArrayList<String>  carNoList=new ArrayList<>();
                list=result;
                for (IntVclBaseInfo intVclBaseInfo : result) {
                    if(intVclBaseInfo.getVehicleType()==5&&intVclBaseInfo.getUseState()==1){
                        carNoList.add(intVclBaseInfo.getVehicleNo());
                    }
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext,
                        android.R.layout.simple_dropdown_item_1line, carNoList);
                etCarNo.setAdapter(adapter);
            }
        }
    }

}
