/*
 * Screen for reporting an "other" kind of road event. The user picks a road from a spinner filled
 * from stored road records, and the direction spinner is refilled for that road. The user then
 * gives a location (pile number and distance, or a map point), adds photos and videos, and
 * submits. Spinner listeners and the submit check all write into one shared EventInfoModel. The
 * submit serialises that model to JSON and uploads it with the media files through RequestHandler.
 * OtherEventListener hides the progress dialog and closes the screen when the server returns state
 * 1.
 */
package com.bravivo.lggs.ui.activity.event;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.bravivo.lggs.R;
import com.bravivo.lggs.adapter.SubmitPhotoAdapter;
import com.bravivo.lggs.adapter.SubmitVideoAdapter;
import com.bravivo.lggs.base.BaseActivity;
import com.bravivo.lggs.eventbus.event.EventCompressPhoto;
import com.bravivo.lggs.greendao.helper.PileInfoHelper;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.EditedResultInfo;
import com.bravivo.lggs.model.EventInfoModel;
import com.bravivo.lggs.model.HighWayRoadRecordDirectionInfo;
import com.bravivo.lggs.model.HighwayMergeRoadRecord;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.utils.BaseDataUtil;
import com.bravivo.lggs.utils.ImageUtils;
import com.bravivo.lggs.utils.PhotoSelectUtil;
import com.bravivo.lggs.utils.SPUtil;
import com.bravivo.lggs.utils.ToastUtil;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPickUtils;
import me.iwf.photopicker.PhotoPreview;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 其他事件提报
 */
public class SubmitOtherEventActivity extends BaseActivity {
    /**
     * Request code for the camera permission. The permission proxy maps code 1 to
     * requestCameraSuccess and requestCameraFailed, and onActivityResult also treats code 1 as a
     * camera shot.
     */
    private static final int CAMERA_PHOTO = 1;
    /**
     * Lets onActivityResult tell a map-point result apart from photo and video results.
     */
    private static final int CODE_CHOOSE_POINT = 100;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_describe)
    EditText etDescribe;
    @BindView(R.id.bt_picture)
    Button btPicture;
    @BindView(R.id.bt_video)
    Button btVideo;
    @BindView(R.id.recycler_photo)
    RecyclerView recyclerPhoto;
    @BindView(R.id.recycler_video)
    RecyclerView recyclerVideo;
    @BindView(R.id.spi_road_type)
    AppCompatSpinner spiRoadType;
    @BindView(R.id.spi_line_direction)
    AppCompatSpinner spiDirection;

    @BindView(R.id.et_other_pile)
    EditText etOtherPile;
    @BindView(R.id.et_other_num)
    EditText etOtherNum;
    @BindView(R.id.tv_L_K)
    TextView tvLK;
    @BindView(R.id.iv_map_choose_point)
    ImageView imgChoosePoint;

    private ArrayList<String> filePathList;
    private SubmitPhotoAdapter photoAdapter;
    private ArrayList<String> videoPathList;
    private SubmitVideoAdapter videoAdapter;
    private EventInfoModel model;//事件信息实体类
    private File imgPath;
    private String roadUID;
    private List<HighwayMergeRoadRecord> highWayRoadRecords;
    /**
     * Stays 0 until a map point is returned, so the submit check reads lat == 0 as "no map point
     * chosen".
     */
    private double lat, lon;
    /**
     * Set to true only after a map point is returned; once true, that point is used as the
     * location instead of the pile number.
     */
    private boolean mIsChoose;
    /**
     * Name of the selected road, compared against the two connector names for the label text and
     * pile range.
     */
    private String mStrName;
    /**
     * JSON of the model built on submit, reused as the form payload when compressPhotoSuccess
     * uploads again.
     */
    private String modelJaon;
    /**
     * Spinner position of the selected road; position 0 gets its own pile range.
     */
    private int roadIndex;

    /**
     * These three lists run in parallel with highWayRoadRecords, so one spinner position indexes
     * all of them.
     */
    ArrayList<String> roadCodeList = new ArrayList<>();  //线路编码集合
    ArrayList<String> roadUIDList = new ArrayList<>();//线路UID集合
    ArrayList<String> roadNameList = new ArrayList<>();  //线路名称集合
    /**
     * Parallel with directionList and refilled each time a road is selected; a direction spinner
     * position picks the same index in both.
     */
    private List<String> directionDescList = new ArrayList<>(); //线路方向名称集合
    private List<Integer> directionList = new ArrayList<>();//线路方向



    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_event;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvTitle.setText(R.string.title_other_event_submit);
        // The model must exist before initSpi, because the road listener writes into it as soon as
        // a road is selected.
        model = new EventInfoModel();
        initSpi();
    }


    /**
     * 初始化线路名称Spinner
     */
    private void initSpi() {

        // If no road JSON is stored, the lists stay empty, the spinner shows nothing and
        // highWayRoadRecords stays null.
        String baseHighWayListJson = BaseDataUtil.getHighwayMergeRoadRecordListJson();
        if(!TextUtils.isEmpty(baseHighWayListJson)) {
            highWayRoadRecords = JSON.parseArray(baseHighWayListJson, HighwayMergeRoadRecord.class);
            for (HighwayMergeRoadRecord highWayRoadRecord : highWayRoadRecords) {
                String roadCode = highWayRoadRecord.getRoadCode();
                String roadUID = highWayRoadRecord.getRoadUID();
                String roadName = highWayRoadRecord.getRoadName();
                roadCodeList.add(roadCode);
                roadUIDList.add(roadUID);
                roadNameList.add(roadName);
            }
        }
        ArrayAdapter<String> roadTypeAdapter = new ArrayAdapter<>(mContext,android.R.layout.simple_spinner_item,roadNameList);
        roadTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spiRoadType.setAdapter(roadTypeAdapter);
        spiRoadType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                model.setRoadCode(roadCodeList.get(i));
                mStrName = roadNameList.get(i);
                roadIndex = i;
                // Position 0 shows "K" and the two named connectors show "LK". Any other road
                // keeps whatever label was shown before.
                if (i==0) {
                    tvLK.setText("K");
                }else if (mStrName.equals("韶赣南连线") || mStrName.equals("韶赣北连线")) {
                    tvLK.setText("LK");
                }
                roadUID = roadUIDList.get(i);
                model.setRoadUID(roadUID);
                // The lists are cleared before refilling so directions from the previous road do
                // not remain, and a new adapter is set each time.
                directionDescList.clear();
                directionList.clear();
                List<HighWayRoadRecordDirectionInfo> highWayRoadDirectionList = highWayRoadRecords.get(i).getHighWayRoadDirectionList();
                for (HighWayRoadRecordDirectionInfo highWayRoadRecordDirectionInfo : highWayRoadDirectionList) {
                    directionDescList.add(highWayRoadRecordDirectionInfo.getDirectionDescription());
                    directionList.add(highWayRoadRecordDirectionInfo.getRoadDirection());
                }
                ArrayAdapter<String> roadCarDirectionAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, directionDescList);
                roadCarDirectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spiDirection.setAdapter(roadCarDirectionAdapter);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    protected void initData() {
        /*
        设置spi_lineDirection的点击监听
         */
        spiDirection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the numeric direction code that sits at the same position as the
                // description the user chose.
                model.setRoadDerection(directionList.get(i));
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        initRecyclerAdapter();
        initRecyclerView();
    }

    /**
     * RecyclerView Adapter
     */
    private void initRecyclerAdapter() {
        // Each adapter holds the same list instance as its field, so removing an item and calling
        // notifyDataSetChanged keeps the list on screen in step.
        filePathList = new ArrayList<>();
        photoAdapter = new SubmitPhotoAdapter(filePathList);
        recyclerPhoto.setAdapter(photoAdapter);

        videoPathList = new ArrayList<>();
        videoAdapter = new SubmitVideoAdapter(videoPathList);
        recyclerVideo.setAdapter(videoAdapter);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        recyclerPhoto.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false));
        recyclerPhoto.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The preview opens on the tapped photo and can page through all selected photos.
                PhotoPreview.builder().setPhotos(filePathList).setCurrentItem(position).start(mContext);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a child view of an item removes that path from the shared list and
                // redraws the whole list.
                filePathList.remove(position);
                photoAdapter.notifyDataSetChanged();
            }
            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        recyclerVideo.setLayoutManager(new LinearLayoutManager(this));
        recyclerVideo.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.fromFile(new File(videoPathList.get(position))), "video/*");
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                videoPathList.remove(position);
                videoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @OnClick({R.id.bt_back, R.id.layout_submit, R.id.bt_picture, R.id.bt_video,R.id.iv_map_choose_point})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                mContext.finish();
                break;
            case R.id.layout_submit:
                initOtherIn();
                break;
            case R.id.bt_picture:
                // The result comes back through the permission proxy: a grant opens photo
                // selection and a denial shows a toast.
                MPermissions.requestPermissions(mContext, CAMERA_PHOTO, Manifest.permission.CAMERA);
                break;
            case R.id.bt_video:
                Intent videoIntent = new Intent(mContext, RecordVideoActivity.class);
                // Request code 10 is matched in onActivityResult, which reads the recorded file
                // path from the "filename" extra.
                startActivityForResult(videoIntent, 10);
                break;

            case R.id.iv_map_choose_point:
                Intent intent = new Intent(this,MapChoosePointActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                startActivityForResult(intent, CODE_CHOOSE_POINT);
                break;
        }
    }

    @PermissionGrant(CAMERA_PHOTO)
    public void requestCameraSuccess() {
        // Starts photo selection with the current list; the chosen photos come back through
        // onActivityResult and PhotoPickUtils.
        PhotoSelectUtil.startSelect(mContext, filePathList);
    }

    @PermissionDenied(CAMERA_PHOTO)
    public void requestCameraFailed() {
        ToastUtil.showShortToast("此功能需要照相机权限才能正常使用");
    }


    /**
     * Runs on the main thread when an EventCompressPhoto is posted. It uploads the listed files as
     * they are, without compressing them, together with the JSON saved by the last submit. Files
     * are keyed by name, so two files with the same name leave only the later one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void compressPhotoSuccess(EventCompressPhoto event) {
        //上传
        Map<String, File> fileMap = new HashMap<>();
        if (filePathList != null && filePathList.size() > 0) {
            for (String s : filePathList) {
                File convertFile = new File(s);
                fileMap.put(convertFile.getName(), convertFile);
            }
        }
        if (videoPathList != null && videoPathList.size() > 0) {
            for (String s : videoPathList) {
                File file = new File(s);
                fileMap.put(file.getName(), file);
            }
        }
        RequestHandler.getInstance().getReportOtherEventBaseDetailInfo(SPUtil.getToken(this), modelJaon, fileMap, new OtherEventListener());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the lists and the map point stay as they
        // were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CODE_CHOOSE_POINT){
                mIsChoose = true;
                Bundle bundle = data.getExtras();
                lat = bundle.getDouble("mappointdatalat");
                lon = bundle.getDouble("mappointdatalon");
                imgChoosePoint.setBackgroundResource(R.drawable.btn_choose_point_normal);
                ToastUtil.showShortToast(R.string.toast_map_choose);
            }else {
                // Every result that is not a map point goes to PhotoPickUtils first, which reacts
                // to its own request codes. Codes 10 and 1 are then checked separately.
                PhotoPickUtils.onActivityResult(requestCode, resultCode, data, new PhotoPickUtils.PickHandler() {
                    @Override
                    public void onPickSuccess(ArrayList<String> photos) {
                        // Both the field and the adapter are switched to the returned list, so
                        // later removals and previews act on the same instance.
                        filePathList = photos;
                        photoAdapter.setNewData(filePathList);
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

                if (requestCode == 10) {
                    String filePath = data.getStringExtra("filename");
                    if (!TextUtils.isEmpty(filePath)) {
                        videoPathList.add(filePath);
                        videoAdapter.notifyDataSetChanged();
                    }
                }
                // Shares its value with CAMERA_PHOTO.
                if (requestCode == 1) {// 若为相机拍照，需要自己处理返回
                    filePathList.add(imgPath.getPath());
                    photoAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 校验输入并提交事件
     */
    private void initOtherIn() {
        String stPile = etOtherPile.getText().toString().trim();
        String stMt = etOtherNum.getText().toString().trim();
        String stDescribe = etDescribe.getText().toString().trim();

        // The checks run in order: a location (pile text or a map point), then a distance unless a
        // map point was chosen, then a description. For example, an empty pile with no map pick
        // leaves lat at 0, so the first toast is shown and nothing is sent.
        if (TextUtils.isEmpty(stPile) && lat==0){
            ToastUtil.showShortToast("请输入桩号或在地图选点");
        } else if (!mIsChoose && TextUtils.isEmpty(stMt)){
            showToast("桩号距离不能为空");
        } else if (TextUtils.isEmpty(stDescribe)) {
            showToast("请简单描述事件");
        } else {
            // When a map point was chosen, its coordinates win whether or not a pile was typed.
            // Without a map pick, lat is 0, so the first check has already required a pile.
            if (!TextUtils.isEmpty(stPile) && mIsChoose){
                model.setLatitude(lat);
                model.setLongitude(lon);
            }else if (TextUtils.isEmpty(stPile) && mIsChoose){
                model.setLatitude(lat);
                model.setLongitude(lon);
            }else if (!TextUtils.isEmpty(stPile) && !mIsChoose){
                // Pile ranges per road: position 0 allows 95 to 268, the south connector 0 to 3
                // and the north connector 1 to 30. Other roads get no range check, and a value out
                // of range stops the submit.
                if (roadIndex==0) {
                    int iPile = Integer.parseInt(stPile);
                    if (iPile > 268 || iPile < 95) {
                        ToastUtil.showShortToast("桩号不合法,桩号只能在95到268");
                        return;
                    }
                }else if (mStrName.equals("韶赣南连线")) {
                    int iPile = Integer.parseInt(stPile);
                    if (iPile < 0 || iPile > 3) {
                        ToastUtil.showShortToast("有效桩号在 0 到 3 之间");
                        return;
                    }
                }else if (mStrName.equals("韶赣北连线")) {
                    int iPile = Integer.parseInt(stPile);
                    if (iPile < 1 || iPile > 30) {
                        ToastUtil.showShortToast("有效桩号在 1 到 30 之间");
                        return;
                    }
                }
                // A pile of "120" is stored as "K120", and the distance defaults to 0 when left
                // empty.
                model.setBeginPile("K"+stPile);
                if (TextUtils.isEmpty(stMt)){
                    model.setBeginPileDistance(0);
                }else {
                    model.setBeginPileDistance(Integer.parseInt(stMt));
                }
                // Looks up the coordinates of this pile on the selected road. If none is found,
                // the model keeps no coordinates from this step.
                LatLng latLng = PileInfoHelper.queryPileLatLng(mContext, roadUID, model.getBeginPile());
                if (latLng != null) {
                    double londe = latLng.longitude;
                    double latde = latLng.latitude;
                    model.setLongitude(londe);
                    model.setLatitude(latde);
                }
            }
            // The length limit is checked only after the location has been resolved; an overlong
            // description shows a toast and nothing is uploaded.
            if (stDescribe.length() >1000){
                ToastUtil.showShortToast("事件描述输入为1000个字长度内");
            }else {
                model.setIncidentParentType(10); //事件大类
                model.setIncidentType(10);//事件小类
                model.setIncidentSource(1);//事件来源
                model.setIncidentDetail(stDescribe);//事件描述
                // Saved in the field so compressPhotoSuccess can send the same payload.
                modelJaon = JSON.toJSONString(model);
                //上传
                showLoadingDialog(R.string.dialog_upload);
                Map<String, File> fileMap = new HashMap<>();
                if (filePathList != null && filePathList.size() > 0) {
                    for (String s : filePathList) {
                        // Photos are compressed to new files before upload, while videos are sent
                        // unchanged; every file is keyed by its name in the map.
                        File convertFile = ImageUtils.compressImageToFile(mContext,s);
                        fileMap.put(convertFile.getName(), convertFile);
                    }
                }
                if (videoPathList != null && videoPathList.size() > 0) {
                    for (String s : videoPathList) {
                        File file = new File(s);
                        fileMap.put(file.getName(), file);
                    }
                }
                RequestHandler.getInstance().getReportOtherEventBaseDetailInfo(SPUtil.getToken(this), modelJaon, fileMap, new OtherEventListener());
            }
        }
    }

    /**
     * Handles the upload reply. State 1 shows success and closes the screen, and any other state
     * shows an error. A null result only hides the dialog, and a network error hides it and shows
     * the error toast.
     */
    class OtherEventListener extends RequestListener<EditedResultInfo> {

        @Override
        public void onBefore() {
            super.onBefore();
        }

        @Override
        public void onResponse(EditedResultInfo result) {
            super.onResponse(result);
            hideLoadingDialog();
            if (result != null) {
                if (result.getState() == 1){
                    ToastUtil.showShortToast(R.string.toast_submit_success);
                    SubmitOtherEventActivity.this.finish();
                }else {
                    ToastUtil.showShortToast(R.string.toast_submit_error);
                }
            }
        }

        @Override
        public void onError() {
            hideLoadingDialog();
            ToastUtil.showShortToast(R.string.toast_submit_error);
        }
    }
}
