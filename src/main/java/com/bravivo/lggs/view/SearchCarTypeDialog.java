/*
 * Collects search criteria for a highway query and passes them to a caller-supplied listener.
 * onCreate parses the cached highway merge-road records into three parallel lists (code, UID and
 * name) and fills the road spinner with the names. Choosing a road stores its index in Tag and its
 * UID, then rebuilds the direction spinner from that record's direction list, with descriptions
 * and direction values kept in two lists of matching order. The car-type and direction spinners
 * store numeric codes in fields. The OK button checks the two pile numbers against a range chosen
 * by Tag, then calls OnSearchCarTypeListener.onOkClick, so setOnSearchCarTypeListener is expected
 * to be called before OK is pressed.
 */
package com.bravivo.lggs.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bravivo.lggs.R;
import com.bravivo.lggs.model.HighWayRoadRecordDirectionInfo;
import com.bravivo.lggs.model.HighwayMergeRoadRecord;
import com.bravivo.lggs.utils.BaseDataUtil;
import com.bravivo.lggs.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchCarTypeDialog extends Dialog {

    /**
     * Receives the result on OK; it is replaced only by a non-null value passed to
     * setOnSearchCarTypeListener.
     */
    private OnSearchCarTypeListener listener;
    private AppCompatSpinner spiCarType;
    private AppCompatSpinner spiCarDirection;
    private AppCompatSpinner spiRoadType;
    private EditText etPile1;
    private EditText etPile2;
    private Button btnOk;
    private Button btnCancel;

    /**
     * Car-type code chosen by position in spiCarType (3, 1 or 2); it stays 0 until a selection
     * arrives.
     */
    private int carType;
    /**
     * Direction value taken from directionList for the selected direction; it stays 0 until a
     * direction is chosen.
     */
    private int carDirection;
    private String roadUID, UID;
    /**
     * Parsed road records; this stays null when the cached JSON is empty, and the road spinner
     * then gets no items.
     */
    private List<HighwayMergeRoadRecord> highWayRoadRecords;
    private int index;
    /**
     * Position of the selected road, which picks the pile-number range the OK handler enforces: 0
     * allows 0–269, 1 allows 0–32, 2 allows 0–3, and other positions get no range check.
     */
    private int Tag;
    private Context context;
    /**
     * Filled in the same loop over highWayRoadRecords, so index n in each list describes the same
     * road and matches road spinner position n.
     */
    ArrayList<String> roadCodeList = new ArrayList<String>();
    ArrayList<String> roadUIDList = new ArrayList<String>();
    ArrayList<String> roadNameList = new ArrayList<String>();
    /**
     * Rebuilt on every road selection: directionDescList feeds the direction spinner, and
     * directionList holds the matching direction value at the same index.
     */
    private List<String> directionDescList = new ArrayList<>();
    private List<Integer> directionList = new ArrayList<>();

    /**
     * Each constructor keeps the context because the spinner adapters and Toast calls in onCreate
     * need it.
     */
    public SearchCarTypeDialog(Context context) {
        super(context);
        this.context = context;
    }

    public SearchCarTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected SearchCarTypeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature is requested before setContentView, which is the order Android
        // requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_bus_search_type);

        spiCarType = findViewById(R.id.spi_car_type);
        spiCarDirection = findViewById(R.id.spi_car_direction);
        spiRoadType = findViewById(R.id.spi_road_type);
        etPile1 = findViewById(R.id.et_pile_no_up);
        etPile2 = findViewById(R.id.et_pile_no_down);
        btnOk = findViewById(R.id.btn_ok);
        btnCancel = findViewById(R.id.btn_cancel);
        //路线下拉码表数据源
        String baseHighWayListJson = BaseDataUtil.getHighwayMergeRoadRecordListJson();
        if (!TextUtils.isEmpty(baseHighWayListJson)) {
            highWayRoadRecords = JSON.parseArray(baseHighWayListJson, HighwayMergeRoadRecord.class);

            for (HighwayMergeRoadRecord highWayRoadRecord : highWayRoadRecords) {
                String roadCode = highWayRoadRecord.getRoadCode();
                String roadUID = highWayRoadRecord.getRoadUID();
                String roadName = highWayRoadRecord.getRoadName();
                roadCodeList.add(roadCode);
                roadUIDList.add(roadUID);
                roadNameList.add(roadName);
            }
            // Appends the first record again at the end of the list; roadNameList has one entry
            // per parsed record, so spinner positions 0..n-1 still map to the same records.
            highWayRoadRecords.add(highWayRoadRecords.get(0));
        }

        ArrayAdapter<String> roadTypeAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, roadNameList);
        roadTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spiRoadType.setAdapter(roadTypeAdapter);
        spiRoadType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Tag and roadUID are both read later by the OK handler; roadUIDList shares
                // positions with the spinner because both come from the same loop.
                Tag = position;
                roadUID = roadUIDList.get(position);

                // Both lists are cleared together before refilling so their indexes stay aligned
                // for the direction listener.
                directionDescList.clear();
                directionList.clear();

                List<HighWayRoadRecordDirectionInfo> highWayRoadDirectionList = highWayRoadRecords.get(position).getHighWayRoadDirectionList();
                for (HighWayRoadRecordDirectionInfo highWayRoadRecordDirectionInfo : highWayRoadDirectionList) {
                    directionDescList.add(highWayRoadRecordDirectionInfo.getDirectionDescription());
                    directionList.add(highWayRoadRecordDirectionInfo.getRoadDirection());
                }

                // A new adapter is set on each selection so the direction spinner shows only the
                // chosen road's directions.
                ArrayAdapter<String> roadCarDirectionAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, directionDescList);
                roadCarDirectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spiCarDirection.setAdapter(roadCarDirectionAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spiCarType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedNumber = parent.getItemAtPosition(position).toString();
                // Maps spinner position to the code sent to the listener, so position 0 gives
                // carType 3; any other position leaves the previous value.
                switch (position) {
                    case 0:
                        carType = 3;
                        break;
                    case 1:
                        carType = 1;
                        break;
                    case 2:
                        carType = 2;
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spiCarDirection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position indexes directionList directly, so the second description
                // selects directionList.get(1).
                carDirection = directionList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String startPileNo = etPile1.getText().toString().trim();
                String endPileNo = etPile2.getText().toString().trim();

                // A toast rejects the input when exactly one pile number is empty; when both are
                // empty, validation is skipped and empty strings go to the listener.
                if (TextUtils.isEmpty(startPileNo) && !TextUtils.isEmpty(endPileNo)) {
                    Toast.makeText(context, "开始桩号不能为空！", Toast.LENGTH_SHORT).show();
                } else if (!TextUtils.isEmpty(startPileNo) && TextUtils.isEmpty(endPileNo)) {
                    Toast.makeText(context, "结束桩号不能为空！", Toast.LENGTH_SHORT).show();
                } else{
                    if (!TextUtils.isEmpty(startPileNo) && !TextUtils.isEmpty(endPileNo)) {
                        if (Tag == 0) {
                            // For example, with Tag 1, start 10 and end 40 pass the start check
                            // but fail the end check because 40 > 32, so a toast shows and the
                            // listener is not called.
                            if (Integer.parseInt(startPileNo) > 269 || (Integer.parseInt(startPileNo) < 0)) {
                                ToastUtil.showShortToast("开始桩号不合法,桩号只能在0到269");
                                return;
                            } else if (Integer.parseInt(endPileNo) > 269 || (Integer.parseInt(endPileNo) < 0)) {
                                ToastUtil.showShortToast("结束桩号不合法,桩号只能在0到269");
                                return;
                            }
                        } else if (Tag == 1) {
                            if (Integer.parseInt(startPileNo) > 32 || (Integer.parseInt(startPileNo) < 0)) {
                                ToastUtil.showShortToast("开始桩号不合法,桩号只能在0到32");
                                return;
                            } else if (Integer.parseInt(endPileNo) > 32 || (Integer.parseInt(endPileNo) < 0)) {
                                ToastUtil.showShortToast("结束桩号不合法,桩号只能在0到32");
                                return;
                            }
                        } else if (Tag == 2) {
                            if (Integer.parseInt(startPileNo) > 3 || (Integer.parseInt(startPileNo) < 0)) {
                                ToastUtil.showShortToast("开始桩号不合法,桩号只能在0到3");
                                return;
                            } else if (Integer.parseInt(endPileNo) > 3 || (Integer.parseInt(endPileNo) < 0)) {
                                ToastUtil.showShortToast("结束桩号不合法,桩号只能在0到3");
                                return;
                            }
                        }
                        // Equal pile numbers are rejected for every road after the range checks,
                        // while a start greater than the end is accepted.
                        if (Integer.parseInt(startPileNo) == Integer.parseInt(endPileNo)) {
                            ToastUtil.showShortToast("开始不能等于结束桩号");
                            return;
                        }
                    }
                    // The dialog stays open after the listener call; only the Cancel button
                    // dismisses it here.
                    listener.onOkClick(roadUID, carType, carDirection, startPileNo, endPileNo);
                }
          }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * A null argument is ignored, so any previously set listener is kept.
     */
    public void setOnSearchCarTypeListener(OnSearchCarTypeListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    /**
     * Callback for OK, carrying the road UID, the car-type code, the direction value and both
     * trimmed pile-number strings.
     */
    public interface OnSearchCarTypeListener {
        void onOkClick(String uid, int carType, int direction, String startPile, String endPile);
    }
}
