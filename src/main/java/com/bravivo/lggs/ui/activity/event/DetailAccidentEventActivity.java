/*
 * Shows the details of one accident event, named by the EXTRA_EVENT_UID intent extra, and lets the
 * user upload photos for it. initData requests the detail. AccidentEventDetailListener then fills
 * the header, places the event on the map, finds a nearby camera, and pages the deal records into
 * the list three at a time from the full list it received. Tapping submit asks for the camera
 * permission with request code 1. Once it is granted, photos are picked, compressed on a worker
 * thread, and an EventCompressPhoto event brings control back to the main thread for the upload,
 * and a successful upload reloads the detail through the same listener.
 */
package com.bravivo.lggs.ui.activity.event;

import android.Manifest;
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
import com.bravivo.lggs.model.AccidentEventDetailInfo;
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

/**
 * @desc 事故事件详细
 */

public class DetailAccidentEventActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Number of deal records shown per page; paging only slices the full list already received,
     * with no further request.
     */
    public static final int PAGE_SIZE = 3;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.map_view)
    MapView mMapView;

    @BindView(R.id.btn_zoom)
    ImageButton mBtnZoom;
    @BindView(R.id.btn_traffic)
    ImageButton mBtnTraffic;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_camera_pile)
    TextView mTvCameraPile;
    @BindView(R.id.layout_submit)
    RelativeLayout mLayoutSubmit;
    @BindView(R.id.layout_back)
    RelativeLayout mLayoutBack;

    /**
     * The list the adapter displays; it starts empty and each load-more appends one page to it.
     */
    private List<EventDeal> mEventDealList;

    /**
     * Every deal record from the latest detail response; each page is a sublist of it.
     */
    private List<EventDeal> mResultList;
    /**
     * How many records are on screen; compared with mTotalCounter to decide whether load-more has
     * anything left.
     */
    private int mCurrentCounter;
    private int mTotalCounter;
    /**
     * Number of the last page loaded, reset to 1 on each response and incremented before each
     * load-more check.
     */
    private int mPage;
    /**
     * Page count rounded up, used to find where the final short page starts.
     */
    private int mPageCount;

    private EventDealAdapter mAdapter;
    private AMap mAMap;
    private View mHeadView;
    /**
     * Event id from the intent, reused for retries and for the reload after an upload.
     */
    private String eventId;
    /**
     * Event base info from the last detail response; until one arrives it is null, and the upload
     * stops with an error toast.
     */
    private EventInfoModel baseModel;
    private TextView mTvDirection;
    private TextView mTvBeginTime;
    private TextView mTvContinueTime;
    private TextView mTvHistory;
    private TextView mTvEventPile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accident_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // initHeadView must run before initRecyclerView, which adds mHeadView as the adapter
        // header.
        initHeadView();
        initMapView(savedInstanceState);
        initRecyclerView();

        // Tapping the empty or error layout repeats the detail request with a new listener.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //重新请求数据
                RequestHandler.getInstance().getAccidentEventDetail(SPUtil.getToken(mContext), eventId,
                        new AccidentEventDetailListener());
            }
        });

    }

    private void initHeadView() {
        mHeadView = LayoutInflater.from(mContext).inflate(R.layout.head_accident_detail, null);
        mTvDirection = mHeadView.findViewById(R.id.tv_direction);
        mTvBeginTime = mHeadView.findViewById(R.id.tv_begin_time);
        mTvContinueTime = mHeadView.findViewById(R.id.tv_continue_time);

        mTvHistory = mHeadView.findViewById(R.id.tv_history);
        mTvEventPile = mHeadView.findViewById(R.id.tv_event_pile);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mEventDealList = new ArrayList<>();
        mAdapter = new EventDealAdapter(mEventDealList);
        // The header takes adapter position 0, so deal records start at position 1.
        mAdapter.addHeaderView(mHeadView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setAutoLoadMoreSize(1);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter
                .RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Posting defers the data change until after the current RecyclerView callback
                // instead of changing the adapter inside it.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mPage++;
                        if (mCurrentCounter >= mTotalCounter) {
                            //数据全部加载完毕
                            mAdapter.loadMoreEnd();
                        } else {
                            // With 7 records (3 pages) the first load-more makes mPage 2; 6 > 7 is
                            // false, so records 3 to 5 are added and the counter becomes 6. The
                            // next makes mPage 3; 9 > 7, so the last page, from (3-1)*3 = 6 up to
                            // 7, is added and loading ends.
                            if (mPage * PAGE_SIZE > mTotalCounter) {
                                mAdapter.addData(mResultList.subList((mPageCount - 1) *
                                        PAGE_SIZE, mTotalCounter));
                                mAdapter.loadMoreEnd();
                                //成功获取所有数据
                            } else {
                                //成功获取更多数据
                                mAdapter.addData(mResultList.subList(mCurrentCounter,
                                        mCurrentCounter + PAGE_SIZE));
                                // The counter is read back from the adapter so it matches what is
                                // displayed.
                                mCurrentCounter = mAdapter.getData().size();
                                mAdapter.loadMoreComplete();
                            }
                        }
                    }
                });
            }
        });

        // A child click on a deal item opens the image browser at the tapped thumbnail.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EventDeal eventDeal = (EventDeal) adapter.getItem(position);

                List<String> originalPathList = eventDeal.getPicturePath();

                ArrayList<String> newPathList = new ArrayList<>();

                // The picture paths are copied into a fresh ArrayList before being handed to the
                // image browser.
                newPathList.addAll(originalPathList);

                // img_1 to img_5 map to start indexes 0 to 4 in that item's picture list.
                switch (view.getId()) {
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

    private void initMapView(Bundle savedInstanceState) {
        // MapView needs onCreate with the saved state before getMap; its other lifecycle calls are
        // forwarded in onResume, onPause, onDestroy and onSaveInstanceState.
        mMapView.onCreate(savedInstanceState);
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }

        // The map's own zoom buttons are hidden; btn_zoom opens a separate zoomed map instead.
        mAMap.getUiSettings().setZoomControlsEnabled(false);

    }

    @Override
    protected void initData() {

        String powerStr = SPUtil.getString(mContext, "LoginActivityAllPower", "");
        if(!TextUtils.isEmpty(powerStr) && powerStr.contains("P04010101,")){
        }

        eventId = getIntent().getStringExtra("EXTRA_EVENT_UID");
        RequestHandler.getInstance().getAccidentEventDetail(SPUtil.getToken(mContext), eventId, new AccidentEventDetailListener());
    }

    @Override
    @OnClick({R.id.btn_zoom, R.id.btn_traffic, R.id.tv_camera_pile, R.id.layout_back, R.id.layout_submit})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_zoom:
                // Posted sticky so the zoom screen receives the event after it starts and
                // registers; latLng is whatever the last detail response set.
                EventUtil.postStickyEvent(new EventZoomMap("BUS_ZOOM_ACCIDENT_DETAIL", latLng, null));
                Navigator.INSTANCE.navigateToMapZoom(this);
                break;
            case R.id.btn_traffic:
                MapUtil.controlTrafficByClick(mContext, mAMap, mBtnTraffic);
                break;
            case R.id.tv_camera_pile:
                // Sends the nearest camera from the last detail response, posted sticky for the
                // camera screen to read once it starts.
                EventUtil.postStickyEvent(new EventCameraDetail(nearCameraModel, 0, baseModel.getRoadDerection()));
                Navigator.INSTANCE.navigateToCameraDetail(mContext);
                break;

            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_submit:
                // Request code 1 matches @PermissionGrant(1) and @PermissionDenied(1) below;
                // MPermissions delivers the result to those methods.
                MPermissions.requestPermissions(mContext, 1, Manifest.permission.CAMERA);
                break;

        }

    }
    @PermissionGrant(1)
    public void requestCameraSuccess() {
        // The picked photos come back through onActivityResult, which starts compression.
        PhotoSelectUtil.startSelect(mContext, null);
    }

    @PermissionDenied(1)
    public void requestCameraFailed() {
        ToastUtil.showShortToast("此功能需要照相机权限才能正常使用");
    }



    /**
     * 压缩成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void compressPhotoSuccess(EventCompressPhoto event) {
        // Keyed by file name, so two photos with the same name leave only the later one.
        final Map<String, File> fileMap = new HashMap<>();
        // photoList holds the compressed paths the worker stored before posting this event; with
        // no photos an empty map is sent.
        if (photoList != null && photoList.size() > 0) {
            for (String path : photoList) {
                File file = new File(path);
                fileMap.put(file.getName(), file);
            }
        }

        // Without event base info there is no incident UID to report against, so the loading
        // dialog opened at pick time is closed here.
        if (baseModel == null) {
            hideLoadingDialog();
            ToastUtil.showShortToast(R.string.toast_submit_error);
            return;
        }
        // EditedResultInfoListener closes the loading dialog when the upload answers.
        RequestHandler.getInstance().getReportAccidentEventBaseDetailInfo(SPUtil.getToken(mContext), baseModel.getIncidentUID(), fileMap, new EditedResultInfoListener());
    }

    private ArrayList<String> photoList;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PhotoPickUtils.onActivityResult(requestCode, resultCode, data, new PhotoPickUtils.PickHandler() {
            @Override
            public void onPickSuccess(final ArrayList<String> photos) {
                // The raw paths are stored first and replaced by the compressed paths once the
                // worker finishes.
                photoList = photos;
                //压缩照片
                showLoadingDialog("正在上传");
                // Compression runs off the main thread; its result reaches the UI only through
                // EventCompressPhoto, which compressPhotoSuccess handles on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<String> paths = new ArrayList<>();
                        for (String path : photos) {
                            // Each photo is compressed into a copy; one that fails is uploaded as it is.
                            paths.add(ImageUtils.compressImageToFile(mContext, path).getPath());
                        }
                        photoList = paths;
                        EventUtil.postEvent(new EventCompressPhoto());
                    }
                }).start();
            }

            @Override
            public void onPreviewBack(ArrayList<String> photos) {

            }

            @Override
            public void onPickFail(String error) {

            }

            @Override
            public void onPickCancle() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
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
        // The map view is destroyed before the base class tears down, and the adapter's data is
        // dropped afterwards.
        mMapView.onDestroy();
        super.onDestroy();

        mAdapter.setNewData(null);
        mAdapter = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map's saved state is restored by mMapView.onCreate in initMapView.
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Pile text for the event, built from the response for one fixed road UID.
     */
    private String formatStr;
    /**
     * Nearest camera found for the event position; null when none was found.
     */
    private DeviceBaseModel nearCameraModel;
    /**
     * Event position from the last detail response, passed to the zoom screen.
     */
    LatLng latLng;


    /**
     * 事件详情返回
     */
    private class AccidentEventDetailListener extends RequestListener<AccidentEventDetailInfo> {

        @Override
        public void onBefore() {
            // Shows the loading state until the response or error arrives.
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        }

        @Override
        public void onResponse(AccidentEventDetailInfo result) {
            // Responses that arrive after the activity is destroyed are ignored.
            if (isActivityDestroy()) return;
            if (result != null) {
                emptyLayout.dismiss();
                baseModel = result.getEventBaseInfo();

                String str = getResources().getString(R.string.event_pile);
                String beginPile = baseModel.getBeginPile();
                String endPile = baseModel.getEndPile();
                // For the road with this fixed UID, the pile uses the event_pile format when both
                // begin and end piles exist, else begin+distance; every other road gets an L
                // prefix.
                if ("8dd13d88-cb02-4471-876b-1dfe39419ee6".equals(baseModel.getRoadUID())) {
                    if (beginPile != null && endPile != null) {
                        formatStr = String.format(str, baseModel.getBeginPile(), baseModel.getBeginPileDistance(),
                                baseModel.getEndPile(), baseModel.getEndPileDistance());
                    } else {
                        formatStr = baseModel.getBeginPile() + "+" + baseModel.getBeginPileDistance();
                    }
                    mTvEventPile.setText(formatStr);
                } else {
                    mTvEventPile.setText("L" + baseModel.getBeginPile() + "+" + baseModel.getBeginPileDistance());
                }


                Date occurDate = baseModel.getOccurTime();
                if (occurDate != null) {
                    mTvBeginTime.setText(DateFormatUtil.formatDateSecond(baseModel.getOccurTime()));
                    // The ongoing duration is computed once per response, from the occurrence time
                    // to the current time.
                    mTvContinueTime.setText(DateFormatUtil.getContinueTime(baseModel.getOccurTime(), new Date(System.currentTimeMillis())));
                }
                mTvDirection.setText(baseModel.getRoadDerectionName());

                //根据事件位置地图设置经纬度
                if (baseModel.getLongitude() != 0.00 && baseModel.getLatitude() != 0.00) {
                    latLng = new LatLng(baseModel.getLatitude(), baseModel.getLongitude());
                } else {
                    // A zero longitude or latitude counts as missing, so the position is looked up
                    // from the road and begin pile instead.
                    latLng = PileInfoHelper.queryPileLatLng(mContext, baseModel.getRoadUID(), baseModel.getBeginPile());
                    if (latLng == null) return;
                }
                //查找最近的摄像头
                nearCameraModel = MapUtil.addMarkerAndComputeCamera(mContext, mAMap, 6, latLng, baseModel);

                // The camera label stays hidden when no camera is found; the same road UID test
                // picks between two label formats.
                if (nearCameraModel != null) {
                    mTvCameraPile.setVisibility(View.VISIBLE);
                    if ("8dd13d88-cb02-4471-876b-1dfe39419ee6".equals(baseModel.getRoadUID())) {
                        mTvCameraPile.setText(getString(R.string.pile_distance, nearCameraModel.getPileNo(), nearCameraModel.getPileDistance()));
                    } else {

                        mTvCameraPile.setText(getString(R.string.pile_distance_L, nearCameraModel.getPileNo(), nearCameraModel.getPileDistance()));
                    }
                }

                mResultList = result.getEventDealList();
                mTotalCounter = mResultList.size();

                // Pages are rounded up: 7 records give 7 % 3 = 1, so 7 / 3 + 1 = 3 pages; 6
                // records give exactly 2.
                mPageCount = 0;
                if ((mTotalCounter % PAGE_SIZE) > 0) {
                    mPageCount = mTotalCounter / PAGE_SIZE + 1;
                } else {
                    mPageCount = mTotalCounter / PAGE_SIZE;
                }

                //清空并追加数据
                int count = mEventDealList.size();
                // Clearing first means a reload after an upload starts again from the first page
                // instead of appending.
                mEventDealList.clear();
                // Removal starts at position 1 because the header sits at position 0.
                mAdapter.notifyItemRangeRemoved(1, count);

                // The first page holds at most three records: with 2 records both are shown, with
                // 7 only the first 3.
                if (mTotalCounter < PAGE_SIZE) {
                    mEventDealList.addAll(mResultList.subList(0, mTotalCounter));
                } else {
                    mEventDealList.addAll(mResultList.subList(0, PAGE_SIZE));
                }

                // Paging state restarts from the first page for each new response.
                mPage = 1;
                mCurrentCounter = mEventDealList.size();

                // setNewData also lets load-more run again over the new list.
                mAdapter.setNewData(mEventDealList);

            } else {
                // A null result shows a no-data state that can be tapped to request again.
                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }
        }

        @Override
        public void onError() {
            if (isActivityDestroy()) return;
            // The error state uses the same layout, so a tap retries the request.
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    /**
     * 事件上报
     */
    private class EditedResultInfoListener extends RequestListener<EditedResultInfo> {

        @Override
        public void onBefore() {
        }

        @Override
        public void onResponse(EditedResultInfo result) {
            // The loading dialog stays open if the activity is already destroyed.
            if (isActivityDestroy()) return;
            if (result != null) {
                // State 1 means the upload succeeded; the detail is reloaded so the new record
                // appears.
                if (result.getState() == 1) { //重新请求详情数据
                    RequestHandler.getInstance().getAccidentEventDetail(SPUtil.getToken(mContext), eventId, new AccidentEventDetailListener());
                } else {
                    ToastUtil.showShortToast(R.string.toast_submit_error);
                }
            }
            // The loading dialog is closed for every response, including a null one.
            hideLoadingDialog();

        }

        @Override
        public void onError() {
            // A failed upload request closes the dialog and shows the same error as a rejected
            // upload.
            hideLoadingDialog();
            ToastUtil.showShortToast(R.string.toast_submit_error);
        }
    }


}
