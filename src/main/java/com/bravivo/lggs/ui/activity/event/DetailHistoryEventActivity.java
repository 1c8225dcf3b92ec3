/*
 * Shows the details of one past road event on an AMap map, together with a list of handling
 * records. The event is either a construction event (type 3) or an accident (any other type).
 * initData reads the event id and type from the intent and sends the matching detail request. The
 * matching listener then fills the header views, adds a marker, pans the camera and passes the
 * handling records to addDealInfo. addDealInfo keeps the full record list and shows a first page
 * of five, and the adapter's load-more callback appends later pages from that same list. The
 * MapView follows the activity's lifecycle callbacks, and the empty layout acts as a retry button
 * after a failed or empty load.
 */
package com.bravivo.lggs.ui.activity.event;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.bravivo.lggs.Navigator;
import com.bravivo.lggs.R;
import com.bravivo.lggs.adapter.EventDealAdapter;
import com.bravivo.lggs.base.BaseActivity;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.event.EventZoomMap;
import com.bravivo.lggs.greendao.helper.PileInfoHelper;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.AccidentEventDetailInfo;
import com.bravivo.lggs.model.ConstructionEventDetailInfo;
import com.bravivo.lggs.model.EventDeal;
import com.bravivo.lggs.model.EventInfoModel;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.utils.DateFormatUtil;
import com.bravivo.lggs.utils.MapUtil;
import com.bravivo.lggs.utils.SPUtil;
import com.bravivo.lggs.view.EmptyLayout;
import com.bravivo.lggs.view.photoview.ImageBrowseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史事件详情，包括施工事件和事故事件
 */

public class DetailHistoryEventActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Taken from mMapView once in initMapView; used for markers, camera moves and the traffic
     * toggle.
     */
    private AMap mAMap;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.text_title)
    TextView tvTitle;
    @BindView(R.id.btn_traffic)
    ImageButton mBtnTraffic;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * These views live inside the list header inflated by initHeadView rather than being bound by
     * ButterKnife, so they can only be used after initHeadView has run.
     */
    private TextView mTvEventType;
    private TextView mTvEventPile;
    private TextView mTvHeader;
    private TextView mTvDepartment;
    private TextView mTvContent;
    private TextView mTvPhone;
    private TextView mTvBeginTime;
    private TextView mTvEndTime;
    private LinearLayout mLayoutConstructionContent;
    private TextView mTvTollName;
    private ImageView mImgEventLogo;
    private TextView mTvDirection;

    /**
     * Both are read from the intent in initData; eventType 3 selects the construction request, and
     * every other value, including the default 0, selects the accident request.
     */
    private String eventId;
    private int eventType;

    private EventDealAdapter mAdapter;
    /**
     * Backing list handed to the adapter's constructor; addDealInfo edits it in place and sends
     * the adapter's change notices itself.
     */
    private List<EventDeal> mEventDealList;

    private View mHeadView;
    /**
     * Set only by a successful detail response; the zoom button posts this value, so it is still
     * null if pressed before any response arrives.
     */
    private LatLng eventLatLng;
    /**
     * Paging state over mResultList: mCurrentCounter is how many records are shown, mPage how many
     * pages have been requested, and mTotalCounter the full record count.
     */
    private int mCurrentCounter;
    private int mPage;
    private int mTotalCounter;
    /**
     * Full handling-record list from the last response; every page is a sublist of it, so
     * load-more never sends a new request.
     */
    private List<EventDeal> mResultList;
    public static final int PAGE_SIZE = 5;
    /**
     * Page count rounded up: 12 records give 12 / 5 + 1 = 3, while 10 records give exactly 2.
     */
    private int mPageCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The header views must exist before initRecyclerView adds mHeadView to the adapter and
        // before initData sets the logo, so this order matters.
        initMapView(savedInstanceState);
        initHeadView();
        initRecyclerView();
        tvTitle.setText(R.string.title_history_event_detail);
        // A click on the empty layout repeats the request that initData chose, using the same type
        // test and logo.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (eventType != 3) {
                    mImgEventLogo.setBackgroundResource(R.drawable.icon_accident);
                    RequestHandler.getInstance().getAccidentEventDetail(SPUtil.getToken(mContext), eventId,
                            new AccidentEventDetailListener());

                    mLayoutConstructionContent.setVisibility(View.GONE);
                } else {
                    mImgEventLogo.setBackgroundResource(R.drawable.icon_construction);
                    RequestHandler.getInstance().getConstructionEventDetail(SPUtil.getToken(mContext), eventId,
                            new ConstructionEventDetailListener());
                }
            }
        });


    }

    private void initMapView(Bundle savedInstanceState) {
        // 显示地图
        mMapView.onCreate(savedInstanceState);
        // 初始化 AMap 对象
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
        // 隐藏缩放按钮
        mAMap.getUiSettings().setZoomControlsEnabled(false);
    }

    private void initHeadView() {
        mHeadView = LayoutInflater.from(mContext).inflate(R.layout.head_history_detail, null);

        mImgEventLogo = mHeadView.findViewById(R.id.img_event_logo);
        mTvEventType = mHeadView.findViewById(R.id.tv_event_type);
        mTvTollName = mHeadView.findViewById(R.id.tv_toll_name);
        mTvDirection = mHeadView.findViewById(R.id.tv_direction);
        mTvEventPile = mHeadView.findViewById(R.id.tv_event_pile);
        mTvBeginTime = mHeadView.findViewById(R.id.tv_begin_time);
        mTvEndTime = mHeadView.findViewById(R.id.tv_end_time);
        mLayoutConstructionContent = mHeadView.findViewById(R.id.layout_construction_content);
        mTvDepartment = mHeadView.findViewById(R.id.tv_department);
        mTvContent = mHeadView.findViewById(R.id.tv_content);
        mTvHeader = mHeadView.findViewById(R.id.tv_header);
        mTvPhone = mHeadView.findViewById(R.id.tv_phone);

    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mEventDealList = new ArrayList<>();
        mAdapter = new EventDealAdapter(mEventDealList);
        // The header takes adapter position 0, which is why addDealInfo notifies ranges starting
        // at position 1.
        mAdapter.addHeaderView(mHeadView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setAutoLoadMoreSize(1);
        // Each request advances mPage and appends the next slice of mResultList. With 12 records,
        // addDealInfo shows 0..5. The first request (mPage 2, 10 not above 12) adds 5..10 and sets
        // mCurrentCounter to 10. The second request (mPage 3, 15 above 12) adds (3 - 1) * 5 =
        // 10..12 and ends loading.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mPage++;
                        // Everything is already shown, for example 10 records after two full
                        // pages, so loading just ends.
                        if (mCurrentCounter >= mTotalCounter) {
                            mAdapter.loadMoreEnd();
                        } else {
                            // The next page would run past the total, so the tail slice start is
                            // computed from the page count instead of from mCurrentCounter.
                            if (mPage * PAGE_SIZE > mTotalCounter) {
                                //最后一页加载完成
                                mAdapter.addData(mResultList.subList((mPageCount - 1) * PAGE_SIZE, mTotalCounter));
                                mAdapter.loadMoreEnd();

                            } else {
                                mAdapter.addData(
                                        mResultList.subList(mCurrentCounter, mCurrentCounter + PAGE_SIZE));
                                // Recounting from the adapter's data keeps the start of the next
                                // slice in step with what is displayed.
                                mCurrentCounter = mAdapter.getData().size();
                                mAdapter.loadMoreComplete();
                            }
                        }
                    }
                });
            }
        });

        // Clicks on the five thumbnails of a record open the image browser at the matching index,
        // img_1 at 0 through img_5 at 4.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EventDeal eventDeal = (EventDeal) adapter.getItem(position);
                // The record's picture paths are copied into a new ArrayList, and that copy is
                // what the browser receives.
                List<String> originalPathList = eventDeal.getPicturePath();
                ArrayList<String> newPathList = new ArrayList<String>();
                newPathList.addAll(originalPathList);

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

    @Override
    protected void initData() {
        eventId = getIntent().getStringExtra("eventId");
        eventType = getIntent().getIntExtra("eventType", 0);
        // An accident hides the construction-only content block, while a construction event leaves
        // it visible.
        if (eventType != 3) {
            //事故事件
            mImgEventLogo.setBackgroundResource(R.drawable.icon_accident);
            mLayoutConstructionContent.setVisibility(View.GONE);
            RequestHandler.getInstance().getAccidentEventDetail(SPUtil.getToken(mContext), eventId,
                    new AccidentEventDetailListener());
        } else {
            //施工事件
            mImgEventLogo.setBackgroundResource(R.drawable.icon_construction);
            RequestHandler.getInstance().getConstructionEventDetail(SPUtil.getToken(mContext), eventId,
                    new ConstructionEventDetailListener());
        }

    }

    @Override
    @OnClick({R.id.layout_back,
            R.id.btn_zoom,
            R.id.btn_traffic
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.btn_zoom:
                // Every type other than 3 posts the event position as an accident, as the detail
                // request does.
                if (eventType != 3) {
                    EventUtil.postStickyEvent(new EventZoomMap("BUS_ZOOM_ACCIDENT_DETAIL", eventLatLng, null));
                } else {
                    EventUtil.postStickyEvent(new EventZoomMap("BUS_ZOOM_CONSTRUCTION_DETAIL", eventLatLng, null));
                }
                // The zoom event is posted as a sticky event before navigating, so it stays
                // available to a subscriber that registers after the map-zoom screen opens.
                Navigator.INSTANCE.navigateToMapZoom(this);
                break;
            case R.id.btn_traffic:
                MapUtil.controlTrafficByClick(mContext, mAMap, mBtnTraffic);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //在activity执行onResume时必须调用mMapView. onResume ()，重新绘制加载地图
        mMapView.onResume();

        // The same MapUtil.controlTraffic call runs on both resume and pause, with this activity's
        // map and traffic button.
        MapUtil.controlTraffic(mContext, mAMap, mBtnTraffic);
    }

    @Override
    public void onPause() {
        super.onPause();
        MapUtil.controlTraffic(mContext, mAMap, mBtnTraffic);
        //在activity执行onPause时必须调用mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        //在activity执行onDestroy时必须调用mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        super.onDestroy();
        // After the map and the activity are destroyed, the adapter's data is cleared and the
        // field dropped.
        mAdapter.setNewData(null);
        mAdapter = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Fills the header for a construction event from the base event info and the department,
     * header, phone and content fields, then places the marker and loads the handling records.
     */
    private class ConstructionEventDetailListener extends RequestListener<ConstructionEventDetailInfo> {
        @Override
        public void onBefore() {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        }

        @Override
        public void onError() {
            // Errors and responses that arrive after the activity is destroyed are ignored, so no
            // view of a finished screen is touched.
            if (!isActivityDestroy()) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }

        @Override
        public void onResponse(ConstructionEventDetailInfo result) {
            if (!isActivityDestroy()) {
                if (result != null) {
                    emptyLayout.dismiss();

                    final EventInfoModel baseModel = result.getEventBaseInfo();

                    //施工事件
                    mTvEventType.setText("施工事件");

                    // A null or empty toll station name clears the field instead of showing the
                    // suffix alone.
                    if (!TextUtils.isEmpty(baseModel.getTollStationName())) {
                        mTvTollName.setText(baseModel.getTollStationName() + "施工");
                    } else {
                        //无收费站，不显示
                        mTvTollName.setText("");
                    }

                    // One fixed road UID uses the event_pile format, and every other road uses
                    // event_pileL; both take the begin and end piles with their distances.
                    if ("8dd13d88-cb02-4471-876b-1dfe39419ee6".equals(baseModel.getRoadUID())) {
                        mTvEventPile.setText(getString(R.string.event_pile, baseModel.getBeginPile(), baseModel.getBeginPileDistance(),
                                baseModel.getEndPile(), baseModel.getEndPileDistance()));
                    } else {
                        mTvEventPile.setText(getString(R.string.event_pileL, baseModel.getBeginPile(), baseModel.getBeginPileDistance(),
                                baseModel.getEndPile(), baseModel.getEndPileDistance()));
                    }
                    mTvContent.setText(result.getContent());

                    // A null time leaves whatever text the view already holds; unlike the accident
                    // listener, no placeholder is written for the end time.
                    if (baseModel.getOccurTime() != null) {
                        mTvBeginTime.setText(DateFormatUtil.formatDateSecond(baseModel.getOccurTime()));
                    }
                    if (baseModel.getActualEndTime() != null) {
                        mTvEndTime.setText(baseModel.getActualEndTime());
                    }
                    mTvDirection.setText(baseModel.getRoadDerectionName());
                    mTvDepartment.setText(result.getDepartment());
                    String header = result.getHeader();
                    mTvHeader.setText(getString(R.string.event_construction_header,
                            header));
                    String phone = result.getTelephone();
                    mTvPhone.setText(getString(R.string.event_construction_telephone, phone));

                    // A zero longitude or latitude counts as missing coordinates, and the position
                    // is then looked up from the pile data by road UID and begin pile.
                    if (baseModel.getLongitude() != 0 && baseModel.getLatitude() != 0) {
                        eventLatLng = new LatLng(baseModel.getLatitude(), baseModel.getLongitude());

                    } else {
                        //如果事件的"经纬度"为0，那就查询对应桩号的"经纬度"
                        eventLatLng = PileInfoHelper.queryPileLatLng(mContext, baseModel.getRoadUID(), baseModel.getBeginPile());
                    }
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(eventLatLng);
                    ImageView img = new ImageView(mContext);
                    // Ramp events get the marker_zadao icon and all others get marker_shigong; the
                    // icon is rendered from an ImageView.
                    if (baseModel.getIsRamp()) {
                        img.setImageResource(R.drawable.marker_zadao);
                    } else {
                        img.setImageResource(R.drawable.marker_shigong);
                    }
                    markerOptions.icon(BitmapDescriptorFactory.fromView(img));
                    // A marker is added for each successful response, and the camera then pans to
                    // it; changeLatLng keeps the current zoom.
                    mAMap.addMarker(markerOptions);

                    mAMap.animateCamera(CameraUpdateFactory.changeLatLng(eventLatLng));

                    addDealInfo(result.getEventDealList());

                } else {
                    // A null result shows a clickable empty layout, and its click listener sends
                    // the request again.
                    emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
                }
            }
        }
    }

    /**
     * Fills the header for an accident; unlike the construction listener, it maps the numeric
     * direction code itself, writes a fallback end time and always uses the marker_shigu icon.
     */
    private class AccidentEventDetailListener extends RequestListener<AccidentEventDetailInfo> {
        @Override
        public void onBefore() {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        }

        @Override
        public void onError() {
            if (!isActivityDestroy()) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }

        @Override
        public void onResponse(AccidentEventDetailInfo result) {
            if (!isActivityDestroy()) {

                if (result != null) {
                    emptyLayout.dismiss();

                    EventInfoModel baseModel = result.getEventBaseInfo();

                    // Uses the same road UID split as the construction listener. When either pile
                    // is null, only the begin pile and its distance are shown, with pile_distance
                    // or pile_distance_L.
                    if ("8dd13d88-cb02-4471-876b-1dfe39419ee6".equals(baseModel.getRoadUID())) {
                        if (baseModel.getBeginPile() != null && baseModel.getEndPile() != null) {
                            mTvEventPile.setText(getString(R.string.event_pile, baseModel.getBeginPile(), baseModel.getBeginPileDistance(),
                                    baseModel.getEndPile(), baseModel.getEndPileDistance()));
                        } else {
                            mTvEventPile.setText(getString(R.string.pile_distance, baseModel.getBeginPile(), baseModel.getBeginPileDistance()));
                        }

                    } else {
                        if (baseModel.getBeginPile() != null && baseModel.getEndPile() != null) {
                            mTvEventPile.setText(getString(R.string.event_pileL, baseModel.getBeginPile(), baseModel.getBeginPileDistance(),
                                    baseModel.getEndPile(), baseModel.getEndPileDistance()));
                        } else {
                            mTvEventPile.setText(getString(R.string.pile_distance_L, baseModel.getBeginPile(), baseModel.getBeginPileDistance()));
                        }
                    }

                    mTvEventType.setText("事故事件");

                    if (baseModel.getOccurTime() != null) {
                        mTvBeginTime.setText(DateFormatUtil.formatDateSecond(baseModel.getOccurTime()));
                    }
                    if (baseModel.getActualEndTime() != null) {
                        mTvEndTime.setText(baseModel.getActualEndTime());
                    } else {
                        mTvEndTime.setText("无");
                    }
                    // Direction codes 1, 2 and 3 map to fixed texts; any other code leaves the
                    // view unchanged.
                    if (baseModel.getRoadDerection() == 1) {
                        mTvDirection.setText(R.string.direction_gz);
                    } else if (baseModel.getRoadDerection() == 2) {
                        mTvDirection.setText(R.string.direction_hn);
                    } else if (baseModel.getRoadDerection() == 3) {
                        mTvDirection.setText("双向");
                    }


                    // Uses the same fallback to the pile lookup as the construction listener when
                    // a coordinate is zero.
                    if (baseModel.getLongitude() != 0 && baseModel.getLatitude() != 0) {
                        eventLatLng = new LatLng(baseModel.getLatitude(), baseModel.getLongitude());
                    } else {
                        eventLatLng = PileInfoHelper.queryPileLatLng(mContext, baseModel.getRoadUID(), baseModel.getBeginPile());
                    }
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(eventLatLng);

                    ImageView img = new ImageView(mContext);
                    img.setImageResource(R.drawable.marker_shigu);

                    markerOptions.icon(BitmapDescriptorFactory.fromView(img));
                    mAMap.addMarker(markerOptions);

                    mAMap.animateCamera(CameraUpdateFactory.changeLatLng(eventLatLng));

                    addDealInfo(result.getEventDealList());


                } else {
                    emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);

                }
            }
        }
    }

    /**
     * Replaces the shown records with the first page of eventDealList and resets paging. With 3
     * records, mPageCount is 1 and all 3 are shown. With 12 records, mPageCount is 3 and records
     * 0..5 are shown, leaving 5..12 for load-more. An empty list shows nothing.
     */
    private void addDealInfo(List<EventDeal> eventDealList) {
        mResultList = eventDealList;
        mTotalCounter = mResultList.size();
        mPageCount = 0;
        if (mTotalCounter % PAGE_SIZE > 0) {
            mPageCount = (mTotalCounter / PAGE_SIZE) + 1;
        } else {
            mPageCount = mTotalCounter / PAGE_SIZE;
        }

        // The old size is read before clearing, so the removal notice covers exactly the rows that
        // were there, offset by one for the header.
        int count = mEventDealList.size();
        mEventDealList.clear();
        mAdapter.notifyItemRangeRemoved(1, count);
        if (mTotalCounter < PAGE_SIZE) {
            mEventDealList.addAll(mResultList.subList(0, mTotalCounter));
        } else {
            mEventDealList.addAll(mResultList.subList(0, PAGE_SIZE));
        }
        // Page 1 is now shown, and mCurrentCounter becomes 5 or the smaller total, which is where
        // the next slice starts.
        mPage = 1;
        mCurrentCounter = mEventDealList.size();
        mAdapter.notifyItemRangeInserted(1, mEventDealList.size());
    }
}
