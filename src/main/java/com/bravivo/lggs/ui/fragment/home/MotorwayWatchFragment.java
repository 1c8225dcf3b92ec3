/*
 * Shows a map with highway pile markers and the current traffic events, plus a panel with details
 * for a tapped event marker. initView attaches the map listeners, shows the loading state and
 * checks the user's permission string. initData starts EventReceiveService. When the sticky
 * EventPileRequestSuccess event arrives, the piles are drawn and all current events are fetched
 * through AllEventListener. A double-tap event of type 1 clears the map and fetches again through
 * DoubleTapRefreshListener, and socket pushes add markers on top. A marker click stores the marker
 * and its event, and later map and panel clicks read them.
 */
package com.bravivo.lggs.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.bravivo.lggs.Navigator;
import com.bravivo.lggs.R;
import com.bravivo.lggs.base.BaseMapFragment;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.event.EventDoubleTapRefresh;
import com.bravivo.lggs.eventbus.event.EventPileRequestSuccess;
import com.bravivo.lggs.eventbus.event.EventSocketEvent;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.EventInfoModel;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.service.EventReceiveService;
import com.bravivo.lggs.ui.BusinessBox;
import com.bravivo.lggs.ui.activity.expresswaywatch.FacilityWatchActivity;
import com.bravivo.lggs.utils.CommonUtil;
import com.bravivo.lggs.utils.SPUtil;
import com.bravivo.lggs.utils.ToastUtil;
import com.bravivo.lggs.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 高速公路总概
 */
public class MotorwayWatchFragment extends BaseMapFragment implements AMap.OnMarkerClickListener, AMap.OnMapClickListener {

    @BindView(R.id.btn_facility)
    ImageButton btnFacility;
    @BindView(R.id.tv_event_num)
    TextView tvEventNum;
    @BindView(R.id.btn_mine)
    ImageButton btnMine;
    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.btn_zoom_big)
    ImageButton btnZoomBig;
    @BindView(R.id.btn_zoom_small)
    ImageButton btnZoomSmall;
    @BindView(R.id.rl_bottom_content)
    RelativeLayout rlBottomContent;
    @BindView(R.id.tv_event_type)
    TextView tvEventType;
    @BindView(R.id.tv_event_pile)
    TextView tvEventPile;
    @BindView(R.id.img_event_logo)
    ImageView imgEventLogo;
    @BindView(R.id.rl_power)
    RelativeLayout rlPower;
    @BindView(R.id.tv_power)
    TextView tvPower;

    /**
     * The current events: each load replaces them and socket pushes add to them; the count shown
     * after a push is this list's size.
     */
    private List<EventInfoModel> eventModelList = new ArrayList<>();
    /**
     * Set by every marker click, even one with no event attached, so onMapClick can hide the info
     * window it opened.
     */
    private Marker currentClickMarker;
    /**
     * Event attached to the last clicked marker, or null if it carried none; the bottom panel's
     * click handler reads it to choose between construction and accident detail.
     */
    private EventInfoModel currMarkerModel;

    @Override
    protected int getMapLayoutId() {
        return R.layout.fragment_motorway_watch;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // aMap comes from the base class and is null-checked before most uses in this class, so
        // listeners are attached only when a map exists.
        if (aMap != null) {
            aMap.setOnMarkerClickListener(this);
            aMap.setOnMapClickListener(this);
        }
        // The loading state stays until an event load answers; both listeners dismiss it on
        // success and on failure.
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        getPower();
    }

    private void getPower() {
        // Only onResponse is handled, so if the request fails both views keep their layout
        // visibility.
        RequestHandler.getInstance().getPermission(new RequestListener<String>() {
            @Override
            public void onResponse(String permissionStr) {
                // Substring match that includes the trailing comma: a string containing P01, shows
                // rlPower and hides tvPower, and any other string does the reverse.
                if (permissionStr.contains("P01,")) {
                    rlPower.setVisibility(View.VISIBLE);
                    tvPower.setVisibility(View.GONE);
                } else {
                    rlPower.setVisibility(View.GONE);
                    tvPower.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = new Intent(mContext, EventReceiveService.class);
        // Calling startService on a service that is already running delivers a new start command
        // and does not create a second instance.
        mContext.startService(intent);
    }


    /**
     * 桩号信息加载成功，加载事件信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPileRequestSuccess(EventPileRequestSuccess eventModel) {
        /**
         * 加载桩号
         * */
        if (aMap != null) {
            // Piles are drawn before events are requested, so pile markers are on the map even if
            // the event request fails.
            BusinessBox.loadPileIntoMap(mContext, aMap);
        }
        // The answer goes to AllEventListener, which clears the map and redraws the piles itself
        // before it adds events.
        RequestHandler.getInstance().getAllCurrentEvent(SPUtil.getToken(mContext),
                "GetAllCurrentEvent",
                new AllEventListener());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has created the root view, and the view fields stay null
        // until this runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onMapClick(LatLng latLng) {

        rlBottomContent.setVisibility(View.GONE);
        if (null != currentClickMarker) {
            if (currentClickMarker.isInfoWindowShown()) {
                currentClickMarker.hideInfoWindow();
            }
        }

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A marker without an event object still replaces the stored marker; only the panel
        // content depends on the model.
        currentClickMarker = marker;
        currMarkerModel = (EventInfoModel) marker.getObject();
        if (currMarkerModel != null) {
            // A hidden panel just appears, while a panel already showing another event replays
            // anim_enter to signal the change.
            if (rlBottomContent.getVisibility() == View.GONE) {
                rlBottomContent.setVisibility(View.VISIBLE);
            } else {
                rlBottomContent.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_enter));
            }
            // 桩号文字格式按道路区分
            if (currMarkerModel.getBeginPile() != null && currMarkerModel.getEndPile() != null) {
                // Events whose road UID equals this literal use event_pile and pile_distance, and
                // every other road uses the L variants.
                if ("8dd13d88-cb02-4471-876b-1dfe39419ee6".equals(currMarkerModel.getRoadUID())) {
                    tvEventPile.setText(getString(R.string.event_pile, currMarkerModel.getBeginPile(),
                            currMarkerModel.getBeginPileDistance(), currMarkerModel.getEndPile(),
                            currMarkerModel.getEndPileDistance()));
                } else {
                    tvEventPile.setText(getString(R.string.event_pileL, currMarkerModel.getBeginPile(),
                            currMarkerModel.getBeginPileDistance(), currMarkerModel.getEndPile(),
                            currMarkerModel.getEndPileDistance()));
                }

            } else {
                if ("8dd13d88-cb02-4471-876b-1dfe39419ee6".equals(currMarkerModel.getRoadUID())) {
                    tvEventPile.setText(getString(R.string.pile_distance, currMarkerModel.getBeginPile(),
                            currMarkerModel.getBeginPileDistance()));
                } else {
                    tvEventPile.setText(getString(R.string.pile_distance_L, currMarkerModel.getBeginPile(),
                            currMarkerModel.getBeginPileDistance()));
                }
            }
            // Parent type 3 marks construction, and any other value is treated as an accident. The
            // info window shown here stays until the map is tapped.
            if (currMarkerModel.getIncidentParentType() == 3) {
                //施工
                imgEventLogo.setBackgroundResource(R.drawable.icon_construction);
                tvEventType.setText(R.string.event_type_construction);
                marker.showInfoWindow();
            } else {
                // Accident markers fill the panel but do not open an info window.
                imgEventLogo.setBackgroundResource(R.drawable.icon_accident);
                tvEventType.setText(R.string.event_type_accident);
            }
        } else {
            // A tap on a marker with no event attached closes the panel.
            rlBottomContent.setVisibility(View.GONE);
        }

        return true;//返回true 表示屏蔽点击
    }

    @OnClick({R.id.btn_zoom_big, R.id.btn_zoom_small, R.id.rl_bottom_content, R.id.btn_facility,
            R.id.btn_mine, R.id.tv_event_num})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_zoom_big:
                aMap.animateCamera(CameraUpdateFactory.zoomIn());
                break;
            case R.id.btn_zoom_small:
                aMap.animateCamera(CameraUpdateFactory.zoomOut());
                break;
            case R.id.rl_bottom_content:
                // Uses the same rule as the marker click, with parent type 3 opening construction
                // detail and any other opening accident detail, keyed by the incident UID from the
                // last marker click.
                if (3 == currMarkerModel.getIncidentParentType()) {
                    //进入施工
                    Navigator.INSTANCE.navigateToConstructionDetail(mContext, currMarkerModel.getIncidentUID());
                } else {
                    //进入事件
                    Navigator.INSTANCE.navigateToAccidentDetail(mContext, currMarkerModel.getIncidentUID());
                }
                break;
            case R.id.btn_facility:
                //跳到设施窗口
                Intent intent = new Intent(mContext, FacilityWatchActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.btn_mine:
                Navigator.INSTANCE.navigateToMine(mContext);
                break;
            case R.id.tv_event_num:
                // Tapping the counter only posts the BUS_CHECK_EVENT string through EventUtil, and
                // this class has no subscriber for it.
                EventUtil.postEvent("BUS_CHECK_EVENT");
                break;
        }
    }


    @Subscribe
    public void doubleTapRefresh(EventDoubleTapRefresh doubleTapRefresh) {
        // The event is removed through EventUtil.removeStickyEvent before it is handled.
        EventUtil.removeStickyEvent(doubleTapRefresh);
        // Only double-tap type 1 refreshes events, and other types do nothing here.
        if (doubleTapRefresh.getDoubleTapType() == 1) {
            //刷新事件
            if (aMap != null) {
                // The map is cleared and the piles redrawn here because DoubleTapRefreshListener
                // only adds event markers and never clears the map.
                aMap.clear();
                //重新加载桩号
                BusinessBox.loadPileIntoMap(mContext, aMap);
            }
            //加载事件
            RequestHandler.getInstance().getAllCurrentEvent(SPUtil.getToken(mContext),
                    "GetAllCurrentEvent",
                    new DoubleTapRefreshListener());
        }
    }

    /**
     * Handles the load after each base-data sync. The sync may answer more than once, so each
     * answer redraws the map and replaces eventModelList.
     */
    private class AllEventListener extends RequestListener<EventInfoModel> {
        @Override
        public void onResponse(List<EventInfoModel> result) {
            // The list and map are cleared before anything is added, so a repeated answer replaces
            // the markers instead of stacking a second set.
            eventModelList.clear();
            if (aMap != null) {
                aMap.clear();
                BusinessBox.loadPileIntoMap(mContext, aMap);
            }
            // A null or empty result is shown as a count of 0, and the map keeps only the piles.
            if (result != null && result.size() > 0) {
                eventModelList.addAll(result);
                tvEventNum.setText(CommonUtil.strFormat(mContext, R.string.event_count, result.size()));
                if (aMap != null) {
                    //加载事件到高德地图
                    BusinessBox.loadEventIntoMap(mContext, aMap, result);
                }
            } else {
                if (tvEventNum != null) {
                    tvEventNum.setText(CommonUtil.strFormat(mContext, R.string.event_count, 0));
                }
            }
            // Dismissed on every answer, empty or not, so the loading state never outlives the
            // first response.
            if (mEmptyLayout != null) {
                mEmptyLayout.dismiss();
            }
        }

        @Override
        public void onError() {
            // On failure eventModelList and the markers from earlier loads are left as they are,
            // and only the counter is reset to 0.
            if (mEmptyLayout != null) {
                mEmptyLayout.dismiss();
            }
            if (tvEventNum != null) {
                tvEventNum.setText(CommonUtil.strFormat(mContext, R.string.event_count, 0));
            }
        }
    }

    /**
     * Same as AllEventListener but with a loading dialog and toasts.
     */
    private class DoubleTapRefreshListener extends RequestListener<EventInfoModel> {
        @Override
        public void onBefore() {
            //显示对话框
            showLoadingDialog(R.string.dialog_loading);
        }

        @Override
        public void onResponse(List<EventInfoModel> result) {
            //隐藏对话框
            hideLoadingDialog();
            // The list is replaced without touching the map, since doubleTapRefresh already
            // cleared it and redrew the piles before sending the request.
            eventModelList.clear();
            if (result != null && result.size() > 0) {
                eventModelList.addAll(result);
                tvEventNum.setText(CommonUtil.strFormat(mContext, R.string.event_count, result.size()));
                if (aMap != null) {
                    //加载事件到高德地图
                    BusinessBox.loadEventIntoMap(mContext, aMap, result);
                }
            } else {
                if (tvEventNum != null) {
                    tvEventNum.setText(CommonUtil.strFormat(mContext, R.string.event_count, 0));
                }
            }
            if (mEmptyLayout != null) {
                mEmptyLayout.dismiss();
            }
            // The success toast is shown even when the result is empty.
            ToastUtil.showShortToast(R.string.toast_refresh_success);
        }

        @Override
        public void onError() {
            // The map keeps only the piles redrawn before the request, and the counter shows 0.
            ToastUtil.showShortToast(R.string.toast_refresh_error);
            //隐藏对话框
            hideLoadingDialog();
            if (mEmptyLayout != null) {
                mEmptyLayout.dismiss();
            }
            if (tvEventNum != null) {
                tvEventNum.setText(CommonUtil.strFormat(mContext, R.string.event_count, 0));
            }
        }
    }

    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onSocketPushEvent(EventSocketEvent socketEvent) {
        // Priority 1 delivers the push to this subscriber before subscribers with the default
        // priority 0 on the same thread mode, and sticky lets it receive a push posted before
        // registration.
        EventUtil.removeStickyEvent(socketEvent);
        List<EventInfoModel> eventList = socketEvent.getEventList();
        // Pushes only append: markers go on top of the current map and the list grows, so 4 loaded
        // events plus 2 pushed ones show a count of 6.
        if (eventList != null && eventList.size() != 0) {
            if (aMap != null) {
                BusinessBox.loadEventIntoMap(mContext, aMap, eventList);
            }
            eventModelList.addAll(eventList);
            if (tvEventNum != null) {
                tvEventNum.setText(getString(R.string.event_count, eventModelList.size()));
            }
        }
    }

}
