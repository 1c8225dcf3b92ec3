/*
 * Lets the user tap a point on the map and returns it to the caller. A tap moves one marker, shows
 * the coordinates and may fill the address field. Confirm then answers in one of two ways chosen
 * by the start intent: a result intent with latitude and longitude, or a sticky event for the car
 * plan screen. State lives in the chosen point, the single marker and the last auto-filled
 * address.
 */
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
 * A tap places the marker. Without an address type the answer is RESULT_OK with
 * {@link #EXTRA_LAT} and {@link #EXTRA_LON}; with {@link RecordCarPlanActivity#EXTRA_ADDRESS_TYPE}
 * (1 start, 2 destination) it is a sticky EventCarPlanAddress with the editable address text.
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
    /**
     * Null until the first tap; confirm refuses to answer while it is null.
     */
    private LatLng mChosenLatLng;
    /**
     * Created on the first tap and moved afterwards, so the map never shows more than one marker.
     */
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
        // A missing extra gives 0, the plain map-point mode.
        mAddressType = getIntent().getIntExtra(RecordCarPlanActivity.EXTRA_ADDRESS_TYPE, 0);
        tvTitle.setText(R.string.event_title_choose_point);
        tvPoint.setText(R.string.event_choose_point_tip);
        // Only the car plan needs an address text.
        etAddress.setVisibility(mAddressType == 0 ? View.GONE : View.VISIBLE);
        // The listener is set only after super.initViews, where mAMap comes from the base map
        // activity.
        mAMap.setOnMapClickListener(this);
    }

    /**
     * Marks the tapped point and shows its coordinates.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        mChosenLatLng = latLng;
        if (mMarker == null) {
            mMarker = mAMap.addMarker(new MarkerOptions().position(latLng));
        } else {
            mMarker.setPosition(latLng);
        }
        // The same formatted latitude and longitude text goes into both the label and, possibly,
        // the address field.
        String pointText = getString(R.string.event_choose_point_latlng, latLng.latitude, latLng.longitude);
        tvPoint.setText(pointText);
        String current = etAddress.getText().toString().trim();
        // Example: tap A fills an empty field with A's text. Tap B finds that text equal to
        // mAutoAddress and replaces it with B's. If the user had edited it, tap B leaves the typed
        // address alone. In mode 0 the field is hidden but is still filled the same way.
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
     * Answers with the chosen point, or the address for a car plan.
     */
    private void confirm() {
        if (mChosenLatLng == null) {
            ToastUtil.showShortToast(R.string.event_choose_point_none);
            return;
        }
        // Mode 0 returns the two doubles as a RESULT_OK intent; the address text is ignored.
        if (mAddressType == 0) {
            Intent data = new Intent();
            data.putExtra(EXTRA_LAT, mChosenLatLng.latitude);
            data.putExtra(EXTRA_LON, mChosenLatLng.longitude);
            setResult(Activity.RESULT_OK, data);
        } else {
            String address = etAddress.getText().toString().trim();
            // The address may have been cleared by the user after a tap, so it is checked again;
            // the screen stays open on an empty address.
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
