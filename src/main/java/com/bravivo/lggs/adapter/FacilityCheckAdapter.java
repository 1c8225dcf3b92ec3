/*
 * Shows one row per toll station in a RecyclerView list, with the station name, optional north and
 * south line buttons, and camera and message-board buttons for each travel direction. setData
 * supplies the list and the row count. onBindViewHolder then sorts each station's up-way and
 * down-way devices by type, shows only the buttons whose lists are non-empty, and wires clicks
 * that start other screens with those lists or the station as intent extras. The north flag, south
 * value and record given to a constructor travel unchanged into those intents.
 */
package com.bravivo.lggs.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravivo.lggs.Navigator;
import com.bravivo.lggs.R;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.event.EventRedirectToStationDetail;
import com.bravivo.lggs.model.DeviceBaseModel;
import com.bravivo.lggs.model.TollStationModel;
import com.bravivo.lggs.ui.activity.expresswaywatch.DeviceListCMSActivity;
import com.bravivo.lggs.ui.activity.expresswaywatch.DeviceListCameraActivity;
import com.bravivo.lggs.ui.activity.expresswaywatch.StationDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class FacilityCheckAdapter extends RecyclerView.Adapter<FacilityCheckAdapter.FacilityViewHolder> {
    /**
     * Of these keys, the adapter itself writes only the station model, both flags and the record.
     */
    public static final String EXTRA_BUNDLE = "EXTRA_BUNDLE";
    public static final String EXTRA_STATION_LIST = "EXTRA_STATION_LIST";
    public static final String EXTRA_STATION_MODEL = "EXTRA_STATION_MODEL";
    public static final String EXTRA_VD_LIST = "EXTRA_VD_LIST";
    public static final String EXTRA_BOOLEAN_N = "EXTRA_BOOLEAN_N";
    public static final String EXTRA_BOOLEAN_S = "EXTRA_BOOLEAN_S";
    public static final String EXTRA_STRING_RECORD = "EXTRA_STRING_RECORD";
    public static final String IS_NORTH = "isNorth";
    private Context mContext;
    private List<TollStationModel> mStationList;
    private LayoutInflater mInflater;
    /**
     * Row count reported to the RecyclerView; only setData sets it, and it can differ from the
     * list size, since a null list resets it to 0 while keeping the old list.
     */
    private int count;
    /**
     * When true, camera screens get the IS_NORTH extra; it is also passed on to the station detail
     * screen.
     */
    private boolean north = false;
    /**
     * With the record constructor, south stays 0 and north stays false; with the other, record
     * stays 0. All three still go into the detail intent.
     */
    private int south;
    private int record;

    /**
     * Starts with an empty station list, so the adapter shows no rows until setData is called.
     */
    public FacilityCheckAdapter(Context context,boolean north, int south) {
        this.mContext = context;
        this.north = north;
        this.south = south;
        mStationList = new ArrayList<TollStationModel>();
        mInflater = LayoutInflater.from(mContext);
        mStationList = new ArrayList<TollStationModel>();
    }
    public FacilityCheckAdapter(Context context,int record) {
        this.mContext = context;
        this.record = record;
        mStationList = new ArrayList<TollStationModel>();
        mInflater = LayoutInflater.from(mContext);
        mStationList = new ArrayList<TollStationModel>();
    }

    /**
     * Replaces the list and row count but does not notify the RecyclerView, so the caller has to
     * refresh it after calling this.
     */
    public void setData(List<TollStationModel> stationList) {
        if (stationList != null) {
            this.mStationList = stationList;
            count = this.mStationList.size();
        } else {
            count = 0;
        }
    }

    @Override
    public FacilityCheckAdapter.FacilityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row view itself.
        View view = mInflater.inflate(R.layout.item_facility_check, parent, false);
        return new FacilityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FacilityViewHolder holder, int position) {
        final TollStationModel model = mStationList.get(position);


        holder.btnStationName.setText(model.getTollStationName());
        // First and last rows get a listener that does nothing; setting it still replaces any
        // detail listener a recycled holder kept from a middle row, so end rows never open the
        // detail screen.
        if (position == 0 || position == count - 1) {
            holder.btnStationName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            // Middle rows open the station detail screen, which reads the station and its neighbours
            // from the sticky event.
            holder.btnStationName.setClickable(true);
            holder.btnStationName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext, StationDetailActivity.class);
                    intent.putExtra(EXTRA_STATION_MODEL, model);
                    intent.putExtra(EXTRA_BOOLEAN_N, north);
                    intent.putExtra(EXTRA_BOOLEAN_S, south);
                    intent.putExtra(EXTRA_STRING_RECORD, record);
                    // Posting before startActivity makes the event available before the detail
                    // screen starts; it carries the whole station list, not only the clicked
                    // station.
                    EventUtil.postStickyEvent(new EventRedirectToStationDetail(model, mStationList));
                    mContext.startActivity(intent);
                }
            });
        }

        // Only stations whose name contains this fixed fragment show the north line button; every
        // other row hides it, so a recycled holder does not keep a button from an earlier station.
        if (model.getTollStationName().contains("\u4e73\u6e90\u4e1c")) {
            holder.btnNorthLine.setVisibility(View.VISIBLE);
            holder.btnNorthLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.INSTANCE.navigateToNorthLine(mContext);
                }
            });
        } else {
            holder.btnNorthLine.setVisibility(View.GONE);
        }
        // Same rule for the south line button, with a different name fragment.
        if (model.getTollStationName().contains("\u767d\u571f")) {
            holder.btnSouthLine.setVisibility(View.VISIBLE);
            holder.btnSouthLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.INSTANCE.navigateToSouthLine(mContext);
                }
            });
        } else {
            holder.btnSouthLine.setVisibility(View.GONE);
        }


        // The last row hides its device strip and all others show it; this is reset on each bind
        // because holders are reused.
        if (position == count - 1) {
            holder.llDeviceContainer.setVisibility(View.GONE);
        } else {
            holder.llDeviceContainer.setVisibility(View.VISIBLE);
        }
        // Fresh lists on each bind; the click listeners below capture them, so each button opens
        // the devices of the station it is currently bound to.
        final List<DeviceBaseModel> upVDList = new ArrayList<>();
        final List<DeviceBaseModel> upCameraList = new ArrayList<>();
        final List<DeviceBaseModel> upBoardList = new ArrayList<>();
        final List<DeviceBaseModel> upCOList = new ArrayList<>();

        final List<DeviceBaseModel> downVDList = new ArrayList<>();
        final List<DeviceBaseModel> downCameraList = new ArrayList<>();
        final List<DeviceBaseModel> downBoardList = new ArrayList<>();
        final List<DeviceBaseModel> downCOList = new ArrayList<>();
        // Device types: 1 vehicle detector, 4 camera, 2 message board, 8 CO detector
        int deviceType;
        // A null device list leaves all up-way lists empty, which hides both left buttons, and
        // types other than the four listed are dropped. Example: up-way types 4, 2, 4, 7 give two
        // cameras and one board, so both left buttons show.
        if (model.getUpWayDevices() != null) {
            List<DeviceBaseModel> upList = model.getUpWayDevices();
            if (upList.size() > 0) {
                for (DeviceBaseModel device : upList) {
                    deviceType = device.getDeviceType();
                    if (1 == deviceType) {
                        upVDList.add(device);
                    } else if (4 == deviceType) {
                        upCameraList.add(device);
                    } else if (2 == deviceType) {
                        upBoardList.add(device);
                    } else if (8 == deviceType) {
                        upCOList.add(device);
                    }
                }
            }
        }
        if (upCameraList.size() > 0) {
            holder.btnCameraLeft.setVisibility(View.VISIBLE);
        } else {
            holder.btnCameraLeft.setVisibility(View.GONE);
        }
        if (upBoardList.size() > 0) {
            holder.btnBoardLeft.setVisibility(View.VISIBLE);
        } else {
            holder.btnBoardLeft.setVisibility(View.GONE);
        }

        if (model.getDownWayDevices() != null) {
            List<DeviceBaseModel> downList = model.getDownWayDevices();
            if (downList.size() > 0) {
                for (DeviceBaseModel device : downList) {
                    deviceType = device.getDeviceType();
                    if (1 == deviceType) {
                        downVDList.add(device);
                    }
                    if (4 == deviceType) {
                        downCameraList.add(device);
                    }
                    if (2 == deviceType) {
                        downBoardList.add(device);
                    }
                    if (8 == deviceType) {
                        downCOList.add(device);
                    }
                }
            }
        }
        // Down-way devices drive the right-hand buttons, as up-way devices drive the left ones.
        if (downCameraList.size() > 0) {
            holder.btnCameraRight.setVisibility(View.VISIBLE);
        } else {
            holder.btnCameraRight.setVisibility(View.GONE);
        }
        if (downBoardList.size() > 0) {
            holder.btnBoardRight.setVisibility(View.VISIBLE);
        } else {
            holder.btnBoardRight.setVisibility(View.GONE);
        }

        // Listeners are set even on hidden buttons; since a button is visible only when its list
        // is non-empty, a click always sends at least one device.
        holder.btnBoardLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(mContext, DeviceListCMSActivity.class);
                // The cast holds because each list was created as an ArrayList above.
                intent1.putParcelableArrayListExtra(FacilityWatchListAdapter.EXTRA_BOARD_LIST, (ArrayList<? extends Parcelable>) upBoardList);
                mContext.startActivity(intent1);
            }
        });
        holder.btnCameraLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(mContext, DeviceListCameraActivity.class);
                intent2.putParcelableArrayListExtra(FacilityWatchListAdapter.EXTRA_CAMERA_LIST, (ArrayList<? extends Parcelable>) upCameraList);
                // Direction 1 marks the up-way side; the right camera button sends 2.
                intent2.putExtra("direction", 1);
                // IS_NORTH is added only when north is true; otherwise the extra is absent rather
                // than false.
                if (north) {
                    intent2.putExtra(IS_NORTH, true);
                }
                mContext.startActivity(intent2);
            }
        });
        holder.btnBoardRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent3 = new Intent(mContext, DeviceListCMSActivity.class);
                intent3.putParcelableArrayListExtra(FacilityWatchListAdapter.EXTRA_BOARD_LIST, (ArrayList<? extends Parcelable>) downBoardList);
                mContext.startActivity(intent3);
            }
        });
        holder.btnCameraRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent4 = new Intent(mContext, DeviceListCameraActivity.class);
                intent4.putParcelableArrayListExtra(FacilityWatchListAdapter.EXTRA_CAMERA_LIST, (ArrayList<? extends Parcelable>) downCameraList);
                intent4.putExtra("direction", 2);
                if (north) {
                    intent4.putExtra(IS_NORTH, true);
                }
                mContext.startActivity(intent4);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Uses count from setData, not the list size; an adapter never given data shows no rows.
        return count;
    }

    /**
     * Holds the row's views; the ButterKnife call fills the annotated fields by id, and each id
     * must exist in the row layout.
     */
    class FacilityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_station_name)
        Button btnStationName;
        @BindView(R.id.btn_board_left)
        ImageButton btnBoardLeft;
        @BindView(R.id.btn_camera_left)
        ImageButton btnCameraLeft;
        @BindView(R.id.btn_board_right)
        ImageButton btnBoardRight;
        @BindView(R.id.btn_camera_right)
        ImageButton btnCameraRight;
        @BindView(R.id.btn_north_line)
        Button btnNorthLine;
        @BindView(R.id.btn_south_line)
        Button btnSouthLine;
        @BindView(R.id.ll_device_container)
        LinearLayout llDeviceContainer;

        public FacilityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
