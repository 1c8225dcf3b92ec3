/*
 * Lets a user edit a construction event that has not begun, or end it, and sends the result to the
 * server. initViews builds the road spinner from cached highway records plus a last toll-station
 * entry, and three chained spinner listeners fill the main-line or station spinner and the
 * direction spinner while copying choices into baseEvent. initData fetches the event detail, and
 * its listener calls initSetData, which restores the text fields and spinner positions against the
 * lists initViews built. Saving and ending both run submitData, which validates, serializes
 * modelInfo, compresses photos on a worker thread and posts EventCompressPhoto;
 * compressPhotoSuccess then uploads through the request chosen by tag.
 */
package com.bravivo.lggs.ui.activity.event;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.bravivo.lggs.R;
import com.bravivo.lggs.adapter.SubmitPhotoAdapter;
import com.bravivo.lggs.adapter.SubmitVideoAdapter;
import com.bravivo.lggs.base.BaseActivity;
import com.bravivo.lggs.dialogs.DataPickerPopWindow;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.event.EventCompressPhoto;
import com.bravivo.lggs.greendao.helper.PileInfoHelper;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.ConstructionEventDetailInfo;
import com.bravivo.lggs.model.EditedResultInfo;
import com.bravivo.lggs.model.EventDeal;
import com.bravivo.lggs.model.EventInfoModel;
import com.bravivo.lggs.model.HighWayRoadRecordDirectionInfo;
import com.bravivo.lggs.model.HighwayMergeRoadRecord;
import com.bravivo.lggs.model.TollStationModel;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.utils.BaseDataUtil;
import com.bravivo.lggs.utils.DateFormatUtil;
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
 * Also receives the picked date-time string from DataPickerPopWindow through SaveData, which
 * writes it into the begin or end field chosen by timeType.
 */
public class EditNotBeginConstructActivity extends BaseActivity implements DataPickerPopWindow.PopDataPickerWindow {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_construct)
    EditText etConstruct;
    @BindView(R.id.et_scene)
    EditText etScene;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.spi_road_type)
    AppCompatSpinner spiRoadType;
    @BindView(R.id.spi_car_direction)
    AppCompatSpinner spiDirection;
    @BindView(R.id.et_begin_pile)
    EditText etBeginPile;
    @BindView(R.id.et_begin_pile_distance)
    EditText etBeginPileDistance;
    @BindView(R.id.et_end_pile)
    EditText etEndPile;
    @BindView(R.id.et_end_pile_distance)
    EditText etEndPileDistance;
    @BindView(R.id.et_begin_time)
    TextView etBeginTime;
    @BindView(R.id.et_end_time)
    TextView etEndTime;
    @BindView(R.id.recycler_photo)
    RecyclerView recyclerPhoto;
    @BindView(R.id.recycler_video)
    RecyclerView recyclerVideo;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_describe)
    EditText etDescribe;

    /**
     * Selected photo paths; the same list object goes to the photo adapter and the photo picker,
     * and it is replaced as a whole when the picker returns.
     */
    private ArrayList<String> filePathList;
    /**
     * Assigned on the compression worker thread and read on the main thread in
     * compressPhotoSuccess; the event posted after the assignment is the signal that the list is
     * ready.
     */
    private volatile ArrayList<String> uploadPathList;//压缩后待上传的照片路径
    /**
     * Recorded video paths; each one comes back from RecordVideoActivity and is uploaded
     * uncompressed next to the photos.
     */
    private ArrayList<String> videoPathList;
    private SubmitPhotoAdapter photoAdapter;
    private SubmitVideoAdapter videoAdapter;

    /**
     * A blank record until the detail request returns, then the server's record, whose event base
     * info becomes baseEvent.
     */
    private ConstructionEventDetailInfo modelInfo;

    /**
     * JSON of modelInfo built by submitData; compressPhotoSuccess sends it when tag is 200.
     */
    private String modelJson;

    private EventDeal eventDeal;
    private List<EventDeal> infoList;
    /**
     * Event fields that the spinner listeners and submitData write into; after loading it is the
     * same object as modelInfo's event base info.
     */
    private EventInfoModel baseEvent;

    /**
     * Highway sections parsed from cache; position i here matches position i in roadCodeList,
     * roadUIDList and roadNameList.
     */
    private List<HighwayMergeRoadRecord> highWayRoadRecords = new ArrayList<>();

    /**
     * Index-aligned with highWayRoadRecords; only roadNameList gets one extra last entry for toll
     * stations, so its size is the record count plus one.
     */
    private ArrayList<String> roadCodeList = new ArrayList<>();
    private ArrayList<String> roadUIDList = new ArrayList<>();
    private ArrayList<String> roadNameList = new ArrayList<>();

    /**
     * Parallel lists: the direction spinner shows directionDescList, and directionList holds the
     * direction code at the same position.
     */
    private List<String> directionDescList = new ArrayList<>();
    private List<Integer> directionList = new ArrayList<>();

    private ArrayAdapter<String> roadCarDirectionAdapter;

    /**
     * Options of spiRoadTypeMain in road mode, main line at 0 and non-main at 1.
     */
    private ArrayList<String> road = new ArrayList<>();

    /**
     * Position last chosen in spiRoadType; submitData uses it to choose the allowed pile range.
     */
    private int roadPosition;
    private String beginPile;
    private String endPile;

    private int tag = 0;// 用于区分接下的是哪个按钮，100：取消、200：提交
    private static final int TAG_CANCEL = 100;
    private static final int TAG_SUBIT = 200;

    private Calendar calendar1;
    int timeType;// 时间 1:开始时间	2：结束时间　0：不显示
    private DataPickerPopWindow dataPickerPopWindow;
    @BindView(R.id.llmains)
    LinearLayout mains;
    /**
     * Current time fields read in selectTime; they reach the picker only when it is first created.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;

    private String beginTime;
    private String endTime;

    /**
     * The loaded event, null until the detail arrives; once set, choosing main or non-main refills
     * the pile fields from it instead of blanking them.
     */
    private EventInfoModel model;
    /**
     * Holds a road position during restore and then a direction position; the road spinner
     * listener applies it once to spiDirection and resets it to 0.
     */
    private int index;

    //数据回显用的
    private List<TollStationModel> stationList;
    /**
     * Restored from the loaded event; when true the road listener preselects non-main.
     */
    private boolean isRamp;
    /**
     * True while the toll entry is chosen; it switches spiRoadTypeMain between a station list and
     * main/non-main.
     */
    private boolean isToll;
    /**
     * Station names in stationList order, so one spinner position indexes both lists.
     */
    private List<String> tollAll;
    private ArrayList<String> derectionListString;
    private int indexType;
    /**
     * Spinner position of the loaded event's station, set by initSetData and reapplied whenever
     * the toll entry is chosen.
     */
    private int indexMain;
    private int ramp;
    /**
     * Filled by setDataToll with station UIDs in stationList order, so indexOf gives a station
     * spinner position, or -1 if absent.
     */
    private List<String> tollRoadUID = new ArrayList<>();
    /**
     * UID of the chosen road or of the chosen station's road; submitData uses it to look up
     * coordinates.
     */
    private String roadUID;
    /**
     * Label of the extra last road entry that stands for toll stations.
     */
    private String tollName = "收费站";
    @BindView(R.id.spi_road_type_main)
    AppCompatSpinner spiRoadTypeMain;
    @BindView(R.id.layout_finish)
    RelativeLayout layoutFinish;
    @BindView(R.id.tv_K_L)
    TextView tvKL;
    @BindView(R.id.tv_L_K)
    TextView tvLK;
    private String incidentUID;
    /**
     * Description text, read in submitData and in the end dialog, and sent with the end request.
     */
    private String describe;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editing_construct;
    }

    /**
     * Builds the road lists from cache and wires the three spinners and the two time fields;
     * initSetData later restores the loaded event against these lists.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvTitle.setText(R.string.title_editbeginning_construction);

        modelInfo = new ConstructionEventDetailInfo();
        baseEvent = new EventInfoModel();
        eventDeal = new EventDeal();
        infoList = new ArrayList<>();

        //高速公路路段信息
        String baseHighWayListJson = BaseDataUtil.getHighwayMergeRoadRecordListJson(); //获取缓存中json
        // With no cached JSON only the toll entry is added, giving a one-item road spinner.
        if (!TextUtils.isEmpty(baseHighWayListJson)) {
            //解析json
            highWayRoadRecords = JSON.parseArray(baseHighWayListJson, HighwayMergeRoadRecord.class);
            for (HighwayMergeRoadRecord highWayRoadRecord : highWayRoadRecords) {
                //路段码-roadCode
                String roadCode = highWayRoadRecord.getRoadCode();
                //路段唯一标识-roadUID
                String roadUID = highWayRoadRecord.getRoadUID();
                //路段名称-roadName
                String roadName = highWayRoadRecord.getRoadName();
                //将获取到的信息放入集合
                roadCodeList.add(roadCode);
                roadUIDList.add(roadUID);
                roadNameList.add(roadName);
            }
        }
        //路段集合，最后一项为收费站
        roadNameList.add(tollName);
        ArrayAdapter<String> roadTypeAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, roadNameList);
        //下拉列表显示样式
        roadTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //路段列表
        spiRoadType.setAdapter(roadTypeAdapter);
        //路段列表(spiRoadType)选中监听(spiRoadTypeMain)
        spiRoadType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Rebuilds the dependent spinners for the chosen road. Example with three cached
            // roads: positions 0 to 2 set road code and UID, clear the piles and rebuild
            // main/non-main and directions; position 3 is the toll entry and loads stations
            // instead.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                roadPosition = position;
                String strName = roadNameList.get(position);
                // Road entries only, because the toll entry has no matching index in roadCodeList
                // or roadUIDList.
                if (position != roadNameList.size() - 1) {
                    isToll = false;
                    // Incident type 3 is set for each road choice.
                    baseEvent.setIncidentType(3);
                    //路段码
                    baseEvent.setRoadCode(roadCodeList.get(position));
                    //路段唯一标识
                    roadUID = roadUIDList.get(position);
                    baseEvent.setRoadUID(roadUID);

                    etBeginPile.setText("");
                    etEndPile.setText("");
                    etBeginPileDistance.setText("");
                    etEndPileDistance.setText("");
                    tvKL.setVisibility(View.VISIBLE);
                    tvLK.setVisibility(View.VISIBLE);
                }
                //连线桩号前缀为LK
                if (strName.equals("韶赣南连线") || strName.equals("韶赣北连线")) {
                    tvKL.setText("LK");
                    tvLK.setText("LK");
                } else {
                    tvKL.setText("K");
                    tvLK.setText("K");
                }

                //点击路段列表项时如果重新选择每次都清空主线或者二级列表
                directionDescList.clear();
                directionList.clear();
                road.clear();

                //收费站list
                if (position == roadNameList.size() - 1) {
                    isToll = true;
                    // The cleared directionList is shown empty until the station listener fills it.
                    spiDirection.setAdapter(null);
                    //收费站时隐藏桩号前缀
                    tvKL.setVisibility(View.GONE);
                    tvLK.setVisibility(View.GONE);

                    // Stations are re-read from cache each time the toll entry is chosen; if the
                    // cache is empty, spiRoadTypeMain keeps its previous adapter.
                    tollAll = new ArrayList<>();

                    String stationListJsonAll = BaseDataUtil.getStationListJson();
                    if (!TextUtils.isEmpty(stationListJsonAll)) {

                        stationList = JSON.parseArray(stationListJsonAll, TollStationModel.class);

                        for (TollStationModel model : stationList) {
                            tollAll.add(model.getTollStationName());
                        }
                        //收费站list
                        roadCarDirectionAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, tollAll);
                        //下拉列表显示样式
                        roadCarDirectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spiRoadTypeMain.setAdapter(roadCarDirectionAdapter);
                        // indexMain stays 0 unless initSetData set it from the loaded event.
                        spiRoadTypeMain.setSelection(indexMain);
                    }

                } else {

                    //获取所选路段的方向信息
                    List<HighWayRoadRecordDirectionInfo> highWayRoadDirectionList = highWayRoadRecords.get(position).getHighWayRoadDirectionList();

                    //方向描述,将获取到的方向描述放入集合
                    for (HighWayRoadRecordDirectionInfo highWayRoadRecordDirectionInfo : highWayRoadDirectionList) {
                        directionDescList.add(highWayRoadRecordDirectionInfo.getDirectionDescription());
                        directionList.add(highWayRoadRecordDirectionInfo.getRoadDirection());
                    }

                    //主线类型集合
                    road.add("主线");
                    road.add("非主线");
                    ArrayAdapter<String> roadAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, road);
                    //下拉列表显示样式
                    roadAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spiRoadTypeMain.setAdapter(roadAdapter);
                    // Keeps the restored ramp choice instead of the adapter's default first item.
                    if (isRamp) {
                        spiRoadTypeMain.setSelection(1);
                    }

                    //方向list
                    roadCarDirectionAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, directionDescList);
                    //下拉列表显示样式
                    roadCarDirectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spiDirection.setAdapter(roadCarDirectionAdapter);
                    // index carries a restored direction only once; resetting it makes later road
                    // changes start at the first direction.
                    spiDirection.setSelection(index);
                    index = 0;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        //spiDirection路段主线方向设置监听;傳值給實體類
        spiDirection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Stores the direction code at the chosen position; directionList is rebuilt together
            // with each spinner's entries, so positions match.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (isToll) {
                    baseEvent.setRoadDerection(directionList.get(position));
                } else {
                    baseEvent.setRoadDerection(directionList.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //spiRoadTypeMain路段主线设置监听
        spiRoadTypeMain.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Items are stations in toll mode and main/non-main otherwise.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (isToll) {
                    //收费站要显示
                    tvKL.setVisibility(View.VISIBLE);
                    tvLK.setVisibility(View.VISIBLE);
                    // Positions match stationList because tollAll was filled from it in the same
                    // order.
                    TollStationModel model = stationList.get(position);
                    // Drops the first character of the pile number, so "K123" becomes "123"; the K
                    // prefix is added back when stored below.
                    beginPile = model.getPileNo().substring(1, model.getPileNo().length());
                    //桩号
                    etBeginPile.setText(beginPile);
                    etEndPile.setText(beginPile);
                    //桩号距离
                    etBeginPileDistance.setText("" + model.getPileDistance());
                    etEndPileDistance.setText("" + model.getPileDistance());

                    String modelUID = model.getRoadUID();
                    //路段唯一标识
                    roadUID = modelUID;
                    baseEvent.setRoadUID(modelUID);
                    //收费站唯一标识
                    baseEvent.setTollStationUID(model.getTollStationUID());
                    //收费站名称
                    baseEvent.setTollStationName(model.getTollStationName());
                    //桩号：开始与结束都用收费站桩号
                    baseEvent.setBeginPile("K" + beginPile);
                    //桩号距离
                    baseEvent.setBeginPileDistance(model.getPileDistance());
                    baseEvent.setEndPile("K" + beginPile);
                    baseEvent.setEndPileDistance(model.getPileDistance());

                    // Stations on the road with this fixed UID show prefix K; stations on any
                    // other road show LK.
                    if (!modelUID.equals("8dd13d88-cb02-4471-876b-1dfe39419ee6")) {
                        tvKL.setText("LK");
                        tvLK.setText("LK");
                    } else {
                        tvKL.setText("K");
                        tvLK.setText("K");
                    }

                    //方向信息
                    for (HighwayMergeRoadRecord highWayRoadRecord : highWayRoadRecords) {
                        if (highWayRoadRecord.getRoadUID().equals(modelUID)) {
                            List<HighWayRoadRecordDirectionInfo> list = highWayRoadRecord.getHighWayRoadDirectionList();
                            derectionListString = new ArrayList<>();
                            directionList.clear();
                            for (HighWayRoadRecordDirectionInfo info : list) {
                                derectionListString.add(info.getDirectionDescription());
                                directionList.add(info.getRoadDirection());
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, derectionListString);
                            //下拉列表显示样式
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spiDirection.setAdapter(adapter);
                            // The new list keeps the event's direction selected.
                            spiDirection.setSelection(directionList.indexOf(baseEvent.getRoadDerection()));
                        }
                    }
                } else {
                    // Position 0 is main line (isRamp false) and 1 is non-main (isRamp true).
                    if (position == 0) {
                        //主线 false
                        baseEvent.setIsRamp(false);
                    } else if (position == 1) {
                        //非主线 true
                        baseEvent.setIsRamp(true);
                    }
                    // Once an event is loaded, switching main/non-main restores its saved piles
                    // with the first character dropped; before that the piles are blanked and
                    // distances set to 0.
                    if (model != null) {
                        beginPile = model.getBeginPile().substring(1, model.getBeginPile().length());
                        String endPile = model.getEndPile().substring(1, model.getEndPile().length());

                        etBeginPile.setText(beginPile);
                        etEndPile.setText(endPile);

                        etBeginPileDistance.setText("" + model.getBeginPileDistance());
                        etEndPileDistance.setText("" + model.getEndPileDistance());
                    } else {
                        etBeginPile.setText("");
                        etEndPile.setText("");

                        etBeginPileDistance.setText("0");
                        etEndPileDistance.setText("0");
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //开始时间
        etBeginTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // timeType tells SaveData which field receives the picked time.
                timeType = 1;
                selectTime();
            }

        });
        //结束时间
        etEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeType = 2;
                selectTime();
            }

        });


    }

    /**
     * Creates the picker once with the current date and time and reuses it afterwards, so later
     * calls only show it again at the bottom of the layout.
     */
    private void selectTime() {
        //获取Calendar对象，用于获取当前时间
        calendar1 = Calendar.getInstance();
        //将Calendar的时间设置为当前时间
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

        dataPickerPopWindow.showAtLocation(mains, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Sets up the photo and video lists, then requests the event whose id came in the intent
     * extra; the reply goes to EditingEventDetailListener.
     */
    @Override
    protected void initData() {
        initRecyclerAdapter();
        initRecyclerView();
        String eventId = getIntent().getStringExtra("SubmitFragmentModel");
        RequestHandler.getInstance().getConstructionEventDetail(SPUtil.getToken(this), eventId, new EditingEventDetailListener());
    }

    //设置RecyclerView
    private void initRecyclerAdapter() {
        // Empty lists are created and handed to the adapters; the picker and recorder fill them
        // later.
        filePathList = new ArrayList<>();
        photoAdapter = new SubmitPhotoAdapter(filePathList);
        recyclerPhoto.setAdapter(photoAdapter);

        videoPathList = new ArrayList<>();
        videoAdapter = new SubmitVideoAdapter(videoPathList);
        recyclerVideo.setAdapter(videoAdapter);
    }

    //添加RecyclerView照片点击监听
    private void initRecyclerView() {

        //照片列表
        recyclerPhoto.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Tapping a photo previews the whole list at that position; a child click removes that
        // photo.
        recyclerPhoto.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view1, final int i) {
                PhotoPreview.builder()
                        .setPhotos(filePathList)
                        .setCurrentItem(i)
                        .start(mContext);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            // Removes the path at the tapped position, then notifies so the adapter redraws from
            // the shortened list.
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                //点击删除后刷新列表
                filePathList.remove(i);
                photoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });

        //视频
        recyclerVideo.setLayoutManager(new LinearLayoutManager(this));
        recyclerVideo.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view1, final int i) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(videoPathList.get(i))), "video/*");
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                //点击删除后刷新列表
                videoPathList.remove(i);
                videoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });

    }

    @OnClick({R.id.ll_back, R.id.bt_picture, R.id.bt_video, R.id.layout_submit, R.id.layout_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_submit:
                //提交
                confirmMd();
                break;
            case R.id.ll_back:
                //后退
                finish();
                break;
            // Request code 1 must match the @PermissionGrant and @PermissionDenied values below
            // and the proxy's switch.
            case R.id.bt_picture:
                //拍照
                MPermissions.requestPermissions(mContext, 1, Manifest.permission.CAMERA);
                break;
            // Request code 10 is checked in onActivityResult to read the recorded file's path from
            // the filename extra.
            case R.id.bt_video:
                //录像
                Intent videoIntent = new Intent(mContext, RecordVideoActivity.class);
                startActivityForResult(videoIntent, 10);
                break;
            case R.id.layout_finish:
                //取消
                cancelMd();
                break;
            default:
                break;
        }
    }

    /**
     * Opens photo selection seeded with filePathList; the result returns through onActivityResult.
     */
    @PermissionGrant(1)
    public void requestCameraSuccess() {
        PhotoSelectUtil.startSelect(mContext, filePathList);
    }

    @PermissionDenied(1)
    public void requestCameraFailed() {
        ToastUtil.showShortToast("此功能需要照相机权限才能正常使用");
    }

    /**
     * Runs on the main thread after the worker posts EventCompressPhoto. Builds a
     * file-name-to-file map of compressed photos and videos, in which a later file with the same
     * name replaces an earlier one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void compressPhotoSuccess(EventCompressPhoto event) {
        Map<String, File> fileMap = new HashMap<>();
        if (uploadPathList != null && uploadPathList.size() > 0) {
            for (String s : uploadPathList) {
                File file = new File(s);
                fileMap.put(file.getName(), file);
            }
        }
        if (videoPathList != null && videoPathList.size() > 0) {
            for (String s : videoPathList) {
                File file = new File(s);
                fileMap.put(file.getName(), file);
            }
        }

        // tag is set by the dialog that started submitData: 200 sends the edited JSON, 100 ends
        // the event with the description, and any other value sends nothing.
        if (tag == 200) {
            RequestHandler.getInstance().getReportConstructionEventDetailInfo(
                    SPUtil.getToken(mContext), modelJson, fileMap, new EditedResultInfoListener());

        } else if (tag == 100) {
            RequestHandler.getInstance().stopConstructionEvent(
                    SPUtil.getToken(mContext), modelInfo.getEventBaseInfo().getIncidentUID(),
                    describe, fileMap, new FinishConstructionEvent());
        }
    }

    /**
     * Only RESULT_OK results are handled; PhotoPickUtils gets each one and acts on its own request
     * codes, then code 10 is handled as a recorded video.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            PhotoPickUtils.onActivityResult(requestCode, resultCode, data, new PhotoPickUtils.PickHandler() {
                @Override
                public void onPickSuccess(ArrayList<String> imagePaths) {
                    // Replaces the list reference so later compression and previews use the
                    // picker's new list.
                    filePathList = imagePaths;
                    photoAdapter.setNewData(filePathList);
                }

                @Override
                public void onPreviewBack(ArrayList<String> imagePaths) {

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
        }
    }

    /**
     * Reads the form and stops at the first failed check with a toast; otherwise fills baseEvent
     * and modelInfo, serializes them and compresses photos on a worker thread. The upload itself
     * happens in compressPhotoSuccess.
     */
    private void submitData() {
        String constructDepartment = etConstruct.getText().toString().trim();
        String constructHeader = etScene.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String beginPile = etBeginPile.getText().toString().trim();
        String beginPileDistance = etBeginPileDistance.getText().toString().trim();
        String endPile = etEndPile.getText().toString().trim();
        String endPileDistance = etEndPileDistance.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        describe = etDescribe.getText().toString().trim();
        beginTime = etBeginTime.getText().toString();
        endTime = etEndTime.getText().toString();


        // Checks run in this order and only the first failure is shown; an empty description plus
        // an empty phone shows only the description message.
        if (TextUtils.isEmpty(describe)) {
            ToastUtil.showShortToast("施工描述不可为空");
        } else if (TextUtils.isEmpty(constructDepartment) || TextUtils.isEmpty(constructHeader)) {
            showToast("施工单位或现场负责人不能为空");
        } else if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(content)) {
            showToast("联系电话或施工内容不能为空");
        } else if (TextUtils.isEmpty(beginPile) || TextUtils.isEmpty(beginPileDistance)) {
            showToast("开始桩号或桩号距离不能为空");
        } else if (TextUtils.isEmpty(endPile) || TextUtils.isEmpty(endPileDistance)) {
            showToast("结束桩号或桩号距离不能为空");
        } else if (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime)) {
            showToast("开始时间或结束时间不能为空");
        } else {

            try {
                // If either time fails to parse, the exception is printed and the event keeps its
                // earlier times.
                Date mdate = DateFormatUtil.parseStringToSecondS(beginTime);
                Date mdate1 = DateFormatUtil.parseStringToSecondS(endTime);

                baseEvent.setOccurTime(mdate);
                baseEvent.setEndTime(mdate1);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Pile limits depend on the road position: 0 allows 0 to 269, 1 allows 0 to 32, 2
            // allows 0 to 3, and other positions are not range-checked. Example: road 1 with begin
            // pile 40 shows the 0 to 32 message and returns.
            if (roadPosition == 0) {
                if (Integer.parseInt(beginPile) > 269 || Integer.parseInt(beginPile) < 0) {
                    ToastUtil.showShortToast("桩号不合法,桩号只能在0到269");
                    return;
                }
                if (Integer.parseInt(endPile) > 269 || Integer.parseInt(endPile) < 0) {
                    ToastUtil.showShortToast("桩号不合法,结束桩号只能在0到269");
                    return;
                }
            } else if (roadPosition == 1) {
                if (Integer.parseInt(beginPile) > 32 || Integer.parseInt(beginPile) < 0) {
                    ToastUtil.showShortToast("桩号不合法,桩号只能在0到32");
                    return;
                }

                if (Integer.parseInt(endPile) > 32 || Integer.parseInt(endPile) < 0) {
                    ToastUtil.showShortToast("桩号不合法,结束桩号只能在0到32");
                    return;
                }

            } else if (roadPosition == 2) {
                if (Integer.parseInt(beginPile) > 3 || Integer.parseInt(beginPile) < 0) {
                    ToastUtil.showShortToast("桩号不合法,桩号只能在0到3");
                    return;
                }
                if (Integer.parseInt(endPile) > 3 || Integer.parseInt(endPile) < 0) {
                    ToastUtil.showShortToast("桩号不合法,结束桩号只能在0到3");
                    return;
                }
            }

            //开始桩号距离
            int pileDistance = Integer.valueOf(beginPileDistance).intValue();

            //结束桩号距离
            int pileDistance1 = Integer.valueOf(endPileDistance).intValue();


            //开始-结束桩号距离
            baseEvent.setBeginPileDistance(pileDistance);
            // Distances were parsed as whole numbers just above; the piles that follow get the K
            // prefix back, so 123 is stored as K123.
            baseEvent.setEndPileDistance(pileDistance1);
            //开始桩号
            baseEvent.setBeginPile("K" + beginPile);
            //结束桩号
            baseEvent.setEndPile("K" + endPile);
            baseEvent.setIncidentDetail(describe);
            baseEvent.setIncidentUID(modelInfo.getEventBaseInfo().getIncidentUID());

            // Coordinates come from the local pile table by road UID and prefixed begin pile; when
            // none is found the event keeps its earlier coordinates.
            LatLng latLng = PileInfoHelper.queryPileLatLng(mContext, roadUID, baseEvent.getBeginPile());
            if (latLng != null) {
                double longitude = latLng.longitude;
                double latitude = latLng.latitude;
                baseEvent.setLongitude(longitude);
                baseEvent.setLatitude(latitude);
            }

            modelInfo.setDepartment(constructDepartment);
            modelInfo.setHeader(constructHeader);
            modelInfo.setTelephone(phone);
            modelInfo.setContent(content);
            // Puts baseEvent back on modelInfo; after loading they are already the same object.
            modelInfo.setEventBaseInfo(baseEvent);


            // Dates are written in the yyyy-MM-dd HH:mm:ss pattern; this JSON is what the edit
            // request sends.
            modelJson = JSON.toJSONStringWithDateFormat(modelInfo, "yyyy-MM-dd HH:mm:ss");
            //以上为组装数据的过程

            //=-----------------显示对话框，压缩图片后提交数据
            showLoadingDialog(R.string.dialog_upload);

            // Compression runs off the main thread; uploadPathList is assigned before the event is
            // posted, so the subscriber sees the finished list.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<String> paths = new ArrayList<>();
                    for (String s : filePathList) {
                        // Each photo is compressed into a copy; one that fails is uploaded as it is.
                        paths.add(ImageUtils.compressImageToFile(mContext, s).getPath());
                    }
                    uploadPathList = paths;
                    EventUtil.postEvent(new EventCompressPhoto());
                }
            }).start();
        }
    }


    /**
     * Confirmation for saving edits; tag 200 must be set before submitData so the upload picks the
     * edit request.
     */
    private void confirmMd() {

        new MaterialDialog.Builder(mContext)
                .title("提示：")
                .content("确定要提交此次编辑吗")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        tag = TAG_SUBIT;
                        submitData();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Confirmation for ending the event: it needs a description, then runs the same validation as
     * saving, and tag 100 routes the upload to the end request.
     */
    private void cancelMd() {
        new MaterialDialog.Builder(mContext)
                .title("提示：")
                .content("确定要结束此事件吗？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        tag = TAG_CANCEL;

                        describe = etDescribe.getText().toString().trim();
                        //根据描述是否为空判断
                        if (TextUtils.isEmpty(describe)) {
                            ToastUtil.showShortToast("施工处置不能为空");
                        } else {
                            submitData();
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();

    }

    /**
     * Picker callback: writes the string to the field picked by timeType and resets it to 0, so a
     * callback with timeType 0 changes neither field.
     */
    @Override
    public void SaveData(String birthday) {
        if (timeType == 1) {
            etBeginTime.setText(birthday);
            beginTime = birthday;
        }
        if (timeType == 2) {
            etEndTime.setText(birthday);
            endTime = birthday;
        }
        timeType = 0;
    }

    /**
     * Handles the edit response; the loading dialog from submitData is hidden on success, failure
     * and error, and a null result only hides it.
     */
    class EditedResultInfoListener extends RequestListener<EditedResultInfo> {
        @Override
        public void onResponse(EditedResultInfo result) {
            super.onResponse(result);
            hideLoadingDialog();
            if (result != null) {
                // State 1 means success. The sticky event 3 is posted for screens that need to
                // refresh, then this screen closes.
                if (result.getState() == 1) {
                    ToastUtil.showShortToast(R.string.toast_submit_success);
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
            ToastUtil.showShortToast(R.string.toast_submit_error);
        }
    }


    //请求ConstructionEventDetailInfo
    private class EditingEventDetailListener extends RequestListener<ConstructionEventDetailInfo> {
        @Override
        public void onBefore() {
            showLoadingDialog(R.string.dialog_loading);
        }

        /**
         * A null result leaves the form empty; otherwise the fetched record replaces modelInfo
         * before initSetData reads it.
         */
        @Override
        public void onResponse(ConstructionEventDetailInfo result) {
            hideLoadingDialog();
            if (result != null) {
                modelInfo = result;
                //初始化数据
                initSetData();
            }
        }

        @Override
        public void onError() {
            hideLoadingDialog();
            ToastUtil.showShortToast(R.string.toast_request_error);
        }
    }

    /**
     * An event with neither station UID nor station name is restored as a road event with road,
     * main/non-main and direction spinners; otherwise it is restored as a toll event, with the
     * toll entry selected and the station found by UID.
     */
    private void initSetData() {
        model = modelInfo.getEventBaseInfo();
        incidentUID = model.getIncidentUID();
        // From here on, the listeners and submitData write into the loaded record itself.
        baseEvent = model;

        //施工单位
        etConstruct.setText(modelInfo.getDepartment());
        //现场负责人
        etScene.setText(modelInfo.getHeader());
        //联系电话
        etPhone.setText(modelInfo.getTelephone());

        if (model.getOccurTime() != null) {
            //开始时间
            etBeginTime.setText(DateFormatUtil.formatDateSecond(model.getOccurTime()));
        }
        if (model.getEndTime() != null) {
            //结束时间
            etEndTime.setText(DateFormatUtil.formatDateSecond(model.getEndTime()));
        }

        String tollUID = model.getTollStationUID();
        if (TextUtils.isEmpty(tollUID) && TextUtils.isEmpty(model.getTollStationName())) {
            // Position of the event's road among cached roads, or -1 if it is not cached.
            index = roadUIDList.indexOf(model.getRoadUID());
            setDataTollMain();


            spiRoadType.setSelection(index);
            isRamp = model.getIsRamp();
            if (isRamp) {
                spiRoadTypeMain.setSelection(1);
            } else {
                spiRoadTypeMain.setSelection(0);
            }

            // Piles lose their first character for display, matching the K or LK label beside each
            // field.
            String beginPile = model.getBeginPile().substring(1, model.getBeginPile().length());
            String endPile = model.getEndPile().substring(1, model.getEndPile().length());

            etBeginPile.setText(beginPile);
            etBeginPileDistance.setText(String.valueOf(model.getBeginPileDistance()));
            etEndPile.setText(endPile);
            etEndPileDistance.setText(String.valueOf(model.getEndPileDistance()));

            ArrayAdapter<String> roadTypeAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, roadNameList);
            //下拉列表显示样式
            roadTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            //路段列表
            spiRoadType.setAdapter(roadTypeAdapter);
            spiRoadType.setSelection(roadUIDList.indexOf(model.getRoadUID()), true);


            road.add("主线");
            road.add("非主线");
            ArrayAdapter<String> roadAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, road);
            //下拉列表显示样式
            roadAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spiRoadTypeMain.setAdapter(roadAdapter);

            // Directions are read from the record at the road spinner's current position, which
            // indexes highWayRoadRecords only while that position is not the toll entry.
            List<HighWayRoadRecordDirectionInfo> highWayRoadDirectionList = highWayRoadRecords.get(spiRoadType.getSelectedItemPosition()).getHighWayRoadDirectionList();
            //方向描述,将获取到的方向描述放入集合
            for (HighWayRoadRecordDirectionInfo highWayRoadRecordDirectionInfo : highWayRoadDirectionList) {
                directionDescList.add(highWayRoadRecordDirectionInfo.getDirectionDescription());
                directionList.add(highWayRoadRecordDirectionInfo.getRoadDirection());
            }
            //方向list
            roadCarDirectionAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, directionDescList);
            //下拉列表显示样式
            roadCarDirectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spiDirection.setAdapter(roadCarDirectionAdapter);


            // index now holds the direction position; the road listener reapplies it to
            // spiDirection once and then sets it to 0.
            index = directionList.indexOf(model.getRoadDerection());
            spiDirection.setSelection(index, true);

        } else {
            //收费站数据回显

            setDataToll();


            // The last road position is the toll entry, which makes the road listener load
            // stations.
            indexType = roadNameList.size() - 1;

            // Kept in fields rather than shown; choosing a station fills the pile fields.
            beginPile = model.getBeginPile().substring(1, model.getBeginPile().length());
            endPile = model.getEndPile().substring(1, model.getEndPile().length());

            etBeginPileDistance.setText(String.valueOf(model.getBeginPileDistance()));
            etEndPileDistance.setText(String.valueOf(model.getEndPileDistance()));

            ArrayAdapter<String> roadTypeAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, roadNameList);
            //下拉列表显示样式
            roadTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            //路段列表
            spiRoadType.setAdapter(roadTypeAdapter);

            // Selecting the toll entry makes the road listener rebuild the station adapter and
            // select indexMain.
            spiRoadType.setSelection(indexType);
            //收费站list

            roadCarDirectionAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, tollAll);
            //下拉列表显示样式
            roadCarDirectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spiRoadTypeMain.setAdapter(roadCarDirectionAdapter);


            // setDataToll filled tollRoadUID in station order, so this is the station's spinner
            // position; the road listener also reuses it when it rebuilds the station list.
            indexMain = tollRoadUID.indexOf(model.getTollStationUID());

            spiRoadTypeMain.setSelection(indexMain);

            //方向信息
            for (HighwayMergeRoadRecord highWayRoadRecord : highWayRoadRecords) {
                if (highWayRoadRecord.getRoadUID().equals(model.getRoadUID())) {
                    List<HighWayRoadRecordDirectionInfo> list = highWayRoadRecord.getHighWayRoadDirectionList();
                    derectionListString = new ArrayList<>();
                    directionList.clear();
                    for (HighWayRoadRecordDirectionInfo info : list) {
                        derectionListString.add(info.getDirectionDescription());
                        directionList.add(info.getRoadDirection());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, derectionListString);
                    //下拉列表显示样式
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spiDirection.setAdapter(adapter);

                    index = directionList.indexOf(model.getRoadDerection());
                    spiDirection.setSelection(index, true);
                }
            }
        }
        // Content and description are restored for both kinds of event.
        etContent.setText(modelInfo.getContent());
        etDescribe.setText(model.getIncidentDetail());
    }

    /**
     * Fills the main/non-main options and sets them on spiRoadTypeMain.
     */
    private void setDataTollMain() {
        road.add("主线");
        road.add("非主线");
        ArrayAdapter<String> roadAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, road);
        //下拉列表显示样式
        roadAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spiRoadTypeMain.setAdapter(roadAdapter);
    }


    /**
     * Rebuilds tollAll from cached stations and appends their UIDs to tollRoadUID in the same
     * order; with an empty cache tollAll stays empty and stationList is not replaced.
     */
    private void setDataToll() {

        tollAll = new ArrayList<>();

        String stationListJson = BaseDataUtil.getStationListJson();

        if (!TextUtils.isEmpty(stationListJson)) {

            stationList = JSON.parseArray(stationListJson, TollStationModel.class);

            for (TollStationModel model : stationList) {
                tollAll.add(model.getTollStationName());
                tollRoadUID.add(model.getTollStationUID());
            }

        }
    }

    /**
     * Handles the end-event response; the loading dialog is hidden on every path, and a null
     * result only hides it.
     */
    class FinishConstructionEvent extends RequestListener<EditedResultInfo> {
        @Override
        public void onResponse(EditedResultInfo result) {
            hideLoadingDialog();
            // State 1 posts sticky event 3 and closes the screen.
            if (result != null) {
                if (result.getState() == 1) {
                    ToastUtil.showShortToast("取消成功");
                    EventUtil.postStickyEvent(3);
                    finish();
                } else {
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

}
