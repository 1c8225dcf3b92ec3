/*
 * Shows one vehicle's details on a map screen and lets the user open its trip history or query its
 * track over a time range. initViews reads the car number and type from the intent and requests
 * the detail record. IntVclDetailInfoListener then fills in the speed, a map marker, trip fields,
 * user names and a photo strip. initCarPower shows the query panel only when the stored permission
 * string grants the code for this car type. Both time rows share one picker popup, and the `to`
 * field records which row SaveData should fill; bt_OK checks the chosen range before opening the
 * track screen.
 */
package com.bravivo.lggs.ui.activity.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bravivo.lggs.R;
import com.bravivo.lggs.base.BaseMapActivity;
import com.bravivo.lggs.dialogs.DataPickerPopWindow;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.car.CarRefreshUser;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.HistoryTrajectory;
import com.bravivo.lggs.model.IntVclDetailInfo;
import com.bravivo.lggs.model.IntVclDrivedRecordInfo;
import com.bravivo.lggs.model.IntVclUserInfo;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.ui.activity.MapZoomActivity;
import com.bravivo.lggs.ui.activity.busdanger.CarHistoryRecordActivity;
import com.bravivo.lggs.utils.DateFormatUtil;
import com.bravivo.lggs.utils.DensityUtil;
import com.bravivo.lggs.utils.MapUtil;
import com.bravivo.lggs.utils.SPUtil;
import com.bravivo.lggs.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

import org.greenrobot.eventbus.Subscribe;

/**
 * 车辆详情
 */
public class CarDetailActivity extends BaseMapActivity implements DataPickerPopWindow.PopDataPickerWindow{
    /**
     * Extra keys used both to read the incoming intent (number and type) and to pass data to the
     * screens this activity starts.
     */
    public static final String EXTRA_CAR_NUMBER = "EXTRA_CAR_NUMBER";
    public static final String EXTRA_CAR_INT = "EXTRA_CAR_INT";
    public static final String EXTRA_CAR_TYPE = "EXTRA_CAR_TYPE";
    /**
     * EXTRA_CAR_LANG carries the latitude and EXTRA_CAR_LONG the longitude, as onClick puts them
     * for the zoom screen.
     */
    public static final String EXTRA_CAR_LANG = "EXTRA_CAR_LANG";
    public static final String EXTRA_CAR_LONG = "EXTRA_CAR_LONG";
    public static final String EXTRA_CAR_SPEED = "EXTRA_CAR_SPEED";
    public static final String EXTRA_CAR_ENDTIME = "EXTRA_CAR_ENDTIME";
    public static final String EXTRA_CAR_BENGTIME = "EXTRA_CAR_BENGTIME";

    @BindView(R.id.ll)
    LinearLayout llCar;
    @BindView(R.id.rl)
    RelativeLayout mains;
    /**
     * Query panel whose visibility initCarPower sets from the permission check.
     */
    @BindView(R.id.ll_lay)
    LinearLayout lllay;
    @BindView(R.id.btn_zoom)
    ImageButton btnZoom;//放大地图按钮
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.btn_video)
    ImageButton btnVideo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_history)
    Button btnHistory;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_starting)
    TextView tvStarting;
    @BindView(R.id.tv_destination)
    TextView tvDestination;
    @BindView(R.id.tv_driver)
    TextView tvDriver;
    @BindView(R.id.tv_back_time)
    TextView tvBackTime;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_use_people)
    TextView tvUsePeople;
    @BindView(R.id.bt_OK)
    Button btOK;
    /**
     * Shown as the title and sent as the vehicle key in every request made here.
     */
    private String carNumber;
    private DataPickerPopWindow dataPickerPopWindow;
    /**
     * Strings from the picker for the start (bengTime) and end (endTime) rows; they stay null
     * until picked, which carHistoryQuery treats as "not chosen".
     */
    private String bengTime;
    private String endTime;
    /**
     * Refilled with the current time on every picker opening, but they only reach the picker when
     * it is first created.
     */
    private Calendar calendar1;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    /**
     * Tells SaveData which row the picked value belongs to: 1 is start, 2 is end, and 0 means
     * none; SaveData resets it to 0.
     */
    int to = 0;
    private LatLng latLng;
    private double lon;
    private double lat;
    private int carSpeed;
    private List<IntVclDrivedRecordInfo> recordInfos;
    /**
     * Null until the detail response arrives; historyRecord sends whatever value it holds at the
     * time of the tap.
     */
    private String recordUID;
    private Date beginDate;
    private Date endDate;
    private long endTimeLong;
    private long beginTimeLong;
    private String power;
    /**
     * Read with default 0. Values 1, 2, 3 and 5 choose a marker icon and a permission code; any
     * other value gives no marker and a hidden panel.
     */
    private int carType;

    @Override
    protected int getMapLayoutId() {
        return R.layout.activity_car_maintain;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // carType is set here and is later read by initCarPower and mapLatlng.
        Intent intent = getIntent();
        carNumber = intent.getStringExtra(EXTRA_CAR_NUMBER);
        carType = intent.getIntExtra(EXTRA_CAR_INT, 0);
        tvTitle.setText(carNumber);

        // The response is handled asynchronously by IntVclDetailInfoListener, which fills the rest
        // of the screen.
        RequestHandler.getInstance().getCarDetailInfo(SPUtil.getToken(mContext), carNumber, new IntVclDetailInfoListener());
    }


    @Override
    protected void initData() {
        super.initData();

        // With the default "" no code matches, so the panel is hidden.
        power = SPUtil.getString(mContext, "LoginActivityAllPower", "");
        initCarPower();

    }

    /**
     * 车辆权限
     */
    private void initCarPower() {
        // Each code is matched with a trailing comma. For example, carType 2 with power
        // "P030302,P0101," shows the panel, but "P030302" alone at the end of the string without a
        // comma does not.
        boolean allowed = (power.contains("P030103,") && carType == 1)
                || (power.contains("P030302,") && carType == 2)
                || (power.contains("P030202,") && carType == 3)
                || (power.contains("P030402,") && carType == 5);
        if (allowed) {
            lllay.setVisibility(View.VISIBLE);
        } else {
            lllay.setVisibility(View.GONE);
        }
    }

    /**
     * 地图定位
     */

    private void mapLatlng() {
        // All eight icons are built on every call, although only one is used.
        BitmapDescriptor yhIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_yh);
        BitmapDescriptor zjIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_zj);
        BitmapDescriptor lzIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_lz);
        BitmapDescriptor xzIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_xz);

        BitmapDescriptor yhIconStop = MapUtil.getMarkerIcon(mContext, R.drawable.marker_yh_stop);
        BitmapDescriptor zjIconStop = MapUtil.getMarkerIcon(mContext, R.drawable.marker_zj_stop);
        BitmapDescriptor lzIconStop = MapUtil.getMarkerIcon(mContext, R.drawable.marker_lz_stop);
        BitmapDescriptor xzIconStop = MapUtil.getMarkerIcon(mContext, R.drawable.marker_xz_stop);
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        // Types 1, 2, 3 and 5 use the lz, zj, yh and xz icons. A speed of exactly 0 picks the
        // "stop" variant, and the camera animates to zoom 12 on the marker.
        switch (carType) {
            case 1:
                if (carSpeed == 0){
                    options.icon(lzIconStop);
                } else {
                    options.icon(lzIcon);
                }
                // Each call adds another marker. It is called once per detail response.
                mAMap.addMarker(options);
                mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(options.getPosition(), 12f));
                break;
            case 2:
                if (carSpeed == 0){
                    options.icon(zjIconStop);
                } else {
                    options.icon(zjIcon);
                }
                mAMap.addMarker(options);
                mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(options.getPosition(), 12f));
                break;
            case 3:
                if (carSpeed == 0){
                    options.icon(yhIconStop);
                } else {
                    options.icon(yhIcon);
                }
                mAMap.addMarker(options);
                mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(options.getPosition(), 12f));
                break;
            case 5:
                if (carSpeed == 0){
                    options.icon(xzIconStop);
                } else {
                    options.icon(xzIcon);
                }
                mAMap.addMarker(options);
                mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(options.getPosition(), 12f));
                break;
        }
    }

    /**
     * Dispatches by view id. An id with no case does nothing.
     */
    @OnClick({2131624139, 2131624094, 2131624120, 2131624132, 2131624135, 2131624137, 2131624130})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_zoom:
                // Sends the raw lat and lon, which can be 0 when the fallback point was used for
                // the marker, along with the type and speed so the zoom screen can pick an icon.
                Intent intent = new Intent(mContext, MapZoomActivity.class);
                intent.putExtra(EXTRA_CAR_LANG, lat);
                intent.putExtra(EXTRA_CAR_LONG, lon);
                intent.putExtra(EXTRA_CAR_INT, carType);
                intent.putExtra(EXTRA_CAR_SPEED, carSpeed);
                mContext.startActivity(intent);
                break;
            case R.id.btn_history:
                historyRecord();
                break;
            case R.id.rl_start_time:
                carStartTime();
                break;
            case R.id.rl_end_time:
                carEndTime();
                break;
            case R.id.bt_OK:
                carHistoryQuery();
                break;
            case R.id.ll_back:
                mContext.finish();
                break;
        }
    }

    /**
     * 查询选择的时间段的历史记录
     */
    private void carHistoryQuery() {
        // mLong is set only after both dates parse. If parsing throws, mLong stays 0 and the two
        // long fields keep their earlier values (0 on the first query).
        long mLong = 0;
        try {
            beginDate = DateFormatUtil.parseStringToSecondS(bengTime);
            endDate = DateFormatUtil.parseStringToSecondS(endTime);
            mLong = System.currentTimeMillis();
            beginTimeLong = beginDate.getTime();
            endTimeLong = endDate.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Checks run in this order: both times chosen, start not after end, end before now, then a
        // span of at most one day.
        if (!(TextUtils.isEmpty(bengTime)) && !(TextUtils.isEmpty(endTime))) {
            if (beginTimeLong > endTimeLong) {
                //提示开始时间不能大于结束时间
                ToastUtil.showShortToast(R.string.toast_end_big_begin_time);
            } else if (endTimeLong >= mLong) {
                //提示结束时间不能大于当前时间
                ToastUtil.showShortToast(R.string.toast_end_notbig_current);
            } else {
                // 24*60*60*1000 = 86,400,000 ms, which fits in an int. A start of 08:00 and an end
                // of 08:00 the next day equals the limit and passes; an end of 08:00:01 the next
                // day is rejected.
                if (endTimeLong > beginTimeLong + 24 * 60 * 60 * 1000) {
                    ToastUtil.showShortToast("只能查一天时间内的轨迹，请检查");
                } else {
                    //跳到历史轨迹页面
                    Intent intent1 = new Intent(mContext, HistoryRecordCarDangerActivity.class);
                    // The next screen gets the original strings, not the parsed millisecond
                    // values.
                    intent1.putExtra(EXTRA_CAR_NUMBER, carNumber);
                    intent1.putExtra(EXTRA_CAR_TYPE, carType);
                    intent1.putExtra(EXTRA_CAR_ENDTIME, endTime);
                    intent1.putExtra(EXTRA_CAR_BENGTIME, bengTime);
                    mContext.startActivity(intent1);
                }
            }
        } else {
            ToastUtil.showShortToast("请选择时间");
        }
    }

    /**
     * 历史记录
     */
    private void historyRecord() {
        // Uses the recordUID from the latest detail response, passed with a literal 10; the result
        // goes to IntVclDrivedRecordListener.
        RequestHandler.getInstance().getCarHistoryRecordInfoList(SPUtil.getToken(mContext), carNumber, recordUID, 10, new IntVclDrivedRecordListener());
    }

    /**
     * Shows a loading dialog while the history list request runs and opens the history list screen
     * on a non-null result. On error or a null result it only hides the dialog.
     */
    private class IntVclDrivedRecordListener extends RequestListener<IntVclDrivedRecordInfo> {
        @Override
        public void onBefore() {
            super.onBefore();
            showLoadingDialog(R.string.dialog_loading);
        }

        @Override
        public void onResponse(List<IntVclDrivedRecordInfo> result) {
            super.onResponse(result);
            hideLoadingDialog();
            if (result != null) {
                // Posting the list as a sticky event before starting the screen lets that screen
                // receive it after it subscribes.
                EventUtil.postStickyEvent(result);
                Intent intent = new Intent(mContext, CarHistoryRecordActivity.class);
                intent.putExtra(EXTRA_CAR_NUMBER, carNumber);
                mContext.startActivity(intent);
            }
        }

        @Override
        public void onError() {
            super.onError();
            hideLoadingDialog();
        }
    }

    /**
     * 结束时间
     */
    private void carEndTime() {
        // Same as carStartTime except for `to`. The popup is created once, so later openings reuse
        // the date it was first built with.
        to = 2;
        //当前时间
        calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(System.currentTimeMillis());
        year = calendar1.get(Calendar.YEAR);
        month = calendar1.get(Calendar.MONTH);
        day = calendar1.get(Calendar.DAY_OF_MONTH);
        hour = calendar1.get(Calendar.HOUR_OF_DAY);
        minute = calendar1.get(Calendar.MINUTE);
        second = calendar1.get(Calendar.SECOND);
        if (dataPickerPopWindow == null) {
            dataPickerPopWindow = new DataPickerPopWindow(mContext, year, month, day, hour, minute, second);
            dataPickerPopWindow.setOnBirthdayListener(this);
        }
        // Shown at the bottom, centred, over the root layout.
        dataPickerPopWindow.showAtLocation(mains, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 开始时间
     */
    private void carStartTime() {
        to = 1;
        //当前时间
        calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(System.currentTimeMillis());
        year = calendar1.get(Calendar.YEAR);
        month = calendar1.get(Calendar.MONTH);
        day = calendar1.get(Calendar.DAY_OF_MONTH);
        hour = calendar1.get(Calendar.HOUR_OF_DAY);
        minute = calendar1.get(Calendar.MINUTE);
        second = calendar1.get(Calendar.SECOND);
        if (dataPickerPopWindow == null) {
            dataPickerPopWindow = new DataPickerPopWindow(mContext, year, month, day, hour, minute, second);
            dataPickerPopWindow.setOnBirthdayListener(this);
        }
        dataPickerPopWindow.showAtLocation(mains, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 时间选择器点击确定传回来的数据
     *
     * @param birthday
     */
    @Override
    public void SaveData(final String birthday) {

        // Any value that arrives while `to` is 0 is dropped. Resetting `to` afterwards means a
        // later callback cannot overwrite a row that was not just opened.
        if (to == 1) {
            tvBeginTime.setText(birthday);
            bengTime = birthday;
        }
        if (to == 2) {
            tvEndTime.setText(birthday);
            endTime = birthday;
        }
        to = 0;
    }

    /**
     * Handles the detail response: hides the loading dialog, fills the labels and map, and builds
     * the photo strip.
     */
    public class IntVclDetailInfoListener extends RequestListener<IntVclDetailInfo> {
        @Override
        public void onBefore() {
            super.onBefore();
            showLoadingDialog(R.string.dialog_loading);
        }

        @Override
        public void onResponse(IntVclDetailInfo result) {
            super.onResponse(result);
            hideLoadingDialog();
            if (result != null) {
                IntVclDrivedRecordInfo recordInfo = result.getDrivedRecordInfo();
                // Shown below as km/h. It also decides between the moving and stopped icon.
                carSpeed = result.getOD_Rate();
                lon = result.getLongitude();
                lat = result.getLatitude();
                // LatLng takes latitude first.
                latLng = new LatLng(lat, lon);
                // When either coordinate is exactly 0, the marker is placed at a fixed default
                // point. lat and lon keep the zeros, so the zoom screen still receives 0.
                if (lon == 0 || lat == 0){
                    latLng = new LatLng(24.367673, 113.358804);
                }
                mapLatlng();
                tvSpeed.setText("车速：" + carSpeed + "km/h");

                if (recordInfo != null) {
                    // First taken from the record itself, then replaced by the last user's
                    // recordUID if there are users. For example, users A (uid1) and B (uid2) give
                    // recordUID uid2 and the text "用车人：A,B".
                    recordUID = recordInfo.getRecordUID();

                    List<IntVclUserInfo> list = recordInfo.getIntVclUserInfoList();
                    ArrayList<String> strNumber = new ArrayList<>();
                    if ((list != null) && (list.size() != 0)) {
                        for (int i = 0; i < list.size(); i++) {
                            IntVclUserInfo info = list.get(i);
                            strNumber.add(info.getVclUserName());

                            if (i == list.size() - 1) {
                                String userReocrd = info.getRecordUID();
                                recordUID = userReocrd;
                            }
                        }
                        // Names are joined with commas and no trailing comma. With an empty or
                        // null list the label keeps its layout text.
                        StringBuilder users = new StringBuilder("用车人：");
                        for (int u = 0; u < strNumber.size(); u++) {
                            users.append(strNumber.get(u));
                            if (u != strNumber.size() - 1) {
                                users.append(",");
                            }
                        }
                        tvUsePeople.setText(users.toString());
                    }

                    tvDriver.setText("司    机：" + recordInfo.getDriver());
                    // When the return time is null the label keeps its previous text.
                    if (recordInfo.getPlanReturnTime() != null) {
                        tvBackTime.setText("返程时间：" + recordInfo.getPlanReturnTime());
                    }

                    tvStarting.setText("出发地：" + recordInfo.getOrigin());
                    tvDestination.setText("目的地：" + recordInfo.getDestination());
                }
            }

            // Runs even when result is null, in which case the list is empty and no images are
            // added.
            ArrayList<String> picList = new ArrayList<>();
            List<String> listPic = result != null ? result.getPicturePath() : null;
            if (listPic != null && listPic.size() > 0) {
                picList.addAll(listPic);
            }

            if (picList.size() > 0) {
                for (int i = 0; i < picList.size(); i++) {
                    String pic = picList.get(i);
                    // Captured by the click listener so the preview opens at this image's index in
                    // the full list.
                    final int position = i;
                    ImageView img = new ImageView(mContext);
                    LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Each image is 200dp tall with 8dp margins on the left, right and bottom, and
                    // is centre-cropped by Glide.
                    imgParams.height = DensityUtil.dp2px(mContext, 200);
                    imgParams.leftMargin = DensityUtil.dp2px(mContext, 8);
                    imgParams.rightMargin = DensityUtil.dp2px(mContext, 8);
                    imgParams.bottomMargin = DensityUtil.dp2px(mContext, 8);

                    img.setLayoutParams(imgParams);
                    Glide.with((Activity) mContext).load(pic).centerCrop().into(img);
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PhotoPreview.builder()
                                    .setPhotos(picList)
                                    .setCurrentItem(position)
                                    .start(mContext);
                        }
                    });
                    // Images are appended in server order below whatever the container already
                    // holds.
                    llContainer.addView(img);
                }
            }
        }

        @Override
        public void onError() {
            super.onError();
            hideLoadingDialogNo();
        }
    }


    /**
     * Handles a track list request. A non-empty list opens HistoryRecordCarDangerActivity with
     * only the number and type; an empty list, a null result or an error shows a toast.
     */
    private class IntVclDrivedHistoryInfoListener extends RequestListener<HistoryTrajectory> {
        @Override
        public void onBefore() {
            super.onBefore();
            showLoadingDialog(R.string.dialog_upload_data);
        }

        @Override
        public void onResponse(List<HistoryTrajectory> result) {
            super.onResponse(result);
            hideLoadingDialog();
            if (result != null && result.size() > 0) {
                Intent intent = new Intent(mContext, HistoryRecordCarDangerActivity.class);
                intent.putExtra(EXTRA_CAR_NUMBER, carNumber);
                intent.putExtra(EXTRA_CAR_TYPE, carType);
                mContext.startActivity(intent);
            } else {
                ToastUtil.showShortToast("暂无数据，请重新再试");
            }

        }

        @Override
        public void onError() {
            super.onError();
            hideLoadingDialogNo();
            ToastUtil.showShortToast("获取数据失败，请重新再试");
        }
    }

    /**
     * Receives the sticky CarRefreshUser even if it was posted before this screen registered. It
     * is removed at once so it is not delivered again, and its list is kept in recordInfos.
     */
    @Subscribe(sticky = true)
    public void onEvent(CarRefreshUser refreshUser) {
        EventUtil.removeStickyEvent(refreshUser);
        recordInfos = refreshUser.getInfo();
    }

}
