/*
 * Loads one construction event's details, shows them, and lets the user attach photos and videos
 * before either submitting a handling description or finishing the event. initData fetches the
 * detail, and its listener fills the views and stores incidentUID. Submit and finish each set
 * requestAction, compress the photos on a background thread into uploadPathList, and then post
 * EventCompressPhoto. compressPhotoSuccess runs on the main thread, builds the upload map from
 * those photos plus the videos, and sends the request that requestAction selects. A successful
 * response posts sticky event 3 and closes the screen.
 */
package com.bravivo.lggs.ui.activity.event;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.bravivo.lggs.R;
import com.bravivo.lggs.adapter.SubmitPhotoAdapter;
import com.bravivo.lggs.adapter.SubmitVideoAdapter;
import com.bravivo.lggs.base.BaseActivity;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.event.EventCompressPhoto;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.ConstructionEventDetailInfo;
import com.bravivo.lggs.model.EditedResultInfo;
import com.bravivo.lggs.model.EventInfoModel;
import com.bravivo.lggs.model.HighwayMergeRoadRecord;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.utils.BaseDataUtil;
import com.bravivo.lggs.utils.CommonUtil;
import com.bravivo.lggs.utils.DateFormatUtil;
import com.bravivo.lggs.utils.FileUtil;
import com.bravivo.lggs.utils.ImageUtils;
import com.bravivo.lggs.utils.PhotoSelectUtil;
import com.bravivo.lggs.utils.SPUtil;
import com.bravivo.lggs.utils.ToastUtil;
import com.bravivo.lggs.view.EmptyLayout;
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
import me.iwf.photopicker.PhotoPreview;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditBeginningConstructionActivity extends BaseActivity {
    //以下为状态码
    private static final int CAMERA_PHOTO = 1;
    /**
     * ACTION_SUBMIT and ACTION_CANCEL are the two values requestAction takes while an upload is
     * pending; 0 means nothing is pending.
     */
    private static final int ACTION_SUBMIT = 100;
    private static final int ACTION_CANCEL = 200;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_construct)
    TextView tvConstruct;
    @BindView(R.id.tv_scene)
    TextView tvScene;
    @BindView(R.id.tv_telephone)
    TextView tvTelephone;
    @BindView(R.id.tv_road_type)
    TextView tvRoadType;
    @BindView(R.id.tv_road_type_main)
    TextView tvRoadTypeMain;
    @BindView(R.id.tv_begin_pile)
    TextView tvBeginPile;
    @BindView(R.id.tv_end_pile)
    TextView tvEndPile;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_drive)
    TextView tvDrive;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.et_deal)
    TextView etDeal;
    @BindView(R.id.recycler_photo)
    RecyclerView recyclerPhoto;
    @BindView(R.id.recycler_video)
    RecyclerView recyclerVideo;
    @BindView(R.id.empty_layout)//加载动画
    EmptyLayout mEmptyLayout;
    @BindView(R.id.rowConstructionDesc)
    TableRow rowConstructionDesc;
    @BindView(R.id.scroll)
    NestedScrollView scrollView;
    @BindView(R.id.layout_finish)
    RelativeLayout layoutFinish;
    private SubmitPhotoAdapter photoAdapter;
    private SubmitVideoAdapter videoAdapter;
    /**
     * The click handlers and the upload read this field rather than the adapter, and a pick result
     * replaces it with a new list.
     */
    private ArrayList<String> filePathList;//用来存取路径的列表
    /**
     * The compression thread writes this list and the main thread reads it after
     * EventCompressPhoto; volatile makes the new reference visible across the two threads.
     */
    private volatile ArrayList<String> uploadPathList;//压缩后待上传的照片路径
    private ArrayList<String> videoPathList;//用来存取视频路径的列表
    /**
     * Holds the target file of the last camera launch, because onActivityResult reads the photo
     * path back from here.
     */
    private File imgPath;//照片路径
    /**
     * Events on the road with this UID show piles without the L prefix; every other road gets the
     * prefix.
     */
    String uid = "8dd13d88-cb02-4471-876b-1dfe39419ee6";
    /**
     * Set only when the detail response arrives; both the submit request and the finish request
     * send whatever value it holds.
     */
    private String incidentUID;//事件ID
    /**
     * Set by submit or finish before compression starts, and reset to 0 once compressPhotoSuccess
     * has dispatched.
     */
    private int requestAction = 0;//请求的标识码
    private ConstructionEventDetailInfo mDetailInfo;
    /**
     * Shown in tvRoadTypeMain for a ramp event; mainLineText is shown otherwise. Neither is used
     * when the event has a toll station.
     */
    private String notMainLineText = "非主线";//非主线的显示字段
    private String mainLineText = "主线";//主线的显示字段
    private String dealStr;//文本框内容
    private String permissionStr;//权限
    private String modelJson;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_at;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvTitle.setText(R.string.title_editbeginning_construction);
        CommonUtil.controlKeyboardLayout(scrollView, etDeal);
        //获取权限
        permissionStr = SPUtil.getString(mContext, "LoginActivityAllPower", "");
    }

    @Override
    protected void initData() {
        // The adapters are created first because they create the path lists that the touch
        // listeners registered next read and modify.
        initRecyclerAdapter();
        initRecyclerView();
        // The extra carries the event id for the detail request, and the listener switches the
        // empty layout between loading, error and filled states.
        String eventId = getIntent().getStringExtra("SubmitFragmentModel");//界面相关展示信息
        RequestHandler.getInstance().getConstructionEventDetail(SPUtil.getToken(this), eventId, new WatchEditingEventDetailListener());
    }

    /**
     * 初始化数据
     */
    private void initRecyclerAdapter() {
        filePathList = new ArrayList<>();
        // Each adapter receives its list directly, so changing the list and then calling
        // notifyDataSetChanged updates the rows.
        photoAdapter = new SubmitPhotoAdapter(filePathList);
        recyclerPhoto.setAdapter(photoAdapter);

        videoPathList = new ArrayList<>();
        videoAdapter = new SubmitVideoAdapter(videoPathList);
        recyclerVideo.setAdapter(videoAdapter);
    }

    /**
     * 图片、视频列表初始化
     */
    private void initRecyclerView() {
        recyclerPhoto.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.HORIZONTAL, false));
        recyclerPhoto.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a photo opens the preview at that index over the whole current list.
                PhotoPreview.builder().setPhotos(filePathList).setCurrentItem(position).start(mContext);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A click on a row's child view drops that photo from the list; the file itself is
                // not deleted here.
                filePathList.remove(position);
                photoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // Videos use a vertical list, unlike the horizontal photo strip.
        recyclerVideo.setLayoutManager(new LinearLayoutManager(this));
        recyclerVideo.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(videoPathList.get(position))), "video/*");
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removing an entry also keeps it out of the next upload, because
                // compressPhotoSuccess reads videoPathList.
                videoPathList.remove(position);
                videoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @OnClick({R.id.ll_back, R.id.bt_picture, R.id.bt_video, R.id.layout_submit, R.id.layout_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.layout_submit:
                submitEditConstruct();
                break;
            case R.id.bt_picture:
                // The camera button goes through MPermissions; the permission proxy then calls
                // requestCameraSuccess or requestCameraFailed for CAMERA_PHOTO.
                MPermissions.requestPermissions(mContext, CAMERA_PHOTO, Manifest.permission.CAMERA);
                break;
            case R.id.bt_video:
                //跳转至视频录制界面，请求码为10
                Intent videoIntent = new Intent(mContext, RecordVideoActivity.class);
                // Request code 10 must match the recorder branch in onActivityResult.
                startActivityForResult(videoIntent, 10);
                break;
            case R.id.layout_finish:
                //结束事件
                cancelMd();
                break;
            default:
                break;
        }
    }

    /**
     * 拍照权限申请，打开照相机，或是打开相册
     */
    @PermissionGrant(CAMERA_PHOTO)
    public void requestCameraSuccess() {
        //区分 是打开照相相机  还是打开相册
        String permissionStr = SPUtil.getString(mContext, "LoginActivityAllPower", "");
        // The permission string is read again here rather than taken from the field set in
        // initViews. If it is empty, neither the camera nor the album opens.
        if (!TextUtils.isEmpty(permissionStr)) {
            // A string that contains P04040101, opens the camera; any other non-empty string opens
            // the album selector, seeded with the current list.
            if (permissionStr.contains("P04040101,")) {
                //拍照
                doTakePhoto();
            } else {
                //相册
                PhotoSelectUtil.startSelect(mContext, filePathList);
            }
        }
    }

    /**
     * 照相
     */
    private void doTakePhoto() {
        // The file is named after the current millisecond count plus .jpg, so repeated shots get
        // distinct names.
        imgPath = FileUtil.getImgPath(mContext, System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imgPath));
        // CAMERA_PHOTO also serves as the activity request code, so the result reaches the camera
        // branch of onActivityResult.
        startActivityForResult(intent, CAMERA_PHOTO);
    }

    /**
     * 拍照权限被拒绝
     */
    @PermissionDenied(CAMERA_PHOTO)
    public void requestCameraFailed() {
        ToastUtil.showShortToast("此功能需要照相机权限才能正常使用");
    }


    /**
     * 结束事件
     */
    private void cancelMd() {
        // Only the positive button starts the finish flow; the negative button just closes the
        // dialog.
        new MaterialDialog.Builder(mContext)
                .title("提示：")
                .content("确定要结束此事件吗？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Finishing also requires non-empty handling text. It then compresses
                        // photos and posts EventCompressPhoto exactly as submit does, and only
                        // requestAction tells the two flows apart.
                        dealStr = etDeal.getText().toString().trim();
                        // The mode is set before the empty check, so a blank text leaves requestAction at
                        // ACTION_CANCEL until the next submit or finish overwrites it.
                        requestAction = ACTION_CANCEL;
                        if (TextUtils.isEmpty(dealStr)) {
                            ToastUtil.showShortToast("施工处置处不能为空");
                        } else {
                            showLoadingDialog(R.string.dialog_loading);
                            // Compression runs off the main thread, and the posted event hands
                            // control back to compressPhotoSuccess on the main thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    ArrayList<String> paths = new ArrayList<>();
                                    for (String path : filePathList) {
                                        // Each photo is compressed into a copy; one that fails is uploaded as it is.
                                        paths.add(ImageUtils.compressImageToFile(mContext, path).getPath());
                                    }
                                    // The new list is published only after every photo has been
                                    // processed, so the reader never sees a partial list.
                                    uploadPathList = paths;

                                    EventUtil.postEvent(new EventCompressPhoto());
                                }
                            }).start();
                        }

                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled camera, picker or recorder leaves
        // both lists unchanged.
        if (resultCode == RESULT_OK) {
            // Every OK result is passed to PhotoPickUtils, whatever its request code, before the
            // recorder and camera checks run.
            PhotoPickUtils.onActivityResult(requestCode, resultCode, data, new PhotoPickUtils.PickHandler() {

                @Override
                public void onPickSuccess(ArrayList<String> photos) {
                    //添加照片
                    filePathList = photos;
                    // The picked list replaces both filePathList and the adapter data, so later
                    // previews, removals and uploads use it.
                    photoAdapter.setNewData(filePathList);
                }

                @Override
                public void onPickFail(String error) {

                }

                @Override
                public void onPickCancle() {

                }

                @Override
                public void onPreviewBack(ArrayList<String> photos) {

                }
            });

            //录像返回
            if (requestCode == 10) {
                // The recorder returns the video path under the extra "filename"; an empty or
                // missing value adds nothing.
                String filePath = data.getStringExtra("filename");
                if (!TextUtils.isEmpty(filePath)) {
                    videoPathList.add(filePath);
                    videoAdapter.notifyDataSetChanged();
                }
            }

            //拍照返回
            if (requestCode == CAMERA_PHOTO) {
                // The camera wrote to imgPath, so that path is appended instead of anything read
                // from data.
                filePathList.add(imgPath.getPath());
                photoAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 提交
     */
    private void submitEditConstruct() {
        // Submitting uses the same text field and the same compression and event path as
        // finishing.
        dealStr = etDeal.getText().toString().trim();
        // Same ordering as the finish path: requestAction becomes ACTION_SUBMIT even when the empty-text
        // toast stops the upload.
        requestAction = ACTION_SUBMIT;
        if (TextUtils.isEmpty(dealStr)) {
            ToastUtil.showShortToast("施工描述不可为空");
        } else {
            // The loading dialog stays up until SubmitEditListener hides it on a response or an
            // error.
            showLoadingDialog(R.string.dialog_loading);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<String> paths = new ArrayList<>();
                    for (String path : filePathList) {
                        // Each photo is compressed into a copy; one that fails is uploaded as it is.
                        paths.add(ImageUtils.compressImageToFile(mContext, path).getPath());
                    }
                    uploadPathList = paths;
                    EventUtil.postEvent(new EventCompressPhoto());
                }
            }).start();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void compressPhotoSuccess(EventCompressPhoto event) {
        // Files are keyed by name, so two files with the same name keep only the later one. Videos
        // are added after photos, so a video wins such a clash.
        Map<String, File> fileMap = new HashMap<>();
        // A null or empty list adds nothing, so a request can go out with an empty map.
        if (uploadPathList != null && uploadPathList.size() > 0) {
            for (String filePath : uploadPathList) {
                File file = new File(filePath);
                fileMap.put(file.getName(), file);
            }
        }

        if (videoPathList != null && videoPathList.size() > 0) {
            for (String filePath : videoPathList) {
                File file = new File(filePath);
                fileMap.put(file.getName(), file);
            }
        }

        // requestAction picks which request the compressed files go to; it is reset to 0 afterwards, so an
        // EventCompressPhoto arriving with no pending action sends nothing.
        if (requestAction == ACTION_SUBMIT) {
            // dealStr：处置描述内容  incidentUID：事件ID  fileMap：待上传的文件
            RequestHandler.getInstance().getAddConstructionEventDeal(SPUtil.getToken(mContext), incidentUID, dealStr, fileMap, new SubmitEditListener());
        } else if (requestAction == ACTION_CANCEL) {
            // The finish request carries the same token, ID, text and files as submit, but reports
            // to FinishConstructionEvent.
            RequestHandler.getInstance().stopConstructionEvent(SPUtil.getToken(mContext), incidentUID, dealStr, fileMap, new FinishConstructionEvent());
        }
        requestAction = 0;
    }

    /**
     * 获取展示信息
     */
    private class WatchEditingEventDetailListener extends RequestListener<ConstructionEventDetailInfo> {
        @Override
        public void onBefore() {
            // The empty layout shows a loading state until onError or onResponse changes it.
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        }

        @Override
        public void onError() {
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }

        @Override
        public void onResponse(ConstructionEventDetailInfo result) {
            super.onResponse(result);
            // A null result shows the clickable no-data state instead of the form.
            if (result != null) {
                EventInfoModel baseModel = result.getEventBaseInfo();
                // This is the only place incidentUID is assigned.
                incidentUID = baseModel.getIncidentUID();
                tvConstruct.setText(result.getDepartment());
                tvScene.setText(result.getHeader());
                tvTelephone.setText(result.getTelephone());

                String str = getResources().getString(R.string.event_pile);
                String.format(str, baseModel.getBeginPile(), baseModel.getBeginPileDistance(), baseModel.getEndPile(),
                        baseModel.getEndPileDistance());
                // A toll station name puts a toll label and the station name in the two road
                // fields. Otherwise the road name is looked up and main line or ramp is shown.
                String tollName = baseModel.getTollStationName();
                if (!TextUtils.isEmpty(tollName)) {
                    tvRoadType.setText("收费站");
                    tvRoadTypeMain.setText(tollName);
                } else {
                    String baseHighWayListJson = BaseDataUtil.getHighwayMergeRoadRecordListJson();
                    if (!TextUtils.isEmpty(baseHighWayListJson)) {
                        // The road name is looked up in the cached road list by UID. The loop has
                        // no break, so the last matching record wins, and if there is no match or
                        // no cache, tvRoadType keeps its previous text.
                        List<HighwayMergeRoadRecord> highwayMergeRoadRecords = JSON.parseArray(baseHighWayListJson, HighwayMergeRoadRecord.class);
                        for (HighwayMergeRoadRecord highwayMergeRoadRecord : highwayMergeRoadRecords) {
                            if (baseModel.getRoadUID().equals(highwayMergeRoadRecord.getRoadUID())) {
                                tvRoadType.setText(highwayMergeRoadRecord.getRoadName());
                            }
                        }

                    }
                    if (baseModel.getIsRamp()) {
                        tvRoadTypeMain.setText(notMainLineText);
                    } else {
                        tvRoadTypeMain.setText(mainLineText);
                    }
                }
                // For example, begin pile 12 with distance 300 shows "12 + 300" on the uid road
                // and "L12 + 300" on any other road.
                if (uid.equals(baseModel.getRoadUID())) {
                    tvBeginPile.setText(baseModel.getBeginPile() + " + " + baseModel.getBeginPileDistance());
                    tvEndPile.setText(baseModel.getEndPile() + " + " + baseModel.getEndPileDistance());
                } else {
                    tvBeginPile.setText("L" + baseModel.getBeginPile() + " + " + baseModel.getBeginPileDistance());
                    tvEndPile.setText("L" + baseModel.getEndPile() + " + " + baseModel.getEndPileDistance());
                }
                Date beginData = baseModel.getOccurTime();
                Date endData = baseModel.getEndTime();
                // Both the occurrence time and the end time are formatted by the same
                // DateFormatUtil call.
                String beginTime = DateFormatUtil.tempDateSecond(beginData);
                String endTime = DateFormatUtil.tempDateSecond(endData);
                tvBeginTime.setText(beginTime);
                tvEndTime.setText(endTime);
                tvDrive.setText(baseModel.getRoadDerectionName());
                tvContent.setText(result.getContent());

                mDetailInfo = result;
                // Dismissing the empty layout reveals the filled form.
                mEmptyLayout.dismiss();
            } else {
                mEmptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            }
        }
    }

    /**
     * 结束事件请求
     */
    private class FinishConstructionEvent extends RequestListener<EditedResultInfo> {
        @Override
        public void onResponse(EditedResultInfo result) {
            // The dialog is hidden on every response; a null result then shows no message at all.
            hideLoadingDialog();
            if (result != null) {
                if (result.getState() == 1) {
                    ToastUtil.showShortToast("结束成功");
                    // The sticky post happens before finish, so a subscriber that registers later
                    // still receives event 3.
                    EventUtil.postStickyEvent(3);
                    finish();
                } else {
                    // Any state other than 1 counts as a failed finish.
                    ToastUtil.showShortToast(R.string.toast_request_error);
                }
            }
        }

        @Override
        public void onError() {
            hideLoadingDialog();
            ToastUtil.showShortToast(R.string.toast_request_error);
        }
    }


    /**
     * 提交后台操作
     */
    private class SubmitEditListener extends RequestListener<EditedResultInfo> {
        @Override
        public void onBefore() {
        }

        @Override
        public void onResponse(EditedResultInfo result) {
            // As in the finish listener, a null result only hides the dialog.
            hideLoadingDialog();
            if (result != null) {
                //提交成功则返回上一界面
                if (result.getState() == 1) {
                    ToastUtil.showShortToast(R.string.toast_submit_success);
                    // The same sticky event 3 is posted as for finishing, so listeners cannot tell
                    // a submit from a finish by this event alone.
                    EventUtil.postStickyEvent(3);
                    finish();
                } else {
                    ToastUtil.showShortToast(R.string.toast_submit_error);
                }
            }
        }

        @Override
        public void onError() {
            hideLoadingDialog();
            // A network error shows the submit-error toast, the same one shown for a non-1 state.
            ToastUtil.showShortToast(R.string.toast_submit_error);
        }

    }

}
