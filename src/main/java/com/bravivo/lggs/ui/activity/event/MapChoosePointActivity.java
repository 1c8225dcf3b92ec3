package com.bravivo.lggs.ui.activity.event;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bravivo.lggs.R;
import com.bravivo.lggs.base.BaseMapActivity;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.event.EventCarPlanAddress;
import com.bravivo.lggs.ui.activity.car.RecordCarPlanActivity;
import com.bravivo.lggs.utils.ToastUtil;

/**
 * 地图选点
 * <p>
 * The user taps the map to place a marker and confirms. Two callers:
 * <ul>
 * <li>SubmitOtherEventActivity starts it for a result (request 100): the answer is RESULT_OK
 * with the doubles {@link #EXTRA_LAT} and {@link #EXTRA_LON};</li>
 * <li>RecordCarPlanActivity starts it with {@link RecordCarPlanActivity#EXTRA_ADDRESS_TYPE}
 * (1 出发地, 2 目的地): the answer is a sticky EventCarPlanAddress(address, type). The address
 * field is filled with the chosen coordinates and can be edited to a place name.</li>
 * </ul>
 */
public class MapChoosePointActivity extends BaseMapActivity implements AMap.OnMapClickListener {

    /**
     * 选中点的纬度（double）
     */
    public static final String EXTRA_LAT = "mappointdatalat";
    /**
     * 选中点的经度（double）
     */
    public static final String EXTRA_LON = "mappointdatalon";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.et_address)
    EditText etAddress;

    /**
     * 0 when started for a map point only; 1 or 2 when started for a car plan address.
     */
    private int mAddressType;
    private LatLng mChosenLatLng;
    private Marker mMarker;
    /**
     * The text last written into the address field by a tap, so a later tap replaces it but not
     * an address the user typed.
     */
    private String mAutoAddress;

    @Override
    protected int getMapLayoutId() {
        return R.layout.activity_map_choose_point;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mAddressType = getIntent().getIntExtra(RecordCarPlanActivity.EXTRA_ADDRESS_TYPE, 0);
        tvTitle.setText(R.string.event_title_choose_point);
        tvPoint.setText(R.string.event_choose_point_tip);
        // Only the car plan needs an address text.
        etAddress.setVisibility(mAddressType == 0 ? View.GONE : View.VISIBLE);
        if (mAMap != null) {
            mAMap.setOnMapClickListener(this);
        }
    }

    /**
     * 点击地图：在该点放置标记并显示坐标
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (latLng == null) {
            return;
        }
        mChosenLatLng = latLng;
        if (mAMap != null) {
            if (mMarker == null) {
                mMarker = mAMap.addMarker(new MarkerOptions().position(latLng));
            } else {
                mMarker.setPosition(latLng);
            }
        }
        String pointText = getString(R.string.event_choose_point_latlng, latLng.latitude, latLng.longitude);
        tvPoint.setText(pointText);
        String current = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(current) || current.equals(mAutoAddress)) {
            etAddress.setText(pointText);
            mAutoAddress = pointText;
        }
    }

    @OnClick({R.id.ll_back, R.id.layout_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.layout_submit:
                confirm();
                break;
        }
    }

    /**
     * 确定：没有选点时提示；地图选点方式返回经纬度，用车计划方式发送地址
     */
    private void confirm() {
        if (mChosenLatLng == null) {
            ToastUtil.showShortToast(R.string.event_choose_point_none);
            return;
        }
        if (mAddressType == 0) {
            Intent data = new Intent();
            data.putExtra(EXTRA_LAT, mChosenLatLng.latitude);
            data.putExtra(EXTRA_LON, mChosenLatLng.longitude);
            setResult(Activity.RESULT_OK, data);
        } else {
            String address = etAddress.getText().toString().trim();
            if (TextUtils.isEmpty(address)) {
                ToastUtil.showShortToast(R.string.event_choose_point_no_address);
                return;
            }
            // Sticky: RecordCarPlanActivity receives it when it is shown again and removes it.
            EventUtil.postStickyEvent(new EventCarPlanAddress(address, mAddressType));
        }
        finish();
    }
}
