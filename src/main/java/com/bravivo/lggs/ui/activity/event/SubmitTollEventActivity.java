/*
 * Screen for reporting a toll-station event. The user picks a station, an event type and a
 * template from cached JSON lists. The user then enters the duty monitor, picks the occurrence
 * time in a popup and writes a description. Photos are attached after the camera permission is
 * granted, and videos come from RecordVideoActivity. On submit, initChargeIn checks the input,
 * fills the shared eventInfo and serializes it. It compresses the photos and uploads the JSON plus
 * the photo and video files through RequestHandler. ChargeEventListener closes the screen when the
 * reply state is 1.
 */
package com.bravivo.lggs.ui.activity.event;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.bravivo.lggs.R;
import com.bravivo.lggs.adapter.SubmitPhotoAdapter;
import com.bravivo.lggs.adapter.SubmitVideoAdapter;
import com.bravivo.lggs.base.BaseActivity;
import com.bravivo.lggs.dialogs.DataPickerPopWindow;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.event.EventCompressPhoto;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.BDMTollEventTypeDefineModel;
import com.bravivo.lggs.model.BDMTollEventTypeTemplateDefineModel;
import com.bravivo.lggs.model.EditedResultInfo;
import com.bravivo.lggs.model.TollStationEventInfo;
import com.bravivo.lggs.model.TollStationModel;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.utils.BaseDataUtil;
import com.bravivo.lggs.utils.DateFormatUtil;
import com.bravivo.lggs.utils.FileUtil;
import com.bravivo.lggs.utils.ImageUtils;
import com.bravivo.lggs.utils.PhotoSelectUtil;
import com.bravivo.lggs.utils.SPUtil;
import com.bravivo.lggs.utils.ToastUtil;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPickUtils;
import me.iwf.photopicker.PhotoPreview;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements PopDataPickerWindow so the time-picker popup can return the chosen time through
 * SaveData.
 */
public class SubmitTollEventActivity extends BaseActivity implements DataPickerPopWindow.PopDataPickerWindow {
    @BindView(R.id.bt_picture)
    Button btPicture;
    @BindView(R.id.bt_video)
    Button btVideo;
    @BindView(R.id.et_class_etc)
    EditText etClassEtc;
    @BindView(R.id.spin_toll_all)
    Spinner spinTollAll;
    @BindView(R.id.tv_occur_time)
    TextView etOccurTime;
    @BindView(R.id.et_describe)
    EditText etDescribe;
    @BindView(R.id.recycler_photo)
    RecyclerView recyclerPhoto;
    @BindView(R.id.recycler_video)
    RecyclerView recyclerVideo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.llmain)
    LinearLayout main;
    @BindView(R.id.spi_event_type)
    Spinner spiEventType;
    @BindView(R.id.spi_event_type_model)
    Spinner spinEventModel;

    private TollStationModel tollStationModel;
    /**
     * Built in initData; the event-type spinner sets its type, and initChargeIn fills the other
     * fields just before serializing it.
     */
    private TollStationEventInfo eventInfo;
    /**
     * Time text set by SaveData; it stays null until a time is picked, and initChargeIn refuses to
     * submit in that case.
     */
    private String occurTime;
    private String describe;
    private String eventTypeName;
    /**
     * JSON of eventInfo written by initChargeIn and reused by compressPhotoSuccess; it is null
     * before the first submit gets this far.
     */
    private String modelJson;
    private String content = "";
    private SubmitPhotoAdapter photoAdapter;
    /**
     * Photo paths shown by photoAdapter; onPickSuccess swaps in the picker's list object and hands
     * it to the adapter.
     */
    private ArrayList<String> filePathList;
    private ArrayList<String> videoPathList;
    private SubmitVideoAdapter videoAdapter;
    /**
     * Output file of doTakePhoto, read back when a CAMERA_PHOTO result arrives.
     */
    private File imgPath;
    private List<String> tollAll = new ArrayList<>();
    private List<String> eventTypeAll;
    private List<String> eventTypeModel;
    private ArrayAdapter<String> eventTypeAdapter;
    private ArrayAdapter<String> adapter;
    private List<TollStationModel> stationList;
    private List<BDMTollEventTypeDefineModel> eventTypeDefineList;
    private List<BDMTollEventTypeTemplateDefineModel> eventTypeTemplateDefineList = new ArrayList<>();
    private ArrayAdapter<String> eventTypeModelAdapter;
    /**
     * Template contents kept in the same order as the names in eventTypeModel, so template spinner
     * position i selects content i.
     */
    private List<String> eventModelContent;


    /**
     * Request code for the camera permission, and also the request code of the capture intent in
     * doTakePhoto.
     */
    private static final int CAMERA_PHOTO = 1;


    /**
     * Parts of the current date and time, read in setOnClickListenerData to open the picker at
     * that moment.
     */
    private int year;
    private int month;
    private int day;
    private int index;
    private DataPickerPopWindow dataPickerPopWindow;
    private Calendar calendar1;
    private Date date;
    /**
     * Milliseconds of the parsed occurrence time; it keeps its previous value (0 at first) when
     * parsing fails.
     */
    private long occurTimeLong;
    private long currentTime;
    private int hour;
    private int minute;
    private int second;
    private String tollName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_event;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvTitle.setText("收费事件上报");
        currentTime = System.currentTimeMillis();

    }

    @Override
    protected void initData() {

        // Created before the listeners are attached, because the type spinner's callback clears
        // and refills these lists.
        eventTypeModel = new ArrayList<>();
        eventModelContent = new ArrayList<>();

        eventInfo = new TollStationEventInfo();
        // Choosing a template copies its content into the description field, replacing any text
        // already typed there.
        spinEventModel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                TextView tv = (TextView) view;
                tv.setTextSize(14.0f);
                content = eventModelContent.get(i);
                etDescribe.setText(content);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spiEventType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                TextView tv = (TextView) view;
                tv.setTextSize(14.0f);
                // The type code is the spinner position plus one, so position 0 gives type 1 and
                // position 2 gives type 3.
                eventInfo.setEventType((byte) (i + 1));
                eventTypeName = (String) adapterView.getItemAtPosition(i);
                // Index i assumes eventTypeDefineList matches the spinner items; it is null if the
                // cached type JSON was empty. A type without templates gets an empty template list.
                eventTypeTemplateDefineList = eventTypeDefineList.get(i).getTemplateList();
                eventTypeModel.clear();
                eventModelContent.clear();
                if (eventTypeTemplateDefineList != null) {
                    for (BDMTollEventTypeTemplateDefineModel eventTypeTemplateDefineModel : eventTypeTemplateDefineList) {
                        eventTypeModel.add(eventTypeTemplateDefineModel.getTemplateName());
                        eventModelContent.add(eventTypeTemplateDefineModel.getTemplateContent());
                    }
                }
                // A new adapter is built on every type change so the template spinner lists only
                // the templates of the chosen type.
                eventTypeModelAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, eventTypeModel);
                eventTypeModelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinEventModel.setAdapter(eventTypeModelAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        eventTypeAll = new ArrayList<>();
        // Event types come from cached JSON, not from a request; if the cache is empty the type
        // spinner has no items.
        String stationEventTypeJson = BaseDataUtil.getStationEventListJson();

        if (!TextUtils.isEmpty(stationEventTypeJson)) {
            eventTypeDefineList = JSON.parseArray(stationEventTypeJson, BDMTollEventTypeDefineModel.class);
            for (BDMTollEventTypeDefineModel eventTypeDefineModel : eventTypeDefineList) {
                eventTypeAll.add(eventTypeDefineModel.getTollEventName());
            }
        }

        eventTypeAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, eventTypeAll);
        eventTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spiEventType.setAdapter(eventTypeAdapter);
        // Selecting the first type makes the listener above set eventType and load that type's
        // templates.
        spiEventType.setSelection(0);

        spinTollAll.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                TextView tv = (TextView) view;
                tv.setTextSize(14.0f);
                // stationList is null when the station cache is empty. tollStationModel stays null
                // until a selection fires, and initChargeIn stops with a toast while it is null.
                tollStationModel = stationList.get(i);
                tollName = (String) adapterView.getItemAtPosition(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Stations also come from cached JSON; their order is the spinner order, which is why the
        // listener indexes stationList by position.
        String stationListJson = BaseDataUtil.getStationListJson();
        if (!TextUtils.isEmpty(stationListJson)) {
            stationList = JSON.parseArray(stationListJson, TollStationModel.class);
            for (TollStationModel stationModel : stationList) {
                tollAll.add(stationModel.getTollStationName());
            }
        }
        adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, tollAll);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinTollAll.setAdapter(adapter);

        // The adapters must exist before initRecyclerView attaches the click listeners that use
        // their lists.
        initRecyclerAdapter();
        initRecyclerView();
    }

    /**
     * Gives each adapter its list. Later code changes these lists and calls notifyDataSetChanged
     * to refresh the rows.
     */
    private void initRecyclerAdapter() {
        filePathList = new ArrayList<>();
        photoAdapter = new SubmitPhotoAdapter(filePathList);
        recyclerPhoto.setAdapter(photoAdapter);

        videoPathList = new ArrayList<>();
        videoAdapter = new SubmitVideoAdapter(videoPathList);
        recyclerVideo.setAdapter(videoAdapter);
    }

    /**
     * Photos are shown in a horizontal row. A tap previews all photos starting at the tapped one,
     * and a click on a child view of an item removes that photo.
     */
    private void initRecyclerView() {
        recyclerPhoto.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerPhoto.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PhotoPreview.builder()
                        .setPhotos(filePathList)
                        .setCurrentItem(position)
                        .start(mContext);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                filePathList.remove(position);
                photoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // Videos are shown in a vertical list. A tap opens the file in any app that handles
        // ACTION_VIEW for video, and a child click removes it.
        recyclerVideo.setLayoutManager(new LinearLayoutManager(this));
        recyclerVideo.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent it = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.fromFile(new File(videoPathList.get(position)));
                it.setDataAndType(uri, "video/*");
                startActivity(it);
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

    /**
     * Routes the bound clicks. Submit runs initChargeIn, the time field opens the picker, the
     * picture button asks for the camera permission and the video button starts recording.
     */
    @OnClick({R.id.bt_back, R.id.layout_submit, R.id.tv_occur_time, R.id.bt_picture, R.id.bt_video})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.bt_back:
                finish();
                break;
            case R.id.layout_submit:
                initChargeIn();
                break;
            case R.id.tv_occur_time:
                setOnClickListenerData();
                break;
            case R.id.bt_picture:
                // The answer comes back through the permission proxy, which calls
                // requestCameraSuccess or requestCameraFailed for this code.
                MPermissions.requestPermissions(mContext, CAMERA_PHOTO, Manifest.permission.CAMERA);
                break;
            case R.id.bt_video:
                intent = new Intent(mContext, RecordVideoActivity.class);
                // Request code 10 marks a recorded video when onActivityResult runs.
                startActivityForResult(intent, 10);
                break;
        }
    }

    /**
     * Opens the photo selector with the current photo list; its result comes back through
     * PhotoPickUtils in onActivityResult.
     */
    @PermissionGrant(CAMERA_PHOTO)
    public void requestCameraSuccess() {
        PhotoSelectUtil.startSelect(mContext, filePathList);
    }

    /**
     * Saves the camera capture to a file named after the current milliseconds plus ".jpg", and
     * keeps it in imgPath so onActivityResult can add it.
     */
    private void doTakePhoto() {
        imgPath = FileUtil.getImgPath(mContext, System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imgPath));
        startActivityForResult(intent, CAMERA_PHOTO);
    }

    @PermissionDenied(CAMERA_PHOTO)
    public void requestCameraFailed() {
        ToastUtil.showShortToast("此功能需要照相机权限才能正常使用");
    }

    /**
     * Only RESULT_OK results are handled. Each one first goes to PhotoPickUtils, then code 10 adds
     * a recorded video and CAMERA_PHOTO adds the captured photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            PhotoPickUtils.onActivityResult(requestCode, resultCode, data, new PhotoPickUtils.PickHandler() {
                @Override
                public void onPickSuccess(ArrayList<String> fileList) {
                    // The picker gets the current list, so its result already holds the
                    // photos chosen earlier.
                    filePathList = fileList;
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
                // The recorder returns the saved video's path in the "filename" extra; an empty
                // value adds nothing.
                String filePath = data.getStringExtra("filename");
                if (!TextUtils.isEmpty(filePath)) {
                    videoPathList.add(filePath);
                    videoAdapter.notifyDataSetChanged();
                }
            }
            if (requestCode == CAMERA_PHOTO) {
                filePathList.add(imgPath.getPath());
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Runs the checks in order: duty monitor present and at most 5 characters, time chosen and
     * earlier than now, description present and at most 1000 characters, station selected. The
     * first failure shows a toast and returns. Otherwise it fills eventInfo and uploads it with
     * the files.
     */
    private void initChargeIn() {
        String classEct = etClassEtc.getText().toString().trim();
        describe = etDescribe.getText().toString().trim();

        // Parsing runs before the checks; a null or unparsable time only prints the exception, and
        // the empty-time check below then stops a submit with no time.
        try {
            date = DateFormatUtil.parseStringToSecondS(occurTime);
            occurTimeLong = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(classEct)) {
            showToast("值班站长不能为空");
            return;
        }
        //值班站长限制为5个字长度内
        if (classEct.length() > 5) {
            ToastUtil.showShortToast("值班站长输入为5个字长度内");
            return;
        }

        if (TextUtils.isEmpty(occurTime)) {
            showToast("请选择时间");
            return;
        }
        //发生时间不能晚于当前时间
        if (occurTimeLong >= System.currentTimeMillis()) {
            showToast("发生时间必须小于当前时间");
            return;
        }

        if (TextUtils.isEmpty(describe)) {
            showToast("请简单描述收费事件");
            return;
        }
        if (describe.length() > 1000) {
            ToastUtil.showShortToast("收费事件描述输入长度为1000个字之内");
            return;
        }
        if (tollStationModel == null) {
            showToast("请选择收费站");
            return;
        }
        // The UID comes from the selected station model and the name from the spinner text of the
        // same position.
        eventInfo.setTollStationUID(tollStationModel.getTollStationUID());
        eventInfo.setTollStationName(tollName);
        eventInfo.setDutyMonitor(classEct);
        eventInfo.setEventDescription(describe);

        eventInfo.setOccurTime(date);

        // Every date in eventInfo, including occurTime, is written as text in the form "yyyy-MM-dd
        // HH:mm:ss".
        modelJson = JSON.toJSONStringWithDateFormat(eventInfo, "yyyy-MM-dd HH:mm:ss");

        showLoadingDialog(R.string.dialog_upload);

        //同步压缩图片，视频原样上传
        Map<String, File> fileMap = new HashMap<>();
        if (filePathList != null && filePathList.size() > 0) {
            for (String photoPath : filePathList) {
                // Compression runs here, on the thread handling the click, before the upload
                // starts; the key is the compressed file's name.
                File file = ImageUtils.compressImageToFile(mContext, photoPath);
                fileMap.put(file.getName(), file);
            }

        }

        if (videoPathList != null && videoPathList.size() > 0) {
            for (String videoPath : videoPathList) {
                File fileM = new File(videoPath);
                fileMap.put(fileM.getName(), fileM);
            }

        }
        // The user token comes from SPUtil, and the reply is handled by ChargeEventListener.
        RequestHandler.getInstance().getReportTollStationEventDetailInfo(SPUtil.getToken(this), modelJson, fileMap, new ChargeEventListener());
    }


    /**
     * Called by the picker popup with the chosen time text, which is shown and later parsed by
     * initChargeIn.
     */
    @Override
    public void SaveData(String birthday) {
        etOccurTime.setText(birthday);
        occurTime = birthday;
    }

    /**
     * The popup is created only on the first open, with that moment's time; later opens reuse it,
     * so the fields read here do not reset it.
     */
    public void setOnClickListenerData() {
        calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(System.currentTimeMillis());
        year = calendar1.get(Calendar.YEAR);
        month = calendar1.get(Calendar.MONTH);
        day = calendar1.get(Calendar.DAY_OF_MONTH);
        hour = calendar1.get(Calendar.HOUR_OF_DAY);
        minute = calendar1.get(Calendar.MINUTE);
        second = calendar1.get(Calendar.SECOND);
        if (dataPickerPopWindow == null) {
            dataPickerPopWindow = new DataPickerPopWindow(mContext, year, month, day, hour, minute, second);
            dataPickerPopWindow.setOnBirthdayListener(this);
        }
        // Shown at the bottom of the root layout, centred horizontally.
        dataPickerPopWindow.showAtLocation(main, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * EventBus handler on the main thread. It uploads the photos as they are, without compressing
     * them, together with the videos, using the last modelJson.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void compressPhotoSuccess(EventCompressPhoto event) {
        Map<String, File> fileMap = new HashMap<>();
        if (filePathList != null && filePathList.size() > 0) {
            for (String photoPath : filePathList) {
                File file = new File(photoPath);
                fileMap.put(file.getName(), file);
            }
        }

        if (videoPathList != null && videoPathList.size() > 0) {
            for (String videoPath : videoPathList) {
                File fileM = new File(videoPath);
                fileMap.put(fileM.getName(), fileM);
            }
        }
        RequestHandler.getInstance().getReportTollStationEventDetailInfo(SPUtil.getToken(this), modelJson, fileMap, new ChargeEventListener());
    }

    /**
     * Handles a loaded list of event types by replacing eventTypeDefineList and rebuilding the
     * type spinner from the response.
     */
    private class BDMTollEventTypeDefineListener extends RequestListener<BDMTollEventTypeDefineModel> {

        @Override
        public void onBefore() {
            super.onBefore();
            showLoadingDialog(R.string.dialog_loading);
        }

        @Override
        public void onResponse(List<BDMTollEventTypeDefineModel> result) {
            super.onResponse(result);
            hideLoadingDialog();
            if (result != null) {
                eventTypeDefineList = result;
                // This local list, not the eventTypeAll field, backs the new adapter.
                List<String> eventTypeAll = new ArrayList<>();
                for (BDMTollEventTypeDefineModel bdmTollEventTypeDefineModel : result) {
                    eventTypeAll.add(bdmTollEventTypeDefineModel.getTollEventName());
                    // After the loop this holds the last type's templates until the type spinner's
                    // listener replaces it.
                    eventTypeTemplateDefineList = bdmTollEventTypeDefineModel.getTemplateList();
                }
                eventTypeAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, eventTypeAll);
                eventTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spiEventType.setAdapter(eventTypeAdapter);
            }
        }

        @Override
        public void onError() {
            super.onError();
            hideLoadingDialog();
            ToastUtil.showShortToast(R.string.dialog_loading_loser);
        }
    }

    /**
     * Reply to the upload. State 1 clears the time text, shows success, posts sticky event 1 and
     * closes the screen. Any other state shows an error. A null result only hides the dialog.
     */
    private class ChargeEventListener extends RequestListener<EditedResultInfo> {
        @Override
        public void onBefore() {
            super.onBefore();
        }

        @Override
        public void onResponse(EditedResultInfo result) {
            hideLoadingDialog();
            if (result != null) {
                if (result.getState() == 1) {
                    etOccurTime.setText("");
                    ToastUtil.showShortToast(R.string.toast_submit_success);
                    EventUtil.postStickyEvent(1);
                    finish();
                } else {
                    ToastUtil.showShortToast(R.string.toast_submit_error);
                }
            }
        }

        /**
         * A failed request hides the upload dialog and shows the same error toast as a rejected
         * submit.
         */
        @Override
        public void onError() {
            hideLoadingDialog();
            ToastUtil.showShortToast(R.string.toast_submit_error);
        }
    }
}
