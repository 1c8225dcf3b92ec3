/*
 * Shows one expressway road as a list of merged facilities: the road's JSON record comes from
 * BaseDataUtil and its merge-info list is fed to FacilityWatchListAdapter. initData builds the
 * RecyclerView and adapter first, then fills them with the default road. onNewIntent replaces the
 * title and list with the road named by the ROAD_CODE extra. Child taps are split by item view
 * type: a toll-station tap posts a sticky event carrying the tapped station and every station in
 * the list, then opens StationDetailActivity. A hub tap opens this same activity for a crossing
 * road, and asks the user to choose when there are several.
 */
package com.bravivo.lggs.ui.activity.expresswaywatch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.bravivo.lggs.R;
import com.bravivo.lggs.adapter.FacilityWatchListAdapter;
import com.bravivo.lggs.base.BaseActivity;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.event.EventRedirectToStationDetail;
import com.bravivo.lggs.model.HighWayRoadRecordRelationInfo;
import com.bravivo.lggs.model.HighwayMergeInfo;
import com.bravivo.lggs.model.HighwayMergeRoadRecord;
import com.bravivo.lggs.model.TollStationModel;
import com.bravivo.lggs.utils.BaseDataUtil;
import com.bravivo.lggs.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FacilityWatchActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_facility)
    RecyclerView recyclerFacility;

    private FacilityWatchListAdapter mAdapter;
    /**
     * Bundle key that carries a road UID to the next FacilityWatchActivity. Only onNewIntent reads
     * it; initData always shows the default road.
     */
    public static final String ROAD_CODE = "roadCode";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_facility_watch;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // The order matters, because setDefaultRoad calls mAdapter.setNewData and so needs the
        // adapter to exist first.
        initRecyclerView();
        setDefaultRoad();
    }

    private void setDefaultRoad() {
        // Looks up the stored JSON for the default road UID. When parsing yields no record, the
        // toast branch runs and the adapter keeps its empty list.
        String defaultRoadJson = BaseDataUtil.getHighWayRoadJson(BaseDataUtil.getDefaultRoadUID());
        HighwayMergeRoadRecord roadRecord = JSON.parseObject(defaultRoadJson, HighwayMergeRoadRecord.class);
        if (roadRecord != null) {

            tvTitle.setText(roadRecord.getRoadName());
            List<HighwayMergeInfo> mergeInfoList = roadRecord.getMergeInfoList();

            // setNewData replaces the adapter's list with the road's merge items, in their stored
            // order.
            mAdapter.setNewData(mergeInfoList);
        } else {
            ToastUtil.showShortToast("没有数据，请重新尝试");
        }
    }

    private void initRecyclerView() {
        recyclerFacility.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with an empty list so the RecyclerView has an adapter before any data arrives.
        mAdapter = new FacilityWatchListAdapter(new ArrayList<HighwayMergeInfo>());

        recyclerFacility.setAdapter(mAdapter);

        // The child-click listener receives the adapter, the tapped child view and the row
        // position.
        recyclerFacility.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HighwayMergeInfo item = (HighwayMergeInfo) adapter.getItem(position);
                // The view type decides how the item's mergeJson is parsed. Type 1 is parsed as a
                // single TollStationModel and type 2 as a JSON array of
                // HighWayRoadRecordRelationInfo. Any other type does nothing.
                int itemViewType = adapter.getItemViewType(position);

                switch (itemViewType) {
                    // toll station item
                    case 1: {
                        // Collects, in list order, each row whose mergeType is 1, so the detail
                        // screen gets the whole road's stations. For example, rows [station A,
                        // hub, station B] give [A, B].
                        List<HighwayMergeInfo> mergeInfoList = adapter.getData();
                        List<TollStationModel> stationList = new ArrayList<>();
                        for (HighwayMergeInfo highwayMergeInfo : mergeInfoList) {
                            if (highwayMergeInfo.getMergeType() == 1) {
                                stationList.add(JSON.parseObject(highwayMergeInfo.getMergeJson(), TollStationModel.class));
                            }
                        }

                        TollStationModel currStation = JSON.parseObject(item.getMergeJson(), TollStationModel.class);
                        controlStationChildClick(currStation, stationList, adapter, view, position);
                        break;
                    }
                    // hub item
                    case 2: {
                        List<HighWayRoadRecordRelationInfo> modelList = JSON.parseArray(item.getMergeJson(), HighWayRoadRecordRelationInfo.class);
                        controlHubChildClick(modelList, adapter, view, position);
                        break;
                    }

                }

            }

            // Only a tap on btn_station_name does anything. It posts the current station together
            // with the full station list as a sticky event, then opens StationDetailActivity.
            private void controlStationChildClick(TollStationModel currStation, List<TollStationModel> stationList, BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_station_name:
                        EventUtil.postStickyEvent(new EventRedirectToStationDetail(currStation, stationList));
                        openSwipeActivity(StationDetailActivity.class);
                        break;
                }
            }

            // Both hub buttons follow one rule. With a single crossing road, an isUse of 0 shows a
            // toast, and any other value opens this activity for that road's crossRoadUID. With
            // several roads, a dialog lists them and the chosen one is checked the same way. The
            // left button labels its choices with getCrossName, the right button with
            // getCrossRoadName.
            private void controlHubChildClick(final List<HighWayRoadRecordRelationInfo> modelList, BaseQuickAdapter adapter, View view, int position) {
                // Names and UIDs are filled in parallel, so the dialog's index "which" points to
                // the same entry in both lists and in modelList.
                final ArrayList<String> crossNameList = new ArrayList<>();
                final ArrayList<String> crossUIDList = new ArrayList<>();

                switch (view.getId()) {
                    case R.id.btn_left_hub:
                        // An empty modelList falls through to the dialog branch and shows a dialog
                        // with no items.
                        if (modelList.size() == 1) {
                            if (modelList.get(0).getIsUse() == 0) {
                                ToastUtil.showShortToast("无此路线数据");
                            } else {
                                Bundle leftBundle = new Bundle();
                                leftBundle.putString(ROAD_CODE, modelList.get(0).getCrossRoadUID());
                                openSwipeActivity(FacilityWatchActivity.class, leftBundle);
                            }

                        } else {


                            for (HighWayRoadRecordRelationInfo info : modelList) {
                                crossNameList.add(info.getCrossName());
                                crossUIDList.add(info.getCrossRoadUID());
                            }


                            // The -1 preselects no item. "which" is the index of the tapped row;
                            // for example, tapping the second name opens crossUIDList.get(1).
                            new MaterialDialog.Builder(mContext)
                                    .content("请选择")
                                    .items(crossNameList)
                                    .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                                        @Override
                                        public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                            // An isUse of 0 marks a crossing road with no route
                                            // data, so nothing is opened.
                                            if (modelList.get(which).getIsUse() == 0) {
                                                ToastUtil.showShortToast("无此路线数据");
                                            } else {
                                                Bundle rightBundle = new Bundle();
                                                rightBundle.putString(ROAD_CODE, crossUIDList.get(which));
                                                openSwipeActivity(FacilityWatchActivity.class, rightBundle);
                                            }
                                            return false;
                                        }
                                    })
                                    .show();
                        }


                        break;
                    case R.id.btn_right_hub:
                        if (modelList.size() == 1) {
                            if (modelList.get(0).getIsUse() == 0) {
                                ToastUtil.showShortToast("无此路线数据");
                            } else {
                                Bundle rightBundle = new Bundle();
                                rightBundle.putString(ROAD_CODE, modelList.get(0).getCrossRoadUID());
                                openSwipeActivity(FacilityWatchActivity.class, rightBundle);
                            }
                        } else {

                            for (HighWayRoadRecordRelationInfo info : modelList) {
                                crossNameList.add(info.getCrossRoadName());
                                crossUIDList.add(info.getCrossRoadUID());
                            }

                            // Same dialog as the left button, except that the labels come from
                            // getCrossRoadName.
                            new MaterialDialog.Builder(mContext)
                                    .content("请选择")
                                    .items(crossNameList)
                                    .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                                        @Override
                                        public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                            if (modelList.get(which).getIsUse() == 0) {
                                                ToastUtil.showShortToast("无此路线数据");
                                            } else {
                                                Bundle rightBundle = new Bundle();
                                                rightBundle.putString(ROAD_CODE, crossUIDList.get(which));
                                                openSwipeActivity(FacilityWatchActivity.class, rightBundle);
                                            }
                                            return false;
                                        }
                                    })
                                    .show();
                        }

                        break;

                }
            }


        });


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads the UID passed by a hub tap, then reloads the title and list for that road,
        // replacing whatever was shown.
        String extra = intent.getExtras().getString(ROAD_CODE);

        String highWayRoadJson = BaseDataUtil.getHighWayRoadJson(extra);

        HighwayMergeRoadRecord roadRecord = JSON.parseObject(highWayRoadJson, HighwayMergeRoadRecord.class);

        tvTitle.setText(roadRecord.getRoadName());
        List<HighwayMergeInfo> mergeInfoList = roadRecord.getMergeInfoList();

        mAdapter.setNewData(mergeInfoList);
    }

    /**
     * Starts toActivity with no extras.
     */
    protected void openSwipeActivity(Class<? extends BaseActivity> toActivity) {
        openSwipeActivity(toActivity, null);
    }

    /**
     * Copies the optional bundle into the intent's extras; a null bundle skips that step.
     */
    protected void openSwipeActivity(Class<? extends BaseActivity> toActivity, Bundle parameter) {
        Intent intent = new Intent(mContext, toActivity);
        if (parameter != null) {
            intent.putExtras(parameter);
        }
        startActivity(intent);
    }

    /**
     * Bound to the back container; closes this screen.
     */
    @OnClick(R.id.ll_back)
    public void doFinish() {
        this.finish();
    }

}
