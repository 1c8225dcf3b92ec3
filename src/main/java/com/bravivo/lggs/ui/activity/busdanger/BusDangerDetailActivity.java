/*
 * Shows one alarmed bus or dangerous-goods vehicle on the map, with its nearest camera and masked
 * owner details. initData reads the plate, position and transport type from the launching intent,
 * draws the vehicle marker and a 2000 m circle, then filters the cached camera list by that circle
 * and hands the result to BusinessBox to pick one camera whose pile label is shown. The plate is
 * also sent to GetAlarmVehicleInfo, and AlarmVehicleInfoListener fills the info text views while
 * switching emptyLayout between loading, error and no-data states. The zoom button, the pile label
 * and camera markers pass their data on to later screens through sticky events or intent extras.
 */
package com.bravivo.lggs.ui.activity.busdanger;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.orhanobut.logger.Logger;
import com.bravivo.lggs.Navigator;
import com.bravivo.lggs.R;
import com.bravivo.lggs.base.BaseMapActivity;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.event.EventCameraDetail;
import com.bravivo.lggs.eventbus.event.EventZoomMap;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.DWVehicleInfoForAPP;
import com.bravivo.lggs.model.DeviceBaseModel;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.ui.BusinessBox;
import com.bravivo.lggs.ui.activity.expresswaywatch.DetailCameraActivity;
import com.bravivo.lggs.utils.BaseDataUtil;
import com.bravivo.lggs.utils.CommonUtil;
import com.bravivo.lggs.utils.MapUtil;
import com.bravivo.lggs.utils.ToastUtil;
import com.bravivo.lggs.view.EmptyLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BusDangerDetailActivity extends BaseMapActivity implements AMap.OnMarkerClickListener {

    @BindView(R.id.btn_zoom)
    ImageButton btnZoom;

    @BindView(R.id.tv_car_type)
    TextView tvCarType;

    @BindView(R.id.tv_bd_company)
    TextView tvBdCompany;

    @BindView(R.id.tv_bd_contact)
    TextView tvBdContact;

    @BindView(R.id.tv_bd_phone)
    TextView tvBdPhone;

    @BindView(R.id.tv_licence_code)
    TextView tvLicenceCode;

    @BindView(R.id.ll_back)
    RelativeLayout llBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_camera_pile)
    TextView tvCameraPile;

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * Every camera parsed from the cached JSON; on a marker click it is sorted and handed whole to
     * DetailCameraActivity.
     */
    List<DeviceBaseModel> cameraList;
    /**
     * Only the cameras whose position falls inside circle; this is the input to the nearest-camera
     * choice.
     */
    List<DeviceBaseModel> nearDeviceList;
    private String carNumber;
    private String carLatLngStr;
    /**
     * Parsed from the carLatLng extra; it stays null when the extra is empty, and is then posted
     * as is with the zoom event.
     */
    LatLng carLatLng;
    /**
     * A value of 1 picks the bus marker icon and 2 the danger icon; it defaults to 0 when the
     * extra is absent.
     */
    private int carTransType;
    /**
     * Set only by addNearCameraToMap; read by the pile label click.
     */
    private DeviceBaseModel bestNearCamera;
    /**
     * Its stroke is transparent; it serves as the containment test in addNearCameraToMap.
     */
    Circle circle;
    ArrayList<MarkerOptions> nearCameraList;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tvTitle.setText(R.string.title_bus_danger_detail);
        mAMap.setOnMarkerClickListener(this);
        // A click on the empty or error layout retries the vehicle info request, as long as a
        // plate was passed in.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(carNumber)) {
                    RequestHandler.getInstance().GetAlarmVehicleInfo(carNumber, new AlarmVehicleInfoListener());
                }
            }
        });
    }

    @Override
    protected int getMapLayoutId() {
        return R.layout.activity_bus_danger;
    }

    @Override
    protected void initData() {
        cameraList = new ArrayList<>();
        nearCameraList = new ArrayList<>();
        nearDeviceList = new ArrayList<>();
        carNumber = getIntent().getStringExtra("carNumber");  //车牌号
        carLatLngStr = getIntent().getStringExtra("carLatLng");  //车辆的位置
        carTransType = getIntent().getIntExtra("transType", 0);
        // The position extra is expected as "latitude,longitude", so "30.5,114.3" gives
        // LatLng(30.5, 114.3). Without it, no marker, circle or camera search happens.
        if (!TextUtils.isEmpty(carLatLngStr)) {
            String[] strs = carLatLngStr.split(",");
            carLatLng = new LatLng(Double.parseDouble(strs[0]), Double.parseDouble(strs[1]));
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(carLatLng);
            // Any transType other than 1 or 2 leaves the icon unset, so the map's default marker
            // is used.
            if (carTransType == 1) {
                markerOptions.icon(MapUtil.getMarkerIcon(mContext, R.drawable.marker_bus));
            } else if (carTransType == 2) {
                markerOptions.icon(MapUtil.getMarkerIcon(mContext, R.drawable.marker_danger));
            }
            // This marker carries no object, so onMarkerClick opens nothing for it.
            mAMap.addMarker(markerOptions);
            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(carLatLng, 13));

            CircleOptions circleOptions = new CircleOptions();
            circleOptions.center(carLatLng);
            circleOptions.strokeColor(Color.TRANSPARENT);
            // Radius of 2000 m around the vehicle; only cameras inside it count as near.
            circleOptions.radius(2000);
            circle = mAMap.addCircle(circleOptions);
            // Must run after circle is assigned, because the camera filter calls circle.contains.
            addNearCameraToMap();
        }

        if (!TextUtils.isEmpty(carNumber)) {
            // Replaces the generic title set in initViews with the plate.
            tvTitle.setText(carNumber);
            RequestHandler.getInstance().GetAlarmVehicleInfo(carNumber, new AlarmVehicleInfoListener());
        }
    }

    private void addNearCameraToMap() {
        // Nothing is parsed or shown when the cached camera JSON is empty.
        String deviceStr = BaseDataUtil.getAllCameraListJson();
        if (!TextUtils.isEmpty(deviceStr)) {
            cameraList = JSON.parseArray(deviceStr, DeviceBaseModel.class);
            if (cameraList != null && cameraList.size() > 0) {
                for (DeviceBaseModel deviceBaseModel : cameraList) {
                    LatLng deviceLatlng = new LatLng(deviceBaseModel.getLatitude(), deviceBaseModel.getLongitude());
                    // For example, a camera 1.5 km from the vehicle is added to nearDeviceList,
                    // and one 2.5 km away is not.
                    if (circle.contains(deviceLatlng)) {
                        nearDeviceList.add(deviceBaseModel);
                    }
                }
            }
            if (cameraList != null) {
                Logger.d("摄像枪数据" + cameraList.size());
            }
            Logger.d("最近的摄像枪" + nearDeviceList.size());
            // Chooses from the near cameras only; when it returns null the pile label is left as
            // it was.
            bestNearCamera = BusinessBox.chooseNearCameraToMap(mContext, carLatLng, nearDeviceList);
            if (bestNearCamera != null) {
                tvCameraPile.setVisibility(View.VISIBLE);
                // Fills the pile_distance format with the camera's pile number and pile distance.
                tvCameraPile.setText(getString(R.string.pile_distance, bestNearCamera.getPileNo(), bestNearCamera.getPileDistance()));
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Sorts in place using DeviceBaseModel's own ordering, so both the extra sent on and
        // cameraList itself end up ordered.
        Collections.sort(cameraList);
        // Only markers whose object is a DeviceBaseModel open the camera screen; a null object
        // skips it.
        DeviceBaseModel deviceBaseModel = (DeviceBaseModel) marker.getObject();
        if (deviceBaseModel != null) {
            Intent intent = new Intent(BusDangerDetailActivity.this, DetailCameraActivity.class);
            intent.putExtra("EXTRA_CAMERA_MODEL", deviceBaseModel);
            // The cast expects cameraList to be an ArrayList of Parcelable models.
            intent.putParcelableArrayListExtra("EXTRA_CAMERA_LIST", (ArrayList<? extends Parcelable>) cameraList);
            startActivity(intent);
        }
        // Returning false leaves the map's default marker click handling in place.
        return false;
    }

    @OnClick({R.id.ll_back, R.id.btn_zoom, R.id.tv_camera_pile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_zoom:
                // Posted sticky so the zoom screen, started on the next line, still receives the
                // vehicle position and type after it subscribes.
                EventUtil.postStickyEvent(new EventZoomMap("BUS_ZOOM_TWO_ONE_DETAIL", carLatLng, carTransType));

                Navigator.INSTANCE.navigateToMapZoom(this);
                break;
            case R.id.tv_camera_pile:
                // Reads bestNearCamera directly; this case is reached through the pile label,
                // which is only made visible once that camera is set.
                EventUtil.postStickyEvent(new EventCameraDetail(bestNearCamera, 0, bestNearCamera.getDirection()));
                Navigator.INSTANCE.navigateToCameraDetail(mContext);
                break;
        }
    }

    /**
     * Callbacks for GetAlarmVehicleInfo that drive emptyLayout: loading before the call, content
     * or clickable no-data after a response, and network error on failure.
     */
    class AlarmVehicleInfoListener extends RequestListener<DWVehicleInfoForAPP> {

        @Override
        public void onBefore() {
            super.onBefore();
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        }

        @Override
        public void onResponse(DWVehicleInfoForAPP result) {
            // Drops the response if the activity is already gone, so no views are touched after
            // destruction.
            if (isActivityDestroy()) {
                return;
            }

            if (result != null) {
                // Each null field is shown with an empty value, so the label text still appears.
                if (result.getVehicleType() == null){
                    tvCarType.setText(CommonUtil.strFormat(mContext, R.string.car_type, ""));
                } else{
                    tvCarType.setText(CommonUtil.strFormat(mContext, R.string.car_type, result.getVehicleType()));
                }

                if(result.getOwnerName() == null) {
                    tvBdCompany.setText(CommonUtil.strFormat(mContext, R.string.car_company, ""));
                } else {
                    String department = result.getOwnerName();

                    String deName = "";
                    String name;
                    // Company names containing "公司" keep everything from its first occurrence on
                    // and turn each earlier character into "*", so "ABC公司" becomes "***公司".
                    if (department.contains("公司")){
                        int index = department.indexOf("公司");
                        name = department.substring(index,department.length());
                        for (int i=0;i<index;i++) {
                            deName += "*";
                        }
                        department = deName+name;
                        tvBdCompany.setText(CommonUtil.strFormat(mContext, R.string.car_company, department));
                    } else {
                        // Other names of three or more characters keep only their last two
                        // characters, so "ABCD" becomes "**CD"; shorter names are shown empty.
                        if (department.length() > 3 || department.length() == 3) {
                            int maskedCount = department.length()-2;
                            name = department.substring(maskedCount,department.length());
                            for (int i = 0; i < maskedCount; i++) {
                                deName += "*";
                            }
                            department = deName + name;
                            tvBdCompany.setText(CommonUtil.strFormat(mContext, R.string.car_company, department));
                        }else {
                            tvBdCompany.setText(CommonUtil.strFormat(mContext, R.string.car_company, ""));
                        }
                    }
                }

                if(result.getPrincipalName() == null) {
                    tvBdContact.setText(CommonUtil.strFormat(mContext, R.string.car_contact, ""));
                } else {
                    String header = result.getPrincipalName();
                    String headName = "";

                    int headerLength = header.length();
                    // Contacts longer than three characters keep the first two, followed by length
                    // minus two stars, so "ABCD" becomes "AB**".
                    if (headerLength > 3){
                        for (int i=0;i<headerLength-2;i++) {
                            headName +="*";
                        }
                        header = header.substring(0,2)+headName;
                        tvBdContact.setText(CommonUtil.strFormat(mContext, R.string.car_contact, header));
                    } else if (headerLength == 2 || headerLength == 3){
                        for (int i=0;i<headerLength-1;i++) {
                            headName +="*";
                        }
                        header = header.substring(0,1)+headName;
                        tvBdContact.setText(CommonUtil.strFormat(mContext, R.string.car_contact, header));
                    }
                }

                if(result.getPrincipalTelephone() == null) {
                    tvBdPhone.setText(CommonUtil.strFormat(mContext, R.string.car_phone, ""));
                } else {
                    tvBdPhone.setText(CommonUtil.strFormat(mContext, R.string.car_phone, result.getPrincipalTelephone()));
                }

                if(result.getLicenseCode() == null) {
                    tvLicenceCode.setText(CommonUtil.strFormat(mContext, R.string.car_licence_code, ""));
                } else {
                    tvLicenceCode.setText(CommonUtil.strFormat(mContext, R.string.car_licence_code, result.getLicenseCode()));
                }

                // With the content filled, the overlay is removed; a null result instead shows the
                // no-data state, whose click retries.
                emptyLayout.dismiss();
            } else {
                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }
            hideLoadingDialog();
        }

        @Override
        public void onError() {
            super.onError();
            // Shows the error state with a short toast; clicking the layout retries the request.
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            ToastUtil.showShortToast(R.string.toast_request_date_no);
        }
    };
}
