/*
 * Collects a construction-event report from form fields, spinners, a date picker, photos and
 * videos, checks it, and uploads it as JSON plus files. initSpi fills the road spinner from cached
 * highway records and appends the toll-station entry last. Choosing a road or a station reloads
 * the direction spinner and the main-line/station spinner, and writes road, pile and position data
 * into baseEvent. Dates reach beginTime and endTime through SaveData. Submit runs setInitData,
 * which checks each field in turn, fills detailInfo and baseEvent, and sends them through
 * RequestHandler. EditedResultInfoListener closes the screen when the server reports state 1.
 */
package com.bravivo.lggs.ui.activity.event;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.orhanobut.logger.Logger;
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

public class SubmitConstructEventActivity extends BaseActivity implements DataPickerPopWindow.PopDataPickerWindow {

    /**
     * The same request code is used for the camera permission request, for case 1 of the
     * permission proxy and for the photo branch of onActivityResult.
     */
    private final static int CAMERA_PHOTO = 1;

    @BindView(R.id.bt_back)
    ImageView btBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.et_construct)
    EditText etConstruct;

    @BindView(R.id.et_scene)
    EditText etScene;

    @BindView(R.id.et_phone)
    EditText etPhone;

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

    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.et_describe)
    EditText etDescribe;

    @BindView(R.id.layout_submit)
    RelativeLayout btAppearIn;

    @BindView(R.id.recycler_photo)
    RecyclerView recyclerPhoto;

    @BindView(R.id.recycler_video)
    RecyclerView recyclerVideo;

    @BindView(R.id.bt_picture)
    Button btPicture;

    @BindView(R.id.bt_video)
    Button btVideo;

    @BindView(R.id.ll_back)
    RelativeLayout llBack;

    @BindView(R.id.spi_road_type)
    AppCompatSpinner spiRoadType;

    @BindView(R.id.spi_car_direction)
    AppCompatSpinner spiCarDirection;

    @BindView(R.id.spi_road_type_main)
    AppCompatSpinner spiRoadTypeMain;

    @BindView(R.id.tv_K_L)
    TextView tvKL;

    @BindView(R.id.tv_L_K)
    TextView tvLK;

    @BindView(R.id.llmains)
    LinearLayout mains;

    /**
     * These hold the picked date-time strings exactly as SaveData receives them. setInitData
     * checks them for emptiness and parses them into beginDate and endDate.
     */
    private String beginTime, endTime;

    private Date beginDate, endDate;

    /**
     * 时间戳
     */
    private long beginTimeLong, endTimeLong;

    /**
     * Set once in initData, so the start-time check compares against the moment the screen was set
     * up, not the moment of submission.
     */
    private long currentTime;

    private File imgPath;

    /**
     * Name of the selected road spinner entry. setInitData compares it with the two link-road
     * names to choose their range checks.
     */
    private String mStrName;

    /**
     * Top-level object serialized into modelJson. It carries the department, header, telephone and
     * content, plus baseEvent and the deal list.
     */
    private ConstructionEventDetailInfo detailInfo;

    private EventInfoModel baseEvent;

    /**
     * Photo paths shown by adapter. A photo pick replaces this list as a whole, and the remove
     * button shrinks it.
     */
    private ArrayList<String> filePathList;

    private SubmitPhotoAdapter adapter;

    private SubmitVideoAdapter videoAdapter;

    /**
     * Paths returned by RecordVideoActivity, one appended per successful recording.
     */
    private ArrayList<String> videoPathList;

    private EventDeal eventDeal;

    /**
     * Direction labels for the road that owns the selected toll station, rebuilt on each station
     * selection.
     */
    private ArrayList<String> derectionListString;
    /**
     * 高速道路基本数据
     */
    private List<HighwayMergeRoadRecord> highWayRoadRecords = new ArrayList<>();

    /**
     * roadCodeList, roadUIDList and roadNameList are parallel: index i of each comes from
     * highWayRoadRecords.get(i). roadNameList has one extra last entry for toll stations.
     */
    private ArrayList<String> roadCodeList = new ArrayList<>();

    private ArrayList<String> roadUIDList = new ArrayList<>();

    private ArrayList<String> roadNameList = new ArrayList<>();

    /**
     * Labels and direction codes for the current road. They are kept index-aligned, so the
     * direction spinner's position picks the code from directionList.
     */
    private List<String> directionDescList = new ArrayList<>();

    private List<Integer> directionList=new ArrayList<>();

    /**
     * Appended as the last road spinner entry, so its position is what marks toll mode.
     */
    private String tollName = "收费站";

    /**
     * Entries of spiRoadTypeMain in road mode: index 0 is 主线 and index 1 is 非主线.
     */
    private ArrayList<String> roadTypes = new ArrayList<>();

    private String roadUID;

    /**
     * 方向或收费站下拉框对应的 adapter
     */
    private ArrayAdapter<String> roadCarDirectionAdapter;

    /**
     * 日历
     */
    private Calendar calendar1;
    /**
     * 时间选择器
     */
    private DataPickerPopWindow dataPickerPopWindow;
    /**
     * 时间
     */
    private int year, month, day;
    private int hour, minute, second;

    /**
     * 1 when the start field opened the picker, 2 when the end field did, and 0 after SaveData has
     * handled a pick.
     */
    private int pickTarget;

    /**
     * 判断是否 为 收费站
     */
    private boolean isToll=false;

    /**
     * 收费站对应的列表
     */
    private List<TollStationModel> stationList;

    /**
     * 收费站所属路段 UID
     */
    private String tollRoadUID;

    /**
     * 上报的数据
     */
    private String modelJson;
    /**
     *  收费站的桩号
     */
    private String mTollPile;
    /**
     *  判断是否为 匝道
     */
    private boolean isRamp = false;
    /**
     *  地理经纬度
     */
    private LatLng latLngss;

    private String text;

    /**
     * Position of the selected road. setInitData applies the first road's pile ranges when this is
     * 0.
     */
    private int roadIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvTitle.setText(R.string.title_construction_submit);
        initRecyclerView();
        // Setting a spinner adapter makes Android report the first entry as selected after layout,
        // so the road listener runs for index 0 without a user action.
        initSpi();
    }

    /**
     * Builds three chained spinners. The road spinner decides what spiRoadTypeMain and
     * spiCarDirection list. In toll mode, a station pick in spiRoadTypeMain rebuilds
     * spiCarDirection again from the station's own road.
     */
    private void initSpi() {
        String baseHighWayListJson = BaseDataUtil.getHighwayMergeRoadRecordListJson();
        if (!TextUtils.isEmpty(baseHighWayListJson)) {
            // highWayRoadRecords stays empty when the cached JSON is empty, and only the toll
            // entry can be selected.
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
        // Added after the loop, so the toll entry is always last and its index equals the number
        // of cached roads. For example, with 3 cached roads it sits at index 3.
        roadNameList.add(tollName);

        ArrayAdapter<String> roadTypeAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, roadNameList);
        roadTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spiRoadType.setAdapter(roadTypeAdapter);
        spiRoadType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Saved for setInitData, which applies extra pile ranges when this is 0.
                roadIndex = i;
                mStrName = roadNameList.get(i);
                // A road entry restores digit-only pile input and clears pile values left by an
                // earlier toll-station pick. The text it puts into the fields must still parse as
                // Integer in setInitData.
                if(i!=roadNameList.size()-1){
                    etEndPile.setInputType(InputType.TYPE_CLASS_NUMBER);
                    etBeginPile.setInputType(InputType.TYPE_CLASS_NUMBER);
                    etBeginPileDistance.setInputType(InputType.TYPE_CLASS_NUMBER);
                    etEndPileDistance.setInputType(InputType.TYPE_CLASS_NUMBER);
                    isToll = false;
                    // Index i lines up with roadCodeList and roadUIDList because all three lists
                    // were filled in the same record order.
                    baseEvent.setRoadCode(roadCodeList.get(i));
                    roadUID=roadUIDList.get(i);
                    baseEvent.setRoadUID(roadUID);

                    etBeginPile.setText("");
                    etEndPile.setText("");
                    etBeginPileDistance.setText("");
                    etEndPileDistance.setText("");
                    tvKL.setVisibility(View.VISIBLE);
                    tvLK.setVisibility(View.VISIBLE);
                }

                /*
                  韶赣南连线 韶赣北连线 的桩号前缀显示为 LK
                 */
                if (mStrName.equals("韶赣南连线") ||
                        mStrName.equals("韶赣北连线")) {
                    tvKL.setText("LK");
                    tvLK.setText("LK");
                } else {
                    tvKL.setText("K");
                    tvLK.setText("K");
                }

                // Cleared before refilling, so entries from the previously selected road do not
                // linger. roadTypes is refilled only in road mode.
                directionDescList.clear();
                directionList.clear();
                roadTypes.clear();

                if (i==roadNameList.size()-1) {
                    /*
                     选择收费站时 桩号不可手动输入 并隐藏桩号前缀
                     */
                    etBeginPile.setInputType(InputType.TYPE_NULL);
                    etEndPile.setInputType(InputType.TYPE_NULL);
                    etBeginPileDistance.setInputType(InputType.TYPE_NULL);
                    etEndPileDistance.setInputType(InputType.TYPE_NULL);
                    isToll=true;
                    tvKL.setVisibility(View.GONE);
                    tvLK.setVisibility(View.GONE);
                    /*
                    获取收费站数据
                     */
                    String stationListJson = BaseDataUtil.getStationListJson();
                    // If the cached station JSON is empty, no new adapter is set, so
                    // spiRoadTypeMain keeps its previous entries and stationList keeps its
                    // previous contents.
                    List<String> tollAll =new ArrayList<>();
                    if (!TextUtils.isEmpty(stationListJson)) {
                        stationList = JSON.parseArray(stationListJson, TollStationModel.class);
                        for (TollStationModel stationModel : stationList) {
                            tollAll.add(stationModel.getTollStationName());
                        }
                        // Installing this adapter leads spiRoadTypeMain to report a selection. Its
                        // listener then fills the pile fields, position and direction list from
                        // the station at that index.
                        roadCarDirectionAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, tollAll);
                        roadCarDirectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spiRoadTypeMain.setAdapter(roadCarDirectionAdapter);
                    }
                } else {
                    /*
                     显示出对应的方向
                     */
                    List<HighWayRoadRecordDirectionInfo> highWayRoadDirectionList = highWayRoadRecords.get(i).getHighWayRoadDirectionList();
                    // highWayRoadRecords.get(i) exists here because every position except the last
                    // was added from one cached record.
                    for (HighWayRoadRecordDirectionInfo highWayRoadRecordDirectionInfo : highWayRoadDirectionList) {
                        directionDescList.add(highWayRoadRecordDirectionInfo.getDirectionDescription());
                        directionList.add(highWayRoadRecordDirectionInfo.getRoadDirection());
                    }
                    /*
                      添加 主线 非主线
                     */
                    roadTypes.add("主线");
                    roadTypes.add("非主线");
                    // roadCarDirectionAdapter is assigned twice. After this branch the field
                    // refers to the direction adapter, not the main-line adapter.
                    roadCarDirectionAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, roadTypes);
                    roadCarDirectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spiRoadTypeMain.setAdapter(roadCarDirectionAdapter);
                    roadCarDirectionAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, directionDescList);
                    roadCarDirectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spiCarDirection.setAdapter(roadCarDirectionAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spiCarDirection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
               // Position i indexes directionList, which either the road listener or the station
               // listener filled in the same order as the spinner labels.
               if(isToll){
                   baseEvent.setRoadDerection(directionList.get(i));
               }else{
                   baseEvent.setRoadDerection(directionList.get(i));
               }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        /*
         * 主线 非主线 收费站 改变 桩号信息 里程信息
         */
        spiRoadTypeMain.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // In toll mode, i indexes stationList in the same order the station names were
                // added to the spinner.
                if(isToll){
                    TollStationModel model = stationList.get(i);
                    tollRoadUID = model.getRoadUID();
                    /*
                      收费站桩号
                     */
                    mTollPile = model.getPileNo();
                    /*
                     获取对应的经纬度信息
                     */
                    latLngss =  PileInfoHelper.queryPileLatLng(mContext, tollRoadUID, mTollPile);
                    // When no position is found for the station's pile, baseEvent keeps the
                    // latitude and longitude it already held.
                    if (latLngss != null) {
                        double lat = latLngss.latitude;
                        double lon = latLngss.longitude;
                        baseEvent.setLatitude(lat);
                        baseEvent.setLongitude(lon);
                    }
                    // Drops the first character of the stored pile number, so "K123" becomes
                    // "123". Both begin and end get the same value, because a station is a single
                    // pile with one distance.
                    String beginPile = mTollPile.substring(1, model.getPileNo().length());
                    etBeginPile.setText(beginPile);
                    etEndPile.setText(beginPile);
                    etBeginPileDistance.setText(""+model.getPileDistance());
                    etEndPileDistance.setText(""+model.getPileDistance());
                    String modelUID = model.getRoadUID();
                    baseEvent.setRoadUID(modelUID);
                    baseEvent.setTollStationUID(model.getTollStationUID());
                    baseEvent.setTollStationName(model.getTollStationName());
                    // baseEvent receives the "K"-prefixed pile and the station's distance for both
                    // ends. setInitData later rewrites the piles from the fields in the same form.
                    baseEvent.setBeginPile("K"+beginPile);
                    baseEvent.setBeginPileDistance(model.getPileDistance());
                    baseEvent.setEndPile("K"+beginPile);
                    baseEvent.setEndPileDistance(model.getPileDistance());
                    tvKL.setVisibility(View.VISIBLE);
                    tvLK.setVisibility(View.VISIBLE);
                    // Only the road with this exact UID shows the K prefix; stations on any other
                    // road show LK.
                    if (!tollRoadUID.equals("8dd13d88-cb02-4471-876b-1dfe39419ee6")) {
                        tvKL.setText("LK");
                        tvLK.setText("LK");
                    }else {
                        tvKL.setText("K");
                        tvLK.setText("K");
                    }
                    /*
                      通过 RoadUID 找到对应路段的方向列表
                     */
                    for (HighwayMergeRoadRecord highWayRoadRecord : highWayRoadRecords) {
                        // For the matching road, derectionListString and directionList are rebuilt
                        // together, so spinner positions still map to direction codes.
                        if (highWayRoadRecord.getRoadUID().equals(modelUID)) {
                            List<HighWayRoadRecordDirectionInfo> list = highWayRoadRecord.getHighWayRoadDirectionList();
                            derectionListString = new ArrayList<>();
                            directionList.clear();
                            for (HighWayRoadRecordDirectionInfo directionInfo : list) {
                                derectionListString.add(directionInfo.getDirectionDescription());
                                directionList.add(directionInfo.getRoadDirection());
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, derectionListString);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spiCarDirection.setAdapter(adapter);
                        }
                    }
                }else{
                    // Positions follow roadTypes: 0 marks the event as main line and 1 as a ramp.
                    // Other positions leave baseEvent unchanged.
                    if(i==0){
                        baseEvent.setIsRamp(false);
                    }else if(i==1){
                        baseEvent.setIsRamp(true);
                        isRamp=true;
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void initRecyclerView() {
        // Photos scroll horizontally. Tapping a photo opens the preview at that position, and
        // tapping a child view inside an item removes it.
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
                // filePathList is the list the adapter holds, including after setNewData, so the
                // removal shows once the adapter is notified.
                filePathList.remove(position);
                SubmitConstructEventActivity.this.adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        recyclerVideo.setLayoutManager(new LinearLayoutManager(this));
        recyclerVideo.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the recorded file in whatever installed app handles video MIME types.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.fromFile(new File(videoPathList.get(position))), "video/*");
                startActivity(i);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes from the list the video adapter was built on, then redraws it.
                videoPathList.remove(position);
                videoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }


    @Override
    protected void initData() {
        detailInfo = new ConstructionEventDetailInfo();
        baseEvent = new EventInfoModel();
        eventDeal = new EventDeal();
        videoPathList = new ArrayList<>();
        // Reference time for the start-time check in setInitData; it is never refreshed while the
        // screen stays open.
        currentTime = System.currentTimeMillis();
        filePathList = new ArrayList<>();
        adapter = new SubmitPhotoAdapter(filePathList);
        recyclerPhoto.setAdapter(adapter);
        videoAdapter = new SubmitVideoAdapter(videoPathList);
        recyclerVideo.setAdapter(videoAdapter);
    }

    /**
     * Checks the form top to bottom and stops at the first failure with a toast. Only when every
     * check passes does it fill baseEvent and detailInfo, serialize them and start the upload.
     * Empty-field checks nest as if/else, so a failure skips every later check without returning.
     * Length and range checks return early.
     */
    public void setInitData() {
        String construct = etConstruct.getText().toString().trim();
        String scene = etScene.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String beginPile = etBeginPile.getText().toString().trim();
        String beginPileDistance = etBeginPileDistance.getText().toString().trim();
        String endPile = etEndPile.getText().toString().trim();
        String endPileDistance = etEndPileDistance.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        String describe = etDescribe.getText().toString().trim();
        // A parse failure, for example when no time has been picked yet, is caught here. It leaves
        // beginTimeLong and endTimeLong at their previous values, and the empty-time check further
        // down then stops the submission.
        try {
            beginDate = DateFormatUtil.parseStringToSecondS(beginTime);
            endDate = DateFormatUtil.parseStringToSecondS(endTime);
            beginTimeLong = beginDate.getTime();
            endTimeLong = endDate.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //上报施工的施工单位
        if (TextUtils.isEmpty(construct)) {
            showToast("施工单位不能为空");
        } else {
            // The 50-character limit counts characters of the trimmed text. The department is
            // stored on detailInfo before the limit is checked.
            detailInfo.setDepartment(construct);
            if (construct.length() > 50) {
                ToastUtil.showShortToast("施工单位输入长度为50个字长度内");
                return;
            }
            //上报施工现场负责人
            if (TextUtils.isEmpty(scene)) {
                showToast("施工现场负责人不能为空");
            } else {
                detailInfo.setHeader(scene);
                if (scene.length() > 8) {
                    ToastUtil.showShortToast("施工现场负责人输入长度为8个字之内");
                    return;
                }
                //上报电话
                if (TextUtils.isEmpty(phone)) {
                    showToast("联系电话不能为空");
                } else if (phone.length() != 11) {
                    showToast("请输入正确的手机号码格式");
                } else {
                    detailInfo.setTelephone(phone);
                    if (TextUtils.isEmpty(beginPile) || TextUtils.isEmpty(endPile)) {
                        showToast("开始桩号或结束桩号不能为空");
                    } else {
                        if (TextUtils.isEmpty(beginPileDistance) || TextUtils.isEmpty(endPileDistance)) {
                            showToast("开始桩号距离或结束桩号距离不能为空");
                        } else {
                            /*
                              第一条路段的桩号及桩号距离范围判断
                             */
                            if (roadIndex == 0) {
                                if (Integer.valueOf(beginPile) < 95 || Integer.valueOf(beginPile) > 268) {
                                    ToastUtil.showShortToast("开始有效桩号在 95 到 268 米之间");
                                    return;
                                }
                                if (Integer.valueOf(beginPileDistance) > 875) {
                                    ToastUtil.showShortToast("开始有效桩号距离在 0 到 875 之间");
                                    return;
                                }
                                if (Integer.valueOf(endPile) < 95 || Integer.valueOf(endPile) > 268) {
                                    ToastUtil.showShortToast("结束有效桩号在 95 到 268 之间");
                                    return;
                                }
                                if (Integer.valueOf(endPileDistance) > 692) {
                                    ToastUtil.showShortToast("结束有效桩号距离在 0 到 692 米之间");
                                    return;
                                }

                                // With equal pile numbers, the distances decide the order. Begin
                                // 120+500 with end 120+300 is rejected, while 120+300 to 120+500
                                // passes. Different pile numbers are not compared.
                                if (beginPile.equals(endPile)) {
                                    if (Integer.valueOf(beginPileDistance) > Integer.valueOf(endPileDistance)) {
                                        ToastUtil.showShortToast("桩号相同，开始桩号距离不能大于结束桩号距离");
                                        return;
                                    }
                                }
                            }

                            //判断 韶赣北连线
                            if(mStrName.equals("韶赣北连线")){
                                if (Integer.valueOf(beginPile) < 1 || Integer.valueOf(beginPile) > 30) {
                                    ToastUtil.showShortToast("开始有效桩号在 1 到 30 之间");
                                    return;
                                }
                                if (Integer.valueOf(endPile) < 1 || Integer.valueOf(endPile) > 30) {
                                    ToastUtil.showShortToast("结束有效桩号在 1 到 30 之间");
                                    return;
                                }
                            }

                            //判断 韶赣南连线
                            if (mStrName.equals("韶赣南连线")) {
                                if (Integer.valueOf(beginPile) < 0 || Integer.valueOf(beginPile) > 3) {
                                    ToastUtil.showShortToast("开始有效桩号在 0 到 3 之间");
                                    return;
                                }
                                if (Integer.valueOf(beginPileDistance) > 412) {
                                    ToastUtil.showShortToast("开始有效桩号距离在 0 到 412 米之间");
                                    return;
                                }
                                if (Integer.valueOf(endPile) < 0 || Integer.valueOf(endPile) > 3) {
                                    ToastUtil.showShortToast("结束有效桩号在 0 到 3 之间");
                                    return;
                                }
                                if (Integer.valueOf(endPileDistance) > 290) {
                                    ToastUtil.showShortToast("结束有效桩号距离在 0 到 290 米之间");
                                    return;
                                }

                                if (beginPile.equals(endPile)) {
                                    if (Integer.valueOf(beginPileDistance) > Integer.valueOf(endPileDistance)) {
                                        ToastUtil.showShortToast("桩号相同，开始桩号距离不能大于结束桩号距离");
                                        return;
                                    }
                                }
                            }

                            // The fields hold only the number, so the "K" prefix is added here for
                            // every road, including the link roads whose labels show LK.
                            baseEvent.setBeginPile("K" + beginPile);
                            baseEvent.setEndPile("K" + endPile);
                            /**
                             * 判断桩号距离是否为空
                             */
                            int beginDistance;
                            int endDistance;
                            if (TextUtils.isEmpty(beginPileDistance)) {
                                beginDistance = 0;
                            } else {
                                beginDistance = Integer.valueOf(beginPileDistance);
                            }
                            if (TextUtils.isEmpty(endPileDistance)) {
                                endDistance = 0;
                            } else {
                                endDistance = Integer.valueOf(endPileDistance);
                            }
                            baseEvent.setBeginPileDistance(beginDistance);
                            baseEvent.setEndPileDistance(endDistance);
                            //上报时间
                            if (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime)) {
                                showToast("开始时间或结束时间不能为空");
                            } else {
                                // currentTime comes from initData. If the screen opened at 10:00
                                // and the start picked is 10:05, the check passes even when submit
                                // is pressed at 10:10.
                                if (currentTime > beginTimeLong) {
                                    showToast("开始时间必须大于当前时间");
                                } else if (beginTimeLong > endTimeLong) {
                                    showToast("结束时间必须大于开始时间");
                                } else {
                                    //上报施工内容
                                    if (TextUtils.isEmpty(content)) {
                                        showToast("施工项目不能为空");
                                    } else {
                                        detailInfo.setContent(content);
                                        //上报处置描述
                                        if (TextUtils.isEmpty(describe)) {
                                            ToastUtil.showShortToast("施工处置不能为空");
                                        } else {
                                            if (describe.length() > 1000) {
                                                ToastUtil.showShortToast("施工字数不能大于1000个字");
                                            } else {
                                                // Road events take their position from the begin
                                                // pile on the selected road. Toll events keep the
                                                // position set when the station was chosen.
                                                if (!isToll) {
                                                    latLngss = PileInfoHelper.queryPileLatLng(mContext, roadUID, "K" + beginPile);
                                                    double lat = latLngss.latitude;
                                                    double lon = latLngss.longitude;
                                                    baseEvent.setLatitude(lat);
                                                    baseEvent.setLongitude(lon);
                                                }
                                                // Fixed source and type codes sent with every report
                                                // from this screen.
                                                baseEvent.setIncidentSource(1);
                                                baseEvent.setOccurTime(beginDate);
                                                baseEvent.setEndTime(endDate);
                                                /*
                                                  上报事件类型
                                                 */
                                                baseEvent.setIncidentType(3);
                                                baseEvent.setIncidentParentType(3);

                                                baseEvent.setDealDetail(describe);
                                                detailInfo.setEventBaseInfo(baseEvent);

                                                // A new local EventDeal holding the describe text
                                                // becomes the single entry of the deal list sent
                                                // with detailInfo.
                                                EventDeal eventDeal = new EventDeal();
                                                eventDeal.setDealDetail(describe);
                                                List<EventDeal> eventDealList = new ArrayList<>();
                                                eventDealList.add(eventDeal);

                                                detailInfo.setEventDealList(eventDealList);
                                                // Dates are written as yyyy-MM-dd HH:mm:ss.
                                                // modelJson is kept in a field because
                                                // compressPhotoSuccess sends it again later.
                                                modelJson = JSON.toJSONStringWithDateFormat(detailInfo, "yyyy-MM-dd HH:mm:ss");
                                                Logger.e("modelJson:" + modelJson);
                                                // EditedResultInfoListener hides this dialog on any
                                                // response or on error.
                                                showLoadingDialog(R.string.dialog_upload);

                                                // Files are keyed by name, so two attachments with
                                                // the same file name leave only the later one in the
                                                // map.
                                                Map<String, File> fileMap = new HashMap<>();
                                                if (filePathList != null && filePathList.size() > 0) {
                                                    for (String fileName : filePathList) {
                                                        // Photos are compressed to new files before upload;
                                                        // videos are sent from their recorded paths
                                                        // unchanged.
                                                        File f = ImageUtils.compressImageToFile(mContext, fileName);
                                                        fileMap.put(f.getName(), f);
                                                    }
                                                }
                                                if (videoPathList != null && videoPathList.size() > 0) {
                                                    for (String fileName : videoPathList) {
                                                        File f = new File(fileName);
                                                        fileMap.put(f.getName(), f);
                                                    }
                                                }
                                                // With no attachments, the overload without a file
                                                // map is used; both overloads report to the same
                                                // listener type.
                                                if (fileMap.size() > 0) {
                                                    RequestHandler.getInstance().getReportConstructionEventDetailInfo(SPUtil.getToken(mContext), modelJson, fileMap, new EditedResultInfoListener());
                                                } else {
                                                    RequestHandler.getInstance().getReportConstructionEventDetailInfo(SPUtil.getToken(mContext), modelJson, new EditedResultInfoListener());
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @OnClick({R.id.bt_back, R.id.layout_submit, R.id.bt_picture, R.id.bt_video,R.id.et_begin_time,R.id.et_end_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                finish();
                break;
            case R.id.layout_submit:
                setInitData();
                break;
            case R.id.bt_picture:
                MPermissions.requestPermissions(mContext, CAMERA_PHOTO, Manifest.permission.CAMERA);
                break;
            case R.id.bt_video:
                Intent intent = new Intent(mContext, RecordVideoActivity.class);
                // Request code 10 is matched in onActivityResult to read the recorded file path.
                startActivityForResult(intent, 10);
                break;
            case R.id.et_begin_time:
                onClickListenerBeginDate();
                break;
            case R.id.et_end_time:
                onClickListenerEndDate();
                break;
        }
    }

    @PermissionGrant(CAMERA_PHOTO)
    public void requestCameraSuccess() {
        // Starts photo selection with the current photo paths; a pick comes back through
        // PhotoPickUtils in onActivityResult.
        PhotoSelectUtil.startSelect(mContext, filePathList);
    }

    @PermissionDenied(CAMERA_PHOTO)
    public void requestCameraFailed() {
        ToastUtil.showShortToast(R.string.toast_camera_power);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void compressPhotoSuccess(EventCompressPhoto event) {

        Map<String, File> fileMap = new HashMap<>();

        if (filePathList != null && filePathList.size() > 0) {
            for (String fileName : filePathList) {
                File f = new File(fileName);
                fileMap.put(f.getName(), f);
            }
        }
        if (videoPathList != null && videoPathList.size() > 0) {
            for (String fileName : videoPathList) {
                File f = new File(fileName);
                fileMap.put(f.getName(), f);
            }
        }
        if (fileMap.size() > 0) {
            RequestHandler.getInstance().getReportConstructionEventDetailInfo(SPUtil.getToken(mContext), modelJson, fileMap, new EditedResultInfoListener());
        } else {
            RequestHandler.getInstance().getReportConstructionEventDetailInfo(SPUtil.getToken(mContext), modelJson, new EditedResultInfoListener());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            PhotoPickUtils.onActivityResult(requestCode, resultCode, data, new PhotoPickUtils.PickHandler() {
                @Override
                public void onPickSuccess(ArrayList<String> photos) {
                    // Replaces rather than appends, so the pick becomes the whole photo set.
                    // setNewData points the adapter at the new list, keeping later removals in
                    // sync.
                    filePathList = photos;
                    adapter.setNewData(filePathList);
                }

                @Override
                public void onPickFail(String errorMsg) {

                }

                @Override
                public void onPickCancle() {

                }

                @Override
                public void onPreviewBack(ArrayList<String> arrayList) {

                }
            });

            if (requestCode == 10) {
                // RecordVideoActivity returns the path in the "filename" extra; an empty path adds
                // nothing.
                String filePath = data.getStringExtra("filename");
                if (!TextUtils.isEmpty(filePath)) {
                    videoPathList.add(filePath);
                    videoAdapter.notifyDataSetChanged();
                }
            }

            if (requestCode == CAMERA_PHOTO) {
                filePathList.add(imgPath.getPath());
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 选择开始时间
     */
    public void onClickListenerBeginDate() {
        pickTarget = 1;
        calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(System.currentTimeMillis());
        year = calendar1.get(Calendar.YEAR);
        month = calendar1.get(Calendar.MONTH);
        day = calendar1.get(Calendar.DAY_OF_MONTH);
        hour = calendar1.get(Calendar.HOUR_OF_DAY);
        minute = calendar1.get(Calendar.MINUTE);
        second = calendar1.get(Calendar.SECOND);
        // The picker is built once, with the time of the first open. Later opens of either field
        // reuse it and do not pass the newly read calendar values.
        if (dataPickerPopWindow == null) {
            dataPickerPopWindow = new DataPickerPopWindow(mContext, year, month, day, hour, minute, second);
            dataPickerPopWindow.setOnBirthdayListener(this);
        }
        dataPickerPopWindow.showAtLocation(mains, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * 选择结束时间
     */
    public void onClickListenerEndDate() {
        pickTarget = 2;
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
        dataPickerPopWindow.showAtLocation(mains, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void SaveData(String birthday) {
        if (pickTarget == 1) {
            etBeginTime.setText(birthday);
            beginTime = birthday;
        }
        if (pickTarget == 2) {
            etEndTime.setText(birthday);
            endTime = birthday;
        }
        pickTarget = 0;
    }

    public void showBottomDialog() {
        // Shows a bottom sheet with the submit-choice layout; no listeners are attached to it
        // here.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
        bottomSheetDialog.setContentView(R.layout.dialog_bottom_submit_chose);
        bottomSheetDialog.show();
    }



    /**
     * 上报施工事件结果监听
     */
    private class EditedResultInfoListener extends RequestListener<EditedResultInfo> {
        @Override
        public void onBefore() {
            super.onBefore();
        }

        @Override
        public void inProgress(float progress, long total) {
        }

        @Override
        public void onResponse(EditedResultInfo result) {
            super.onResponse(result);
            if (result != null) {
                // State 1 counts as success: the time fields are cleared, a sticky event with 3 is
                // posted and the activity finishes. Any other state only shows the error toast,
                // and the form stays as filled.
                if (result.getState() == 1) {
                    etBeginTime.setText("");
                    etEndTime.setText("");
                    ToastUtil.showShortToast(R.string.toast_submit_success);
                    EventUtil.postStickyEvent(3);
                    finish();
                } else {
                    ToastUtil.showShortToast(R.string.toast_submit_error);
                }
            }
            // Hidden for every response, including a null result, which shows no toast at all.
            hideLoadingDialog();
        }

        @Override
        public void onError() {
            super.onError();
            // A failed request keeps the form unchanged, so the user can press submit again.
            ToastUtil.showShortToast(R.string.toast_submit_error);
            hideLoadingDialog();
        }
    }

}
