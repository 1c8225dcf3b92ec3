/*
 * Shows one day's toll charge totals and a per-station list, and the day defaults to yesterday.
 * initData sets refreshDateStr to yesterday, wires up the date picker and the list, then fetches.
 * GetTollDataListener fills the two total views and the adapter. Picking a valid date fetches at
 * once and stores that date in refreshDateStr. Pull-to-refresh and the sticky "刷新收费数据" string both
 * go through an EventDoubleTapRefresh of type 4, and its handler refetches whatever refreshDateStr
 * holds.
 */
package com.bravivo.lggs.ui.fragment.event;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.lggs.AppContext;
import com.bravivo.lggs.R;
import com.bravivo.lggs.adapter.TollDataListAdapter;
import com.bravivo.lggs.base.BaseLazyFragment;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.event.EventDoubleTapRefresh;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.EMTollStationChargeInfo;
import com.bravivo.lggs.model.TollStationChargeSummary;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.ui.activity.event.StationTollDataDetailActivity;
import com.bravivo.lggs.utils.CommonUtil;
import com.bravivo.lggs.utils.DateFormatUtil;
import com.bravivo.lggs.utils.SPUtil;
import com.bravivo.lggs.utils.ToastUtil;
import com.bravivo.lggs.utils.TransformUtils;
import com.bravivo.lggs.view.EmptyLayout;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class TollDataFragment extends BaseLazyFragment {

    @BindView(R.id.text_date)
    TextView mTextDate;
    @BindView(R.id.text_toll_count)
    TextView mTextTollCount;
    @BindView(R.id.text_vehicle_flow_count)
    TextView mTextVehicleFlowCount;
    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;
    private TollDataListAdapter mAdapter;
    private int mYear;
    private int mMonth;
    private int mDay;
    private String[] itemMoney = null;
    private String[] itemFlow = null;
    /**
     * Date string sent with every request. It is set to yesterday in initData and replaced only
     * when an accepted date is picked, so refreshes keep reloading the last chosen day.
     */
    private String refreshDateStr;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_toll_data, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void initData() {
        refreshDateStr = getDefaultDate();
        initDate();
        initList();
        requestData();
    }


    /**
     * Reloads the day in refreshDateStr; called from initData and from doubleTapRefresh.
     */
    private void requestData() {
        RequestHandler.getInstance().getAllStationTollData(refreshDateStr, new GetTollDataListener());
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Nothing is fetched here directly: the type-4 event is picked up by doubleTapRefresh,
        // which calls requestData. Type 4 is also the value TollEventFragment's handler checks
        // for.
        super.onRefresh();
        EventUtil.postEvent(new EventDoubleTapRefresh(4));
    }

    @SuppressWarnings("unchecked")
    private void initList() {
        recyclerCommon.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no rows; rows arrive through setNewData in GetTollDataListener.
        mAdapter = new TollDataListAdapter(null, false);
        recyclerCommon.setAdapter(mAdapter);
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Permission codes are read from shared preferences; if the value is missing or
                // empty the tap is ignored without any message.
                String loginPower = SPUtil.getString(AppContext.getAppContext(),
                        "LoginActivityAllPower", null);
                if (TextUtils.isEmpty(loginPower))
                    return;

                // The trailing comma stops a longer code from matching: "P0405011," contains
                // "P040501" but not "P040501,".
                if (loginPower.contains("P040501,")) {
                    EMTollStationChargeInfo stationChargeInfo = (EMTollStationChargeInfo) adapter.getData().get(position);
                    StationTollDataDetailActivity.newInstance(getActivity(), stationChargeInfo.getTollStationUID(),
                            stationChargeInfo.getChargeDate(), stationChargeInfo.getTollStationName());
                } else
                    ToastUtil.showShortToast("您无此权限");
            }

        });
    }

    private void initDate() {

        mTextDate.setText(getDefaultDate());

        Calendar calendarNow = Calendar.getInstance();
        // The dialog opens on yesterday, because the day argument is today's day of month minus
        // one.
        final DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                mYear = year;
                // DatePicker months are zero-based, so month 2 means March and is stored and
                // formatted as 3.
                mMonth = month + 1;
                mDay = day;
                // Pads to two digits; month < 9 tests the zero-based value, so month 8 gives "09"
                // and month 9 gives "10".
                String mStrMonth = month < 9 ? "0" + (month + 1) : String.valueOf((month + 1));
                String mStrDay = day < 10 ? "0" + day : String.valueOf(day);
                String resultDate = CommonUtil.strFormat(mContext,
                        R.string.event_search_time, year, mStrMonth, mStrDay);

                Date date = DateFormatUtil.formateDate(resultDate);
                Date nowDate = DateFormatUtil.formateDate(getDefaultDate());
                // The picker's maximum is today, so the only date later than yesterday is today.
                // It is rejected and the label is reset to yesterday without a fetch.
                if (nowDate.getTime() < date.getTime()) {
                    ToastUtil.showShortToast("所选时间不能为当天");
                    mTextDate.setText(getDefaultDate());
                } else {
                    mTextDate.setText(resultDate);
                    refreshDateStr = resultDate;
                    RequestHandler.getInstance().getAllStationTollData(resultDate, new GetTollDataListener());
                }

            }
        }, calendarNow.get(Calendar.YEAR), calendarNow.get(Calendar.MONTH), calendarNow.get(Calendar.DATE) - 1);

        // 最早可选一年前，最晚可选今天
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(new Date());
        calendar1.add(Calendar.YEAR, -1);
        dialog.getDatePicker().setMinDate(calendar1.getTimeInMillis());

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(new Date());
        // Adding zero days leaves the maximum at the current moment, which makes today the last
        // selectable day.
        calendar2.add(Calendar.DATE, 0);
        dialog.getDatePicker().setMaxDate(calendar2.getTimeInMillis());

        mTextDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
    }


    /**
     * Returns yesterday in DateFormatUtil's day format. Calendar.add rolls over month and year
     * ends, so on March 1 it gives the last day of February.
     */
    public String getDefaultDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, -1);
        return DateFormatUtil.formatDateDay(new Date(calendar.getTimeInMillis()));
    }


    /**
     * The subscription is sticky, so a refresh request posted before this fragment subscribes is
     * still delivered. Removing the event afterwards keeps it from firing again on the next
     * registration.
     */
    @Subscribe(sticky = true)
    public void onEventRefresh(String eventType) {
        if (eventType.equals("刷新收费数据")) {
            this.onRefresh();
            EventUtil.removeStickyEvent("刷新收费数据");
        }
    }


    @Subscribe()
    public void doubleTapRefresh(EventDoubleTapRefresh doubleTapRefresh) {
        // Only type 4 is handled; any other double-tap type is ignored here.
        if (doubleTapRefresh.getDoubleTapType() == 4) {
            requestData();
        }
    }

    private class GetTollDataListener extends RequestListener<TollStationChargeSummary> {
        @Override
        public void onBefore() {
            // Each callback checks refreshCommon for null before it touches the refresh spinner.
            if (refreshCommon != null) {
                refreshCommon.setRefreshing(true);
            }

        }

        @Override
        public void onError() {
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            if (refreshCommon != null) {
                refreshCommon.setRefreshing(false);
            }
        }

        @Override
        public void onResponse(TollStationChargeSummary o) {
            if (refreshCommon != null) {
                refreshCommon.setRefreshing(false);
            }
            // A null summary shows the no-data view and a toast, and the totals keep their
            // previous text.
            if (o == null) {
                mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                ToastUtil.showShortToast("无数据");
            } else {
                mEmptyLayout.dismiss();
                mTextTollCount.setText(TransformUtils.transformRMB(o.getTotalCharge()));
                mTextVehicleFlowCount.setText(TransformUtils.transformVehicleFlow(o.getTotalTrafficFlow()));

                List<EMTollStationChargeInfo> chargeInfoList = o.getTollStationChargeList();

                // If the station list is null or empty, the new totals are still shown but the
                // empty layout switches to no-data.
                if (chargeInfoList != null && chargeInfoList.size() != 0) {
                    mAdapter.setNewData(chargeInfoList);
                } else {
                    mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                }
            }


        }

    }

}
