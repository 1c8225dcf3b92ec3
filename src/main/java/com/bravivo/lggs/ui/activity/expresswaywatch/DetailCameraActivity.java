/*
 * Shows one camera on a road: its pile label and direction, a map marker, the road image, and a
 * list of picture URLs fetched for the device. It also offers links that step to the upstream or
 * downstream camera on the same road. The camera arrives through the sticky EventCameraDetail
 * subscriber. The subscriber sets deviceModel, collects and sorts the cameras on that road into
 * cameraList, draws the marker and starts a settings request. The swipe gesture and the up/down
 * clicks repeat that request, and RefreshListener fills the shared photo list shown by the
 * adapter. Map lifecycle calls are forwarded to the MapView.
 */
package com.bravivo.lggs.ui.activity.expresswaywatch;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.orhanobut.logger.Logger;
import com.bravivo.lggs.Navigator;
import com.bravivo.lggs.R;
import com.bravivo.lggs.adapter.CameraPicAdapter;
import com.bravivo.lggs.base.BaseActivity;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.event.EventCameraDetail;
import com.bravivo.lggs.eventbus.event.EventZoomMap;
import com.bravivo.lggs.greendao.helper.HighwayImgHelper;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.DeviceBaseModel;
import com.bravivo.lggs.model.DeviceSettingInfo;
import com.bravivo.lggs.model.VideoSetting;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.utils.BaseDataUtil;
import com.bravivo.lggs.utils.CommonUtil;
import com.bravivo.lggs.utils.ImageUtils;
import com.bravivo.lggs.utils.MapUtil;
import com.bravivo.lggs.utils.SPUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class DetailCameraActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.text_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView rvCameraHistory;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.btn_zoom)
    ImageButton btnZoom;
    @BindView(R.id.btn_traffic)
    ImageButton btnTraffic;
    @BindView(R.id.tv_up_camera)
    TextView tvUpCamera;
    @BindView(R.id.tv_down_camera)
    TextView tvDownCamera;
    @BindView(R.id.mv_watch)
    MapView mMapView;
    @BindView(R.id.tv_direction)
    TextView tvDirection;
    @BindView(R.id.tv_pile)
    TextView tvPile;
    @BindView(R.id.img_mark)
    ImageView imgView;

    /**
     * Taken from mMapView once in initAdapterAndMap. Marker, camera-move and traffic calls all go
     * through it.
     */
    protected AMap mAMap;

    private boolean isLoading = false;
    private CameraPicAdapter mAdapter;
    /**
     * This is the adapter's backing list, changed in place so that range notifications match the
     * list contents.
     */
    private List<String> cameraPhotoList;
    private RefreshListener refreshListener;

    private LatLng cameraLatLng;
    /**
     * Holds only the cameras whose road UID matches deviceModel's, in sorted order.
     * isShowUpAndDown uses it to find the neighbouring cameras.
     */
    private List<DeviceBaseModel> cameraList;
    private List<String> deviceIdList;
    /**
     * The camera currently on screen. It stays null until the sticky event arrives, and onRefresh
     * stops early while it is null.
     */
    private DeviceBaseModel deviceModel;

    private String roadUIDL;
    private String imgUrl;
    private String roadUid;
    /**
     * Read from the EXTRA_PICKUP_TYPE extra, defaulting to 0. The value 100 switches the road
     * image lookup to the UID extra and makes the pile label show the device name instead.
     */
    private int index;
    /**
     * upModel and downModel are recomputed on every isShowUpAndDown call. The up/down clicks make
     * them the new deviceModel.
     */
    private DeviceBaseModel upModel;
    private DeviceBaseModel downModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_dedail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvTitle.setText(R.string.title_facility_camera);
        // The UID extra is used only when index is 100. In every other case the road UID comes
        // from the camera model.
        roadUid = getIntent().getStringExtra("UID");
        index = getIntent().getIntExtra("EXTRA_PICKUP_TYPE",0);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        // Change animations are switched off just after this so that item updates redraw without
        // the change animation.
        rvCameraHistory.setLayoutManager(llm);
        ((SimpleItemAnimator) rvCameraHistory.getItemAnimator()).setSupportsChangeAnimations(
                false);

        initAdapterAndMap(savedInstanceState);

        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_top_bg));
        swipeRefresh.setOnRefreshListener(this);
        // setRefreshing is posted so it runs after the layout pass. The spinner then keeps running
        // until a response, an error or a null deviceModel in onRefresh stops it.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
            }
        });
    }

    /**
     * Creates the adapter over the shared photo list, prepares the map, and registers this
     * activity as the click listener for the zoom, traffic and up/down views.
     */
    private void initAdapterAndMap(Bundle savedInstanceState) {
        cameraPhotoList = new ArrayList<>();
        mAdapter = new CameraPicAdapter(cameraPhotoList);

        // The saved state is forwarded to the MapView before the map is fetched, since the MapView
        // needs its lifecycle calls passed on to it.
        mMapView.onCreate(savedInstanceState);

        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        btnZoom.setOnClickListener(this);
        btnTraffic.setOnClickListener(this);
        tvUpCamera.setOnClickListener(this);
        tvDownCamera.setOnClickListener(this);

        rvCameraHistory.setAdapter(mAdapter);
    }


    @Override
    protected void initData() {
    }



    /**
     * Writes the pile label and direction for deviceModel, so deviceModel and its pile number must
     * be non-null. When index is 100 the device name is shown. On the fixed road UID, a pile
     * number containing "L" loses its first two characters: "K1L5" becomes "L5", which then goes
     * into pile_distance. On other roads, pile numbers with "L" use pile_distance, and those
     * without use pile_distance_L.
     */
    private void setPileAndDirection(){
        String pileNo = deviceModel.getPileNo();
        if (index == 100){
            tvPile.setText(deviceModel.getDeviceName());
        }else {
            if ("8dd13d88-cb02-4471-876b-1dfe39419ee6".equals(deviceModel.getRoadUID())) {
                if (pileNo.contains("L")) {
                    String pileNoL = pileNo.substring(2, pileNo.length());
                    tvPile.setText(getString(R.string.pile_distance, pileNoL, deviceModel.getPileDistance()));
                } else {
                    tvPile.setText(getString(R.string.pile_distance, pileNo, deviceModel.getPileDistance()));
                }
            } else {
                if (pileNo.contains("L")) {
                    tvPile.setText(getString(R.string.pile_distance, pileNo, deviceModel.getPileDistance()));
                } else {
                    tvPile.setText(getString(R.string.pile_distance_L, pileNo, deviceModel.getPileDistance()));
                }
            }
        }
        tvDirection.setText(
                deviceModel.getDirectionName());
    }

    /**
     * Because the subscription is sticky, an event posted before this activity registers is still
     * delivered. The event is removed right away so that it is not delivered again.
     */
    @Subscribe(sticky = true)
    public void onCameraDisplayType(EventCameraDetail eventCameraDetail) {
        EventUtil.removeStickyEvent(eventCameraDetail);
        deviceModel = eventCameraDetail.getCameraModel();
        if (index == 100) {
            imgUrl = HighwayImgHelper.getHighwayImgUrlByUID(roadUid);
        }else {
            roadUIDL = deviceModel.getRoadUID();
            imgUrl = HighwayImgHelper.getHighwayImgUrlByUID(roadUIDL);
        }
        // An empty or missing image URL falls back to the launcher icon.
        if (TextUtils.isEmpty(imgUrl)) {
            imgView.setImageResource(R.mipmap.ic_launcher);
        } else {
            ImageUtils.showImage(mContext, imgUrl,imgView);
        }
        setPileAndDirection();
        //获取道路下所有的监控设备
        cameraList = new ArrayList<>();
        List<DeviceBaseModel> directionCameraList = new ArrayList<>();
        int displayDirectionType = eventCameraDetail.getDirectionType();
        // Direction type 1 reads the up-camera list and 2 reads the down list. Any other value
        // reads the list of all cameras.
        switch (displayDirectionType) {
            case 1:
                directionCameraList =
                        JSON.parseArray(BaseDataUtil.getUpCameraListJson(), DeviceBaseModel.class);
                break;
            case 2:
                directionCameraList = JSON.parseArray(BaseDataUtil.getDownCameraListJson(),
                        DeviceBaseModel.class);
                break;
            default:
                directionCameraList = JSON.parseArray(BaseDataUtil.getAllCameraListJson(), DeviceBaseModel.class);
                break;
        }
        for (DeviceBaseModel model : directionCameraList) {
            if (TextUtils.equals(deviceModel.getRoadUID(), model.getRoadUID())) {
                cameraList.add(model);
            }
        }
        // Sorting uses the model's own ordering, and the neighbour lookup in isShowUpAndDown
        // depends on cameraList being in that order.
        Collections.sort(cameraList);
        deviceIdList = new ArrayList<>();
        for (DeviceBaseModel model : cameraList) {
            deviceIdList.add(model.getDeviceUID());
        }

        // The marker is drawn and the request started only after deviceModel and cameraList are in
        // place, because isShowUpAndDown below reads both.
        addCameraMark();

         /* 添加视频设备后立马获取设备详细信息*/
        onRefresh();

        isShowUpAndDown();
    }

    /**
     * Clearing the map first leaves only the current camera marked. The map then animates to that
     * camera's position at zoom level 15.
     */
    private void addCameraMark() {
        mAMap.clear();
        cameraLatLng =
                new LatLng(deviceModel.getLatitude(), deviceModel.getLongitude());
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(cameraLatLng);//经纬度
        markerOptions.icon(MapUtil.getMarkerIcon(mContext, R.drawable.marker_camera));

        mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(cameraLatLng, 15));
        mAMap.addMarker(markerOptions);
    }

    //判断是否有上下游
    public  void isShowUpAndDown() {
        upModel = CommonUtil.getUpCamera(cameraList, deviceModel.getDeviceUID());
        downModel = CommonUtil.getDownCamera(cameraList, deviceModel.getDeviceUID());
        if (upModel != null) {
            tvUpCamera.setVisibility(View.VISIBLE);
            if ("8dd13d88-cb02-4471-876b-1dfe39419ee6".equals(deviceModel.getRoadUID())){
                tvUpCamera.setText(getString(R.string.pile_distance,
                        upModel.getPileNo(), upModel.getPileDistance()));
            }else {
                tvUpCamera.setText(getString(R.string.pile_distance_L,
                        upModel.getPileNo(), upModel.getPileDistance()));
            }
        } else {
            tvUpCamera.setVisibility(View.GONE);
        }
        if (downModel != null) {
            tvDownCamera.setVisibility(View.VISIBLE);
            if ("8dd13d88-cb02-4471-876b-1dfe39419ee6".equals(deviceModel.getRoadUID())){
                tvDownCamera.setText(getString(R.string.pile_distance,
                        downModel.getPileNo(), downModel.getPileDistance()));
            }else {
                tvDownCamera.setText(getString(R.string.pile_distance_L,
                        downModel.getPileNo(), downModel.getPileDistance()));
            }

        } else {
            tvDownCamera.setVisibility(View.GONE);
        }
    }

    /**
     * Called both by the swipe gesture and by the event subscriber. A request is made only when a
     * device UID exists, and the spinner is stopped through RefreshListener.
     */
    @Override
    public void onRefresh() {
            if (deviceModel == null) {
                swipeRefresh.setRefreshing(false);
                return;
            }
            if (deviceModel.getDeviceUID() != null) {
                String token = SPUtil.getToken(mContext);
                RequestHandler.getInstance()
                        .getDeviceSettingInfo(token, deviceModel.getDeviceUID(),
                                new RefreshListener());
            }
    }

    /**
     * Butter Knife binds this to the back layout, and it simply closes the screen.
     */
    @OnClick(R.id.layout_back)
    public void finishSelf() {
        mContext.finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_zoom:
                // The sticky event is posted before navigating, so the zoom screen still receives
                // the location and camera once it subscribes.
                EventUtil.postStickyEvent(new EventZoomMap("BUS_ZOOM_CAMERA_DETAIL", cameraLatLng, deviceModel));
                Navigator.INSTANCE.navigateToMapZoom(mContext);
                break;
            case R.id.btn_traffic:
                MapUtil.controlTrafficByClick(mContext, mAMap, btnTraffic);
                break;
            case R.id.tv_up_camera:
                // Switching cameras redraws the label, marker and neighbour links for the new
                // model, then fetches its pictures again without showing the spinner. The link can
                // only be clicked while it is visible, which happens only when upModel is
                // non-null; the same holds for downModel below.
                deviceModel = upModel;
                setPileAndDirection();
                addCameraMark();
                isShowUpAndDown();
                RequestHandler.getInstance().getDeviceSettingInfo(SPUtil.getToken(mContext),
                        deviceModel.getDeviceUID(), new RefreshListener());
                break;
            case R.id.tv_down_camera:
                deviceModel = downModel;
                setPileAndDirection();
                addCameraMark();
                isShowUpAndDown();
                RequestHandler.getInstance().getDeviceSettingInfo(SPUtil.getToken(mContext),
                        deviceModel.getDeviceUID(), new RefreshListener());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // Applies the stored traffic-layer setting to the map and the traffic button again each
        // time the screen resumes.
        MapUtil.controlTraffic(mContext, mAMap, btnTraffic);
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        if (mAdapter != null){
            // The adapter's data is cleared before the map is destroyed and before the base class
            // tears down.
            mAdapter.setNewData(null);
        }
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Handles the device settings response. Every branch of onResponse and onError stops the
     * spinner.
     */
    private class RefreshListener extends RequestListener<DeviceSettingInfo> {
        @Override
        public void onResponse(DeviceSettingInfo result) {
            if (result == null) {
                swipeRefresh.setRefreshing(false);
            } else {
                Logger.d("已经刷新");
                swipeRefresh.setRefreshing(false);
                // The device data is a JSON string that is parsed into VideoSetting. If the parse
                // yields null, the current photos are left as they are.
                String json = result.getDeviceData();
                VideoSetting videoSetting = JSON.parseObject(json, VideoSetting.class);
                if (videoSetting != null) {
                    if (videoSetting.getVideoPictures() != null && videoSetting.getVideoPictures().size() > 0) {
                        // The old items are removed and then the new ones inserted, with matching
                        // range notifications. For example, with 3 old and 5 new URLs this sends
                        // removed(0, 3) and then inserted(0, 5).
                        int count = cameraPhotoList.size();
                        cameraPhotoList.clear();
                        mAdapter.notifyItemRangeRemoved(0, count);
                        cameraPhotoList.addAll(videoSetting.getVideoPictures());
                        mAdapter.notifyItemRangeInserted(0, videoSetting.getVideoPictures().size());
                    } else {
                        // A null or empty picture list clears the photos, so no URLs from the
                        // previous camera stay on screen.
                        int count = cameraPhotoList.size();
                        cameraPhotoList.clear();
                        mAdapter.notifyItemRangeRemoved(0, count);
                    }
                }
            }
        }

        @Override
        public void onError() {
            swipeRefresh.setRefreshing(false);
        }
    }
}
