/*
 * Shows the detail screen for one toll station. A sticky redirect event supplies the station and
 * its road's station list, which drive a map marker, the road image and the up/down neighbour
 * buttons. Whenever the current station changes, by that event or by a neighbour button, the same
 * sequence runs: addMarker, then isShowUpAndDown, then a detail request whose TollStationListener
 * fills the text fields and the photo pager. The station UID returned by that request feeds the
 * pickup screen. The current position and model feed the zoomed-map screen through another sticky
 * event.
 */
package com.bravivo.lggs.ui.activity.expresswaywatch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.jude.rollviewpager.RollPagerView;
import com.bravivo.lggs.Navigator;
import com.bravivo.lggs.R;
import com.bravivo.lggs.adapter.PlazaSketchAdapter;
import com.bravivo.lggs.adapter.SquarePhotoAdapter;
import com.bravivo.lggs.base.BaseMapActivity;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.event.EventRedirectToStationDetail;
import com.bravivo.lggs.eventbus.event.EventZoomMap;
import com.bravivo.lggs.greendao.helper.HighwayImgHelper;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.TollStationDetailModel;
import com.bravivo.lggs.model.TollStationModel;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.utils.CommonUtil;
import com.bravivo.lggs.utils.ImageUtils;
import com.bravivo.lggs.utils.MapUtil;
import com.bravivo.lggs.utils.SPUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收费站详情
 */
public class StationDetailActivity extends BaseMapActivity {

    /**
     * Intent extra keys under which doPickup passes the station and road UIDs.
     */
    public final static String EXTRA_TOLL_UID = "EXTRA_TOLL_UID";
    public final static String EXTRA_TOLL_ROAD_UID = "EXTRA_TOLL_ROAD_UID";

    @BindView(R.id.ll_back)
    RelativeLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_zoom)
    ImageButton btnZoom;
    @BindView(R.id.img_mark)
    ImageView imageView;
    @BindView(R.id.btn_up_station)
    Button btnUpStation;
    @BindView(R.id.btn_down_station)
    Button btnDownStation;
    @BindView(R.id.tv_toll_name)
    TextView tvTollName;
    @BindView(R.id.tv_pile)
    TextView tvPile;
    @BindView(R.id.tv_entrance)
    TextView tvEntrance;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.tv_etc_entrance)
    TextView tvEtcEntrance;
    @BindView(R.id.tv_etc_exit)
    TextView tvEtcExit;
    @BindView(R.id.tv_station_header)
    TextView tvStationHeader;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.roll_pager_view)
    RollPagerView rollPagerView;
    @BindView(R.id.tv_no_pic)
    TextView tvNoPic;

    private PlazaSketchAdapter plazaAdapter;
    private LatLng stationLatLng;
    private TollStationModel mDownStationModel, mUpStationModel;
    private TollStationModel mStationModel;
    private List<TollStationModel> mStationList;
    /**
     * Set only from a detail response with a non-null result, so it is null before that first
     * response; doPickup sends whatever it holds at the time.
     */
    private String tollStationUID;
    private String tollRoadUID;
    // SharePreference 存储的 KEY
    private static String SP_IS_TOLL = "isToll";
    private String textToll;
    /**
     * True until the first detail response arrives, and onBefore shows the loading dialog only
     * while it is true, so later station switches update without a dialog. onError leaves it true,
     * so after a failed first request the next request shows the dialog again.
     */
    private boolean isFirstRequest = true;

    @Override
    protected int getMapLayoutId() {
        return R.layout.activity_toll_station_details;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tvTitle.setText(R.string.title_station_detail);
        // Panning is turned off so the camera stays on the station that addMarker centres.
        mAMap.getUiSettings().setScrollGesturesEnabled(false);

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveByFacilityStationNode(EventRedirectToStationDetail event) {
        // Removing the sticky event consumes it, so it is not handed again to a later subscriber.
        EventUtil.removeStickyEvent(event);
        mStationModel = event.getTollStationModel();
        mStationList = event.getTollStationModelList();
        tollRoadUID = mStationModel.getRoadUID();
        String imgUrl = HighwayImgHelper.getHighwayImgUrlByUID(tollRoadUID);
        // A null or empty URL for the road falls back to the launcher icon.
        if (TextUtils.isEmpty(imgUrl)) {
            imageView.setImageResource(R.mipmap.ic_launcher);
        } else {
            ImageUtils.showImage(mContext, imgUrl, imageView);
        }
        // The marker and neighbour buttons are set before the request, so they update even if the
        // request fails.
        addMarker();
        isShowUpAndDown();
        //请求站域检测地的详情信息
        RequestHandler.getInstance().getTollStationDetailInfo(
                SPUtil.getToken(this), mStationModel.getTollStationUID(),
                new TollStationListener());

    }

    /**
     * 添加 Marker (站的位置坐标)
     */
    private void addMarker() {
        MarkerOptions markerOptions = new MarkerOptions();
        // Clearing first drops the previous station's marker, so after a switch only the current
        // station is marked.
        mAMap.clear();
        stationLatLng = new LatLng(mStationModel.getLatitude(), mStationModel.getLongitude());
        markerOptions.position(stationLatLng);
        markerOptions.icon(MapUtil.getMarkerIcon(mContext, R.drawable.marker_toll_station));
        mAMap.addMarker(markerOptions);
        // Centres on the station at zoom level 13.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markerOptions.getPosition(), 13f));
    }

    /**
     * 判断是否显示 UpStation Button 和 DownState Button
     */
    public void isShowUpAndDown() {

        // Neighbours are looked up by the current station's UID in the list from the redirect
        // event. A null result hides that button, so upStation and downStation can only be tapped
        // when that neighbour exists.
        mUpStationModel = CommonUtil.getUpTollStation(mStationList, mStationModel.getTollStationUID());
        mDownStationModel = CommonUtil.getDownTollStation(mStationList, mStationModel.getTollStationUID());

        if (mUpStationModel != null) {
            btnUpStation.setVisibility(View.VISIBLE);
            btnUpStation.setText(mUpStationModel.getTollStationName());

        } else {
            btnUpStation.setVisibility(View.GONE);
        }

        if (mDownStationModel != null) {
            btnDownStation.setVisibility(View.VISIBLE);
            btnDownStation.setText(mDownStationModel.getTollStationName());

        } else {
            btnDownStation.setVisibility(View.GONE);
        }


    }



    @OnClick(R.id.btn_pickup)
    void doPickup() {

        Intent intent = new Intent(mContext, DeviceListPickupActivity.class);
        intent.putExtra(EXTRA_TOLL_UID, tollStationUID);
        intent.putExtra(EXTRA_TOLL_ROAD_UID, tollRoadUID);
        mContext.startActivity(intent);


    }

    /**
     * 返回
     */
    @OnClick(R.id.ll_back)
    void back() {
        finish();
    }

    /**
     * 点击切换到上游站
     */
    @OnClick(R.id.btn_up_station)
    public void upStation() {
        // Reruns the same sequence as the event handler, so the marker, the neighbour buttons and
        // the detail views all move to the upstream station.
        mStationModel = mUpStationModel;
        addMarker();
        isShowUpAndDown();
        //请求站域检测地的详情信息
        RequestHandler.getInstance().getTollStationDetailInfo(
                SPUtil.getToken(mContext), mStationModel.getTollStationUID(),
                new TollStationListener());
    }

    /**
     * 点击切换到下游站
     */
    @OnClick(R.id.btn_down_station)
    public void downStation() {
        // Same sequence as upStation, using the downstream neighbour.
        mStationModel = mDownStationModel;
        addMarker();
        isShowUpAndDown();
        //请求站域检测地的详情信息
        RequestHandler.getInstance().getTollStationDetailInfo(
                SPUtil.getToken(mContext), mStationModel.getTollStationUID(),
                new TollStationListener());
    }


    /**
     * 放大地图
     */
    @OnClick(R.id.btn_zoom)
    void toMapZoom() {
        // The event is posted sticky before navigating so the zoom screen can still receive it
        // after it starts. stationLatLng is the value set by the last addMarker.
        EventUtil.postStickyEvent(
                new EventZoomMap("BUS_ZOOM_STATION_DETAIL", stationLatLng, mStationModel));
        Navigator.INSTANCE.navigateToMapZoom(this);
    }



    /**
     * Each request gets a fresh listener, which fills the views with the detail of the station
     * requested.
     */
    public class TollStationListener extends RequestListener<TollStationDetailModel> {
        @Override
        public void onBefore() {
            if (isFirstRequest) {
                showLoadingDialog(R.string.dialog_upload_data);
            }
        }

        @Override
        public void onResponse(TollStationDetailModel result) {

            // The dialog is hidden on every response, null or not, and clearing isFirstRequest
            // keeps later requests from showing it.
            hideLoadingDialog();
            isFirstRequest = false;
            // A null result leaves the previous station's text and photos in place.
            if (result != null) {
                tollStationUID = result.getTollStationUID();
                tvTollName.setText(result.getTollStationName());
                // Only the road with this exact UID uses the detail_pile_distance format; every
                // other road uses detail_pile_distanceL. Both formats take the pile number and
                // then the distance.
                if ("8dd13d88-cb02-4471-876b-1dfe39419ee6".equals(mStationModel.getRoadUID())) {
                    tvPile.setText(CommonUtil.strFormat(mContext, R.string.detail_pile_distance, result.getPileNo(), result.getPileDistance()));
                } else {
                    tvPile.setText(CommonUtil.strFormat(mContext, R.string.detail_pile_distanceL, result.getPileNo(), result.getPileDistance()));
                }
                tvEntrance.setText(CommonUtil.strFormat(mContext, R.string.detail_entrance, result.getEntranceLaneCount()));
                tvExit.setText(CommonUtil.strFormat(mContext, R.string.detail_exit, result.getExitLaneCount()));
                tvEtcEntrance.setText(CommonUtil.strFormat(mContext, R.string.detail_etc_entrance, result.getETCEntranceCount()));
                tvEtcExit.setText(CommonUtil.strFormat(mContext, R.string.detail_etc_exit, result.getETCExitCount()));
                // A null or empty name still rewrites the label with an empty value, so the
                // previous station's name does not linger; the phone label below works the same
                // way.
                if (!TextUtils.isEmpty(result.getDutyPersonName())) {
                    tvStationHeader.setText(CommonUtil.strFormat(mContext, R.string.detail_header_name, result.getDutyPersonName()));
                } else {
                    tvStationHeader.setText(CommonUtil.strFormat(mContext, R.string.detail_header_name, ""));
                }
                if (!TextUtils.isEmpty(result.getMobilePhone())) {
                    tvPhone.setText(CommonUtil.strFormat(mContext, R.string.detail_header_phone, result.getMobilePhone()));
                } else {
                    tvPhone.setText(CommonUtil.strFormat(mContext, R.string.detail_header_phone, ""));
                }
                // A non-empty picture list gets a new pager adapter. A null or empty list, e.g.
                // zero pictures, hides the pager and shows the no-picture text instead.
                if (result.getTollStationPictures() != null && result.getTollStationPictures().size() > 0) {
                    rollPagerView.setAdapter(new SquarePhotoAdapter(result.getTollStationPictures()));
                    rollPagerView.setVisibility(View.VISIBLE);
                    tvNoPic.setVisibility(View.GONE);
                } else {
                    rollPagerView.setVisibility(View.GONE);
                    tvNoPic.setVisibility(View.VISIBLE);
                }

            }
        }


        @Override
        public void onError() {
            // Only the dialog is hidden; the views keep what the last response set, and
            // isFirstRequest stays unchanged.
            hideLoadingDialog();
        }


    }
}
