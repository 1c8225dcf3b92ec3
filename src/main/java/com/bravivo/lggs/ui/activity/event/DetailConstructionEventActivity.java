/*
 * Shows one construction event. It fetches the event detail by the id passed in the intent, fills
 * a header view and a map marker from it, and pages its handling records into a list three at a
 * time. ConstructionEventDetailListener stores the result in detailInfo, baseModel, latLng,
 * nearCameraModel and mResultList, which the click handlers and the load-more callback read later.
 * The submit button asks for camera permission; on grant a photo picker opens, onActivityResult
 * compresses the picked photos and uploads them, and a successful upload fetches the detail again
 * so the list is rebuilt. The activity forwards each lifecycle call to the MapView.
 */
package com.bravivo.lggs.ui.activity.event;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.bravivo.lggs.Navigator;
import com.bravivo.lggs.R;
import com.bravivo.lggs.adapter.EventDealAdapter;
import com.bravivo.lggs.base.BaseActivity;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.event.EventCameraDetail;
import com.bravivo.lggs.eventbus.event.EventCompressPhoto;
import com.bravivo.lggs.eventbus.event.EventZoomMap;
import com.bravivo.lggs.greendao.helper.PileInfoHelper;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.ConstructionEventDetailInfo;
import com.bravivo.lggs.model.DeviceBaseModel;
import com.bravivo.lggs.model.EditedResultInfo;
import com.bravivo.lggs.model.EventDeal;
import com.bravivo.lggs.model.EventInfoModel;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.utils.DateFormatUtil;
import com.bravivo.lggs.utils.ImageUtils;
import com.bravivo.lggs.utils.MapUtil;
import com.bravivo.lggs.utils.PhotoSelectUtil;
import com.bravivo.lggs.utils.SPUtil;
import com.bravivo.lggs.utils.ToastUtil;
import com.bravivo.lggs.view.EmptyLayout;
import com.bravivo.lggs.view.photoview.ImageBrowseActivity;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPickUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailConstructionEventActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Number of handling records added to the list per page, both on the first fill and on each
     * load-more step.
     */
    public static final int PAGE_SIZE = 3;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.layout_back)
    RelativeLayout mLayoutBack;
    @BindView(R.id.layout_submit)
    RelativeLayout mLayoutSubmit;
    @BindView(R.id.map_view)
    MapView mMapView;

    @BindView(R.id.btn_zoom)
    ImageButton mBtnZoom;
    @BindView(R.id.btn_traffic)
    ImageButton mBtnTraffic;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.tv_camera_pile)
    TextView mTvCameraPile;

    /**
     * Camera that MapUtil finds near the event position. It stays null when there is no position
     * or no camera is found, and it is passed on when the camera pile label is clicked.
     */
    private DeviceBaseModel nearCameraModel;

    private TextView mTvEventPile;
    private TextView mTvRoadType;
    private TextView mTvDirection;
    private TextView mTvBeginTime;
    private TextView mTvEndTime;
    private TextView mTvContinue;
    private TextView mTvHistory;
    private TextView mTvDepartment;
    private TextView mTvHeader;
    private TextView mTvPhone;
    private TextView mTvContent;
    /**
     * baseModel and detailInfo come from the latest detail response and are null until one
     * arrives.
     */
    private EventInfoModel baseModel;
    private ConstructionEventDetailInfo detailInfo;

    private AMap mAMap;
    /**
     * Event position, taken from the event's own coordinates or else from the pile table; the zoom
     * button reads it.
     */
    private LatLng latLng;

    private View mHeadView;
    /**
     * Full list of handling records from the last detail response; the visible pages are copied
     * out of it.
     */
    private List<EventDeal> mResultList;
    private EventDealAdapter mAdapter;
    /**
     * mTotalCounter is the size of mResultList, mCurrentCounter the number of records already
     * shown, mPageCount the page count rounded up, and mPage the last page loaded, starting at 1.
     */
    private int mTotalCounter;
    private int mCurrentCounter;
    private int mPageCount;
    private int mPage;
    private String eventId;
    /**
     * List that backs the adapter; it is cleared and refilled on each detail response.
     */
    private List<EventDeal> mEventDealList;

    /**
     * Paths from the last photo pick, kept so compressPhotoSuccess can upload them too.
     */
    private List<String> photoList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_construction_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Order matters: initHeadView must run before initRecyclerView, which adds mHeadView as
        // the adapter header.
        initMapView(savedInstanceState);
        initHeadView();
        initRecyclerView();
        initPermission();
        // Tapping the empty layout repeats the detail request for the same eventId.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestHandler.getInstance().getConstructionEventDetail(SPUtil.getToken(mContext),
                        eventId, new ConstructionEventDetailListener());
            }
        });
    }

    private void initMapView(Bundle savedInstanceState) {
        // Forwarding onCreate with the saved state lets the map restore itself; the map's built-in
        // zoom controls are then turned off.
        if (mMapView != null) {
            mMapView.onCreate(savedInstanceState);
            if (mAMap == null) {
                mAMap = mMapView.getMap();
            }
            mAMap.getUiSettings().setZoomControlsEnabled(false);
        }
    }

    private void initHeadView() {
        // Inflated with no parent because the adapter attaches it as a header view.
        mHeadView = LayoutInflater.from(mContext).inflate(R.layout.head_construction_detail, null);
        mTvEventPile = mHeadView.findViewById(R.id.tv_event_pile);
        mTvRoadType = mHeadView.findViewById(R.id.tv_road_type);
        mTvDirection = mHeadView.findViewById(R.id.tv_direction);
        mTvBeginTime = mHeadView.findViewById(R.id.tv_begin_time);
        mTvEndTime = mHeadView.findViewById(R.id.tv_end_time);
        mTvContinue = mHeadView.findViewById(R.id.tv_continue);
        mTvHistory = mHeadView.findViewById(R.id.tv_history);
        mTvDepartment = mHeadView.findViewById(R.id.tv_department);
        mTvHeader = mHeadView.findViewById(R.id.tv_header);
        mTvContent = mHeadView.findViewById(R.id.tv_content);
        mTvPhone = mHeadView.findViewById(R.id.tv_phone);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mEventDealList = new ArrayList<>();
        mAdapter = new EventDealAdapter(mEventDealList);
        mAdapter.addHeaderView(mHeadView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setAutoLoadMoreSize(1);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The paging step is posted to the RecyclerView, so it runs on a later pass of the
                // message queue rather than inside the adapter's load-more callback.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example with 7 records: the first fill shows 3 and mPage is 1. The next
                        // request makes mPage 2; 6 is not above 7, so records 3 to 5 are added and
                        // mCurrentCounter becomes 6. The next makes mPage 3; 9 is above 7, so the
                        // last page, from (3 - 1) * 3 = 6 to 7, is added and loading ends.
                        mPage++;
                        // Every record is already shown, for example 6 records after two pages, so
                        // loading ends without adding anything.
                        if (mCurrentCounter >= mTotalCounter) {
                            mAdapter.loadMoreEnd();
                        } else {
                            if (mPage * PAGE_SIZE > mTotalCounter) {
                                mAdapter.addData(mResultList.subList((mPageCount - 1) * PAGE_SIZE, mTotalCounter));
                                mAdapter.loadMoreEnd();
                            } else {
                                // A full page fits, and mCurrentCounter is then read back from the
                                // adapter's data size.
                                mAdapter.addData(mResultList.subList(mCurrentCounter, mCurrentCounter + PAGE_SIZE));
                                mCurrentCounter = mAdapter.getData().size();
                                mAdapter.loadMoreComplete();
                            }
                        }
                    }
                });
            }
        });


        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each child image opens the image browser at its own index, img_1 at 0 through
                // img_5 at 4, over the record's picture paths copied into an ArrayList.
                EventDeal eventDeal = (EventDeal) adapter.getItem(position);
                List<String> originalPathList = eventDeal.getPicturePath();
                ArrayList<String> newPathList = new ArrayList<>();
                newPathList.addAll(originalPathList);
                switch (view.getId()) {
                    //这里对子控件进行具体的功能实现
                    case R.id.img_1:
                        ImageBrowseActivity.startActivity(mContext, newPathList, 0);
                        break;
                    case R.id.img_2:
                        ImageBrowseActivity.startActivity(mContext, newPathList, 1);
                        break;
                    case R.id.img_3:
                        ImageBrowseActivity.startActivity(mContext, newPathList, 2);
                        break;
                    case R.id.img_4:
                        ImageBrowseActivity.startActivity(mContext, newPathList, 3);
                        break;
                    case R.id.img_5:
                        ImageBrowseActivity.startActivity(mContext, newPathList, 4);
                        break;
                }
            }
        });
    }


    private void initPermission() {
    }

    @Override
    protected void initData() {
        // getStringExtra gives null when the extra is absent, and that value is sent with the
        // request unchanged.
        eventId = getIntent().getStringExtra("EXTRA_EVENT_UID");
        RequestHandler.getInstance().getConstructionEventDetail(SPUtil.getToken(this),
                eventId, new ConstructionEventDetailListener());
    }

    @Override
    @OnClick({R.id.layout_back, R.id.btn_traffic, R.id.btn_zoom, R.id.tv_camera_pile, R.id.layout_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_zoom:
                // A sticky post stays on the event bus, so the map zoom screen can read latLng and
                // baseModel after it starts. Both are null until a detail response arrives.
                EventUtil.postStickyEvent(new EventZoomMap("BUS_ZOOM_CONSTRUCTION_DETAIL", latLng, baseModel));
                Navigator.INSTANCE.navigateToMapZoom(this);
                break;
            case R.id.btn_traffic:
                MapUtil.controlTrafficByClick(mContext, mAMap, mBtnTraffic);
                break;
            case R.id.tv_camera_pile:
                // The nearby camera and the road direction reach the camera detail screen the same
                // way.
                EventUtil.postStickyEvent(new EventCameraDetail(nearCameraModel, 0, baseModel.getRoadDerection()));
                Navigator.INSTANCE.navigateToCameraDetail(mContext);
                break;
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_submit:
                // Request code 1 ties this request to requestCameraSuccess and requestCameraFailed
                // through the permission proxy.
                MPermissions.requestPermissions(mContext, 1, "android.permission.CAMERA");
                break;
        }
    }

    @PermissionGrant(1)
    public void requestCameraSuccess() {
        PhotoSelectUtil.startSelect(mContext, null);
    }

    @PermissionDenied(1)
    public void requestCameraFailed() {
        ToastUtil.showShortToast("此功能需要照相机权限才能正常使用");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PhotoPickUtils checks the request code and result itself and calls the handler; only a
        // successful pick does anything here.
        PhotoPickUtils.onActivityResult(requestCode, resultCode, data, new PhotoPickUtils.PickHandler() {
            @Override
            public void onPickSuccess(ArrayList<String> photos) {
                photoList = photos;
                // detailInfo is only set by a detail response, so a pick made before one has
                // arrived is not uploaded.
                if (detailInfo == null) {
                    ToastUtil.showShortToast(R.string.toast_submit_error);
                    return;
                }
                // Before the upload, the detail gets a handling list holding one blank EventDeal.
                List<EventDeal> eventDeals = new ArrayList<>();
                eventDeals.add(new EventDeal());
                detailInfo.setEventDealList(eventDeals);
                String incidentUID = detailInfo.getEventBaseInfo().getIncidentUID();
                showLoadingDialog("正在上传");
                // Each picked path is compressed to a file keyed by its file name, so of two files
                // with the same name only the last is kept. With no photos the map stays empty and
                // the request is still sent.
                Map<String, File> fileMap = new HashMap<>();
                if (photoList != null && photoList.size() > 0) {
                    for (String path : photoList) {
                        File file = ImageUtils.compressImageToFile(mContext, path);
                        fileMap.put(file.getName(), file);
                    }
                }
                // The upload reports to EditedResultInfoListener, which hides the loading dialog
                // shown above.
                RequestHandler.getInstance().getAddConstructionEventDeal(SPUtil.getToken(mContext), incidentUID,
                        "", fileMap, new EditedResultInfoListener());
            }

            @Override
            public void onPickFail(String error) {
            }

            @Override
            public void onPreviewBack(ArrayList<String> photos) {
            }

            @Override
            public void onPickCancle() {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void compressPhotoSuccess(EventCompressPhoto event) {
        List<EventDeal> eventDeals = new ArrayList<>();
        eventDeals.add(new EventDeal());
        detailInfo.setEventDealList(eventDeals);
        String incidentUID = detailInfo.getEventBaseInfo().getIncidentUID();

        Map<String, File> fileMap = new HashMap<>();
        if (photoList != null && photoList.size() > 0) {
            for (String path : photoList) {
                File file = new File(path);
                fileMap.put(file.getName(), file);
            }
        }
        RequestHandler.getInstance().getAddConstructionEventDeal(SPUtil.getToken(mContext), incidentUID,
                "", fileMap, new EditedResultInfoListener());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AMap's MapView needs each activity lifecycle call forwarded to it; onResume, onPause,
        // onDestroy and onSaveInstanceState do this.
        mMapView.onResume();
        // The traffic layer state is applied through MapUtil with the traffic button on each
        // resume and each pause.
        MapUtil.controlTraffic(mContext, mAMap, mBtnTraffic);
    }


    @Override
    public void onPause() {
        super.onPause();
        MapUtil.controlTraffic(mContext, mAMap, mBtnTraffic);
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        // The map is destroyed before the activity's own teardown runs.
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    private class EditedResultInfoListener extends RequestListener<EditedResultInfo> {

        @Override
        public void onBefore() {

        }

        @Override
        public void onResponse(EditedResultInfo result) {
            // A response that arrives after the activity is destroyed is ignored.
            if (isActivityDestroy())
                return;
            if (result != null) {
                // State 1 counts as success and starts a fresh detail request, which refills the
                // header, the map and the list. Any other state shows the submit error. A null
                // result shows nothing, but the dialog is still hidden.
                if (result.getState() == 1) {
                    RequestHandler.getInstance().getConstructionEventDetail(SPUtil.getToken(mContext),
                            eventId, new ConstructionEventDetailListener());
                } else {
                    ToastUtil.showShortToast(R.string.toast_submit_error);
                }
            }
            hideLoadingDialog();
        }

        @Override
        public void onError() {
            hideLoadingDialog();
            ToastUtil.showShortToast(R.string.toast_submit_error);
        }
    }

    private class ConstructionEventDetailListener extends RequestListener<ConstructionEventDetailInfo> {

        @Override
        public void onBefore() {
            // Shows the loading state until a response or an error replaces it.
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        }

        @Override
        public void onResponse(ConstructionEventDetailInfo result) {
            if (isActivityDestroy())
                return;
            if (result != null) {
                emptyLayout.dismiss();
                detailInfo = result;
                baseModel = result.getEventBaseInfo();
                String str = getResources().getString(R.string.event_pile);
                String strL = getResources().getString(R.string.event_pileL);
                String formatStr;
                // The fixed road id selects the event_pile format, and any other road selects
                // event_pileL. Both take begin pile, begin distance, end pile and end distance, in
                // that order.
                if ("8dd13d88-cb02-4471-876b-1dfe39419ee6".equals(baseModel.getRoadUID())) {
                    formatStr = String.format(str, baseModel.getBeginPile(),
                            baseModel.getBeginPileDistance(), baseModel.getEndPile(), baseModel.getEndPileDistance());
                } else {
                    formatStr = String.format(strL, baseModel.getBeginPile(),
                            baseModel.getBeginPileDistance(), baseModel.getEndPile(), baseModel.getEndPileDistance());
                }
                mTvEventPile.setText(formatStr);
                mTvBeginTime.setText(getString(R.string.event_plan_begin_time, DateFormatUtil.formatDateSecond(baseModel.getOccurTime())));
                mTvEndTime.setText(getString(R.string.event_plan_end_time, DateFormatUtil.formatDateSecond(baseModel.getEndTime())));
                // The duration is counted from the occurrence time to the current moment.
                mTvContinue.setText(DateFormatUtil.getContinueTime(baseModel.getOccurTime(), new Date(System.currentTimeMillis())));
                mTvDepartment.setText(result.getDepartment());
                String header = result.getHeader();
                mTvHeader.setText(getString(R.string.event_construction_header, header));
                String phone = result.getTelephone();
                mTvPhone.setText(getString(R.string.event_construction_telephone, phone));
                mTvContent.setText(result.getContent());
                // Road type label: a toll station name takes precedence; without one, the ramp
                // flag picks the ramp or main-line text.
                if (!TextUtils.isEmpty(baseModel.getTollStationName())) {
                    mTvRoadType.setText(baseModel.getTollStationName()+"施工");
                } else {
                    if (baseModel.getIsRamp())
                        mTvRoadType.setText("匝道施工");
                    else
                        mTvRoadType.setText("主线施工");
                }
                mTvDirection.setText(baseModel.getRoadDerectionName());
                // A zero longitude or latitude counts as no coordinates, so the position falls
                // back to a pile-table lookup by road id and trimmed begin pile. That lookup may
                // give null, which leaves no marker and no camera.
                if (baseModel.getLongitude() != 0 && baseModel.getLatitude() != 0) {
                    latLng = new LatLng(baseModel.getLatitude(), baseModel.getLongitude());
                } else {
                    latLng =
                            PileInfoHelper.queryPileLatLng(mContext, baseModel.getRoadUID(), baseModel.getBeginPile().trim());
                }
                // With a position, MapUtil adds the event marker and returns the nearby camera, if
                // any.
                if (latLng != null)
                    nearCameraModel = MapUtil.addMarkerAndComputeCamera(mContext
                            , mAMap, 3, latLng, baseModel);
                if (nearCameraModel != null) {
                    mTvCameraPile.setVisibility(View.VISIBLE);
                    // The same road id test as the pile text picks the camera label format.
                    if ("8dd13d88-cb02-4471-876b-1dfe39419ee6".equals(baseModel.getRoadUID())) {
                        mTvCameraPile.setText(getString(R.string.pile_distance, nearCameraModel.getPileNo(),
                                nearCameraModel.getPileDistance()));
                    } else {
                        mTvCameraPile.setText(getString(R.string.pile_distance_L, nearCameraModel.getPileNo(),
                                nearCameraModel.getPileDistance()));
                    }
                }
                mResultList = result.getEventDealList();
                mTotalCounter = mResultList.size();
                mPageCount = 0;
                // The page count rounds up: 7 records give 7 / 3 + 1 = 3 pages, 6 give 2 and 0
                // give 0.
                if (mTotalCounter % PAGE_SIZE > 0) {
                    mPageCount = mTotalCounter / PAGE_SIZE + 1;
                } else {
                    mPageCount = mTotalCounter / PAGE_SIZE;
                }
                int count = mEventDealList.size();
                mEventDealList.clear();
                // Removal starts at position 1 because the header view sits at position 0.
                mAdapter.notifyItemRangeRemoved(1, count);
                // The first page holds up to PAGE_SIZE records: with 2 records both are shown,
                // with 7 the first 3.
                if (mTotalCounter < PAGE_SIZE)
                    mEventDealList.addAll(mResultList.subList(0, mTotalCounter));
                else
                    mEventDealList.addAll(mResultList.subList(0, PAGE_SIZE));
                // Paging restarts at page 1, so load-more continues from the records just shown.
                mPage = 1;
                mCurrentCounter = mEventDealList.size();
                // setNewData also lets load-more run again over the new list.
                mAdapter.setNewData(mEventDealList);
            } else {
                // A null response shows the no-data state, and tapping it repeats the request.
                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }
        }

        @Override
        public void onError() {
            // On error, the network error state is shown unless the activity is already destroyed.
            if (!isActivityDestroy())
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }
}
