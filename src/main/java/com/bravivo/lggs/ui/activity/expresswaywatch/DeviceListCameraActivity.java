/*
 * Lists the cameras passed in under EXTRA_CAMERA_LIST, along with an int "direction" extra.
 * Tapping a row builds an EventCameraDetail from the chosen camera and the direction. It posts
 * that event as sticky, then opens the camera detail screen. A sticky event stays available after
 * posting, so the detail screen can read it when it starts.
 */
package com.bravivo.lggs.ui.activity.expresswaywatch;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.bravivo.lggs.Navigator;
import com.bravivo.lggs.R;
import com.bravivo.lggs.adapter.DeviceListAdapter;
import com.bravivo.lggs.base.BaseActivity;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.event.EventCameraDetail;
import com.bravivo.lggs.interfaces.OnRecyclerItemClickListener;
import com.bravivo.lggs.model.DeviceBaseModel;

import java.util.List;

/**
 * CameraList
 */

public class DeviceListCameraActivity extends BaseActivity {
    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    RelativeLayout llBack;

    /**
     * Taken from the "direction" extra, 0 when absent, and copied into every event this screen
     * posts.
     */
    private int direction;

    /**
     * Filled from EXTRA_CAMERA_LIST and indexed by the tapped holder's layout position, so its
     * order must match the adapter's.
     */
    private List<DeviceBaseModel> cameraList;

    /** 摄像头列表 */
    public static final String EXTRA_CAMERA_LIST = "EXTRA_CAMERA_LIST";
    /** 摄像头信息 */
    public static final String EXTRA_CAMERA_MODEL = "EXTRA_CAMERA_MODEL";
    /** 设备ID */
    public static final String EXTRA_DEVICE_ID = "EXTRA_DEVICE_ID";
    /** 设备的位置 */
    public static final String EXTRA_LATLNG = "EXTRA_LATLNG";

    @Override
    protected int getLayoutId() {
        return R.layout.common_recycler;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvTitle.setText(R.string.title_facility_camera_list);
        recyclerCommon.setLayoutManager(new LinearLayoutManager(this));
        recyclerCommon.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerCommon) {
            @Override
            protected void onItemClick(RecyclerView.ViewHolder vh) {
                // getLayoutPosition gives the row as currently laid out; e.g. the third row maps
                // to cameraList.get(2).
                DeviceBaseModel cameraModel = cameraList.get(vh.getLayoutPosition());
                EventCameraDetail event = new EventCameraDetail();
                event.setCameraModel(cameraModel);
                event.setDirectionType(direction);
                // Posted before navigating, so the event already exists when the detail screen
                // starts.
                EventUtil.postStickyEvent(event);

                Navigator.INSTANCE.navigateToCameraDetail(mContext);
            }
        });
    }

    @Override
    protected void initData() {
        cameraList = getIntent().getParcelableArrayListExtra(EXTRA_CAMERA_LIST);
        direction = getIntent().getIntExtra("direction", 0);
        if (cameraList != null) {
            // The adapter is attached only when the extra is present; otherwise no rows appear and
            // the click handler never indexes the list.
            recyclerCommon.setAdapter(new DeviceListAdapter(R.layout.item_device_list, cameraList));
            Logger.d("cameraList------>" + cameraList);

        }
    }

    @OnClick(R.id.ll_back)
    void back() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}
