/*
 * Renders a highway as a list of mixed rows for start and end points, stations and hubs, each with
 * its own layout chosen by view type 0, 1 or 2. convert sends each row to the matching method, and
 * all three finish in controlDeviceAndService. That method sorts the node's up-way and down-way
 * devices into camera and message-board lists and shows a button only for a non-empty list. Those
 * buttons open a device list screen through openDeviceListActivity, while station-name and hub
 * buttons are only registered as child click targets for the adapter's click listener.
 */
package com.bravivo.lggs.adapter;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.lggs.R;
import com.bravivo.lggs.model.DeviceBaseModel;
import com.bravivo.lggs.model.HighWayRoadRecordRelationInfo;
import com.bravivo.lggs.model.HighwayMergeInfo;
import com.bravivo.lggs.model.HighwayMergeRoadRecord;
import com.bravivo.lggs.ui.activity.expresswaywatch.DeviceListCMSActivity;
import com.bravivo.lggs.ui.activity.expresswaywatch.DeviceListCameraActivity;

import java.util.ArrayList;
import java.util.List;

public class FacilityWatchListAdapter extends BaseMultiItemQuickAdapter<HighwayMergeInfo, BaseViewHolder> {
    /**
     * Extra keys shared with FacilityCheckAdapter, which sends board and camera lists under these
     * names.
     */
    public static final String EXTRA_BOARD_LIST = "EXTRA_BOARD_LIST";
    public static final String EXTRA_CAMERA_LIST = "EXTRA_CAMERA_LIST";
    public static final String EXTRA_CO_LIST = "EXTRA_CO_LIST";
    public static final String EXTRA_VD_LIST = "EXTRA_VD_LIST";
    /**
     * Set by setHighwayRoadRecord and may stay null.
     */
    private HighwayMergeRoadRecord highway;


    /**
     * Each view type number must match the type each HighwayMergeInfo reports; convert switches on
     * the same three numbers.
     */
    public FacilityWatchListAdapter(List<HighwayMergeInfo> data) {
        super(data);
        addItemType(0, R.layout.item_facility_watch_start_end);
        addItemType(1, R.layout.item_facility_watch_station);
        addItemType(2, R.layout.item_facility_watch_hub);
    }

    public void setHighwayRoadRecord(HighwayMergeRoadRecord highwayRoadRecord) {
        this.highway = highwayRoadRecord;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HighwayMergeInfo highwayMergeInfo) {
        // A view type other than 0, 1 or 2 leaves the row unbound.
        switch (baseViewHolder.getItemViewType()) {
            case 0:
                controlStartEnd(baseViewHolder, highwayMergeInfo);
                break;
            case 1:
                controlStationNode(baseViewHolder, highwayMergeInfo);
                break;
            case 2:
                controlHubNode(baseViewHolder, highwayMergeInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Start and end rows register no click on the station name, unlike station rows.
     */
    private void controlStartEnd(BaseViewHolder baseViewHolder, HighwayMergeInfo airNode) {
        Button btnStation = baseViewHolder.getView(R.id.btn_station_name);
        btnStation.setText(airNode.getMergeName());
        View view = baseViewHolder.getView(R.id.ll_device_container);
        // The row at the last adapter position hides its device strip; the check is repeated in
        // each row method because any kind of row can come last.
        if (baseViewHolder.getLayoutPosition() == getItemCount() - 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        controlDeviceAndService(baseViewHolder, airNode);
    }

    private void controlStationNode(BaseViewHolder baseViewHolder, HighwayMergeInfo airNode) {
        Button btnStation = baseViewHolder.getView(R.id.btn_station_name);
        btnStation.setText(airNode.getMergeName());
        // Registers the name button with the library's child click handling; what a click does is
        // decided by the adapter's child click listener, not here.
        baseViewHolder.addOnClickListener(R.id.btn_station_name);
        View view = baseViewHolder.getView(R.id.ll_device_container);
        if (baseViewHolder.getLayoutPosition() == getItemCount() - 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        controlDeviceAndService(baseViewHolder, airNode);
    }

    /**
     * Hub rows register both hub buttons as child click targets, in addition to the name label and
     * the device buttons.
     */
    private void controlHubNode(BaseViewHolder baseViewHolder, HighwayMergeInfo airNode) {
        Button btnStation = baseViewHolder.getView(R.id.btn_station_name);
        btnStation.setText(airNode.getMergeName());
        final Button btnLeftHub = baseViewHolder.getView(R.id.btn_left_hub);
        Button btnRightHub = baseViewHolder.getView(R.id.btn_right_hub);
        baseViewHolder.addOnClickListener(R.id.btn_left_hub);
        baseViewHolder.addOnClickListener(R.id.btn_right_hub);
        // A missing or empty JSON array yields no relations, and the hub buttons then show an
        // empty code list.
        String hubList = airNode.getMergeJson();
        List<HighWayRoadRecordRelationInfo> modelList = JSON.parseArray(hubList,HighWayRoadRecordRelationInfo.class);
        if (modelList == null) {
            modelList = new ArrayList<>();
        }
        StringBuilder sb = new StringBuilder();
        // Visibility is set per relation, so with several relations the last one decides which hub
        // buttons show; a relation with another isTwoWay value, or an empty list, leaves
        // visibility as it was.
        for (HighWayRoadRecordRelationInfo model : modelList) {
            int isTwoWay = model.getIsTwoWay();
            // 0: both directions, 1: left only, 2: right only
            switch (isTwoWay) {
                case 0:
                    btnLeftHub.setVisibility(View.VISIBLE);
                    btnRightHub.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    btnLeftHub.setVisibility(View.VISIBLE);
                    btnRightHub.setVisibility(View.GONE);
                    break;
                case 2:
                    btnLeftHub.setVisibility(View.GONE);
                    btnRightHub.setVisibility(View.VISIBLE);
                    break;
            }
            sb.append(model.getCrossRoadCode() + ",");
        }
        // Drops the trailing comma: relations with codes A1 and B2 build "A1,B2," and give
        // "A1,B2"; no relations give an empty text.
        String roadCode = sb.length() > 0 ? sb.toString().substring(0, sb.toString().length() - 1) : "";
        // Both hub buttons show the same joined code text, whichever of them is visible.
        btnLeftHub.setText(roadCode);
        btnRightHub.setText(roadCode);
        View view = baseViewHolder.getView(R.id.ll_device_container);
        if (highway != null) {
        }
        if (baseViewHolder.getLayoutPosition() == getItemCount() - 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        controlDeviceAndService(baseViewHolder, airNode);
    }

    /**
     * Unlike FacilityCheckAdapter, this collects only cameras and boards; vehicle detectors fall
     * into an empty branch and other types are dropped.
     */
    private void controlDeviceAndService(BaseViewHolder baseViewHolder, HighwayMergeInfo airNode) {
        ImageButton btnBoardLeft = baseViewHolder.getView(R.id.btn_board_left);
        ImageButton btnCameraLeft = baseViewHolder.getView(R.id.btn_camera_left);
        ImageButton btnBoardRight = baseViewHolder.getView(R.id.btn_board_right);
        ImageButton btnCameraRight = baseViewHolder.getView(R.id.btn_camera_right);

        // All four device buttons are registered as child click targets and also get their own
        // click listeners below.
        baseViewHolder.addOnClickListener(R.id.btn_board_left);
        baseViewHolder.addOnClickListener(R.id.btn_camera_left);
        baseViewHolder.addOnClickListener(R.id.btn_board_right);
        baseViewHolder.addOnClickListener(R.id.btn_camera_right);

        final List<DeviceBaseModel> upCameraList = new ArrayList<>();
        final List<DeviceBaseModel> upBoardList = new ArrayList<>();

        final List<DeviceBaseModel> downCameraList = new ArrayList<>();
        final List<DeviceBaseModel> downBoardList = new ArrayList<>();

        // Device types: 1 vehicle detector (skipped), 4 camera, 2 message board
        int deviceType;
        List<DeviceBaseModel> upList = airNode.getUpWayDevices();
        List<DeviceBaseModel> downList = airNode.getDownWayDevices();


        // A null or empty list hides both buttons on that side.
        if (upList != null && upList.size() > 0) {
            for (DeviceBaseModel device : upList) {
                deviceType = device.getDeviceType();
                if (1 == deviceType) {

                } else if (4 == deviceType) {
                    upCameraList.add(device);
                } else if (2 == deviceType) {
                    upBoardList.add(device);
                }
            }
        }

        if (downList != null && downList.size() > 0) {
            for (DeviceBaseModel device : downList) {
                deviceType = device.getDeviceType();
                if (4 == deviceType) {
                    downCameraList.add(device);
                }
                if (2 == deviceType) {
                    downBoardList.add(device);
                }
            }
        }
        // Every button's visibility is set on each bind, so a reused holder never keeps a button
        // from an earlier node.
        if (upCameraList.size() > 0) {
            btnCameraLeft.setVisibility(View.VISIBLE);
        } else {
            btnCameraLeft.setVisibility(View.GONE);
        }
        if (upBoardList.size() > 0) {
            btnBoardLeft.setVisibility(View.VISIBLE);
        } else {
            btnBoardLeft.setVisibility(View.GONE);
        }
        if (downCameraList.size() > 0) {
            btnCameraRight.setVisibility(View.VISIBLE);
        } else {
            btnCameraRight.setVisibility(View.GONE);
        }
        if (downBoardList.size() > 0) {
            btnBoardRight.setVisibility(View.VISIBLE);
        } else {
            btnBoardRight.setVisibility(View.GONE);
        }

        // The listeners capture this bind's lists; the cast holds because each was created as an
        // ArrayList.
        btnBoardLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Boards send direction 0 on both sides, while cameras send 1 for up-way and 2 for
                // down-way.
                openDeviceListActivity(0, FacilityWatchListAdapter.EXTRA_BOARD_LIST, DeviceListCMSActivity.class, (ArrayList<? extends Parcelable>) upBoardList);

            }
        });
        btnCameraLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDeviceListActivity(1, FacilityWatchListAdapter.EXTRA_CAMERA_LIST, DeviceListCameraActivity.class, (ArrayList<? extends Parcelable>) upCameraList);

            }
        });
        btnBoardRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDeviceListActivity(0, FacilityWatchListAdapter.EXTRA_BOARD_LIST, DeviceListCMSActivity.class, (ArrayList<? extends Parcelable>) downBoardList);

            }
        });
        btnCameraRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDeviceListActivity(2, FacilityWatchListAdapter.EXTRA_CAMERA_LIST, DeviceListCameraActivity.class, (ArrayList<? extends Parcelable>) downCameraList);

            }
        });
    }

    /**
     * Starts the given screen from the adapter's inherited context, with the direction code and
     * the device list under the given key.
     */
    private void openDeviceListActivity(int direction, String key, Class clazz, ArrayList<? extends Parcelable> deviceBaseModelList) {

        Intent intent1 = new Intent(mContext, clazz);
        intent1.putExtra("direction", direction);
        intent1.putParcelableArrayListExtra(key, deviceBaseModelList);
        mContext.startActivity(intent1);
    }

}
