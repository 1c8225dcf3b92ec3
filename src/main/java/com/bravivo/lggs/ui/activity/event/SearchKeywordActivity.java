/*
 * Searches road and toll events by keyword or by a picked date, and also filters by event type:
 * construction and accident tabs on tab 2, a toll event type spinner on tab 3. Which tab the
 * screen serves arrives as a sticky EventCurrentPage event; its handler sets currPage, builds the
 * adapter for page 2 or 3 and wires load-more, so the list, spinner and search paths depend on it
 * having run. Every request goes through RequestHandler: first-page results replace the adapter
 * data through the list listeners, and load-more results are appended through the load-more
 * listeners. The shared fields currentType, mCurrentType, mSearchWay and mSearchContent decide
 * which request a load-more repeats. executeSearch clears both type filters, while the tab clicks
 * and spinner set them.
 */
package com.bravivo.lggs.ui.activity.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.orhanobut.logger.Logger;
import com.bravivo.lggs.Navigator;
import com.bravivo.lggs.R;
import com.bravivo.lggs.adapter.ConstructionEventListAdapter;
import com.bravivo.lggs.adapter.CurrentEventListAdapter;
import com.bravivo.lggs.adapter.TollEventListAdapter;
import com.bravivo.lggs.base.BaseActivity;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.event.EventCurrentPage;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.BDMTollEventTypeDefineModel;
import com.bravivo.lggs.model.EventInfoModel;
import com.bravivo.lggs.model.TollStationEventInfo;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.utils.BaseDataUtil;
import com.bravivo.lggs.utils.CommonUtil;
import com.bravivo.lggs.utils.SPUtil;
import com.bravivo.lggs.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SearchKeywordActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    public static final String EXTRA_CURRENT_PAGE = "CurrentPage";

    /**
     * Event type codes sent as strings to searchEventByType for the construction and accident tabs
     * on page 2.
     */
    public static final String TYPE_CONSTRUCTION = "3";
    public static final String TYPE_ACCIDENT = "6";
    /**
     * Search way codes passed with the content to the search requests and kept in mSearchWay for
     * load-more.
     */
    public static final int SEARCH_WAY_KEYWORD = 1;
    public static final int SEARCH_WAY_CALENDAR = 2;
    @BindView(R.id.tv_type_construction)
    TextView mTextTypeConstruction;
    @BindView(R.id.tv_type_accident)
    TextView mTextTypeAccident;
    @BindView(R.id.layout_event_type_tab)
    LinearLayout mLayoutEventTypeTab;
    @BindView(R.id.spinner_event_type)
    Spinner mSpinnerEventType;
    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    /**
     * Divider shown and hidden together with the clear icon as the keyword text becomes non-empty
     * or empty.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.recycler_search)
    RecyclerView recyclerSearch;
    @BindView(R.id.btn_time)
    ImageButton btnTime;
    /**
     * Row holding the calendar button; it is visible while the list is hidden and hidden once a
     * search returns results.
     */
    @BindView(R.id.rl_to_time)
    RelativeLayout rlToTime;
    /**
     * Page number from the sticky event; it picks the adapter, the item click target, the hint and
     * which request executeSearch sends (1 to 4).
     */
    int currPage;
    /**
     * Set by the two type tabs and read by load-more on tab 2; while it is -1, load-more pages the
     * last keyword or date search.
     */
    private int currentType = -1;//1：施工，2：事故
    /**
     * Way and content of the last keyword or date search, for its load-more.
     */
    private int mSearchWay;
    private String mSearchContent;
    //搜索历史事件
    CurrentEventListAdapter mEventAdapter;
    //搜索收费站事件
    TollEventListAdapter mTollEventAdapter;
    //搜索已提交事件
    ConstructionEventListAdapter mSubmitEventAdapter;
    /**
     * Toll event types parsed from the base data JSON; spinner position p maps to index p - 1
     * because position 0 is the prompt.
     */
    private List<BDMTollEventTypeDefineModel> mEventTypeList;
    /**
     * The toll event type last picked in the spinner; while it is null, load-more on tab 3 pages
     * the last keyword or date search.
     */
    private BDMTollEventTypeDefineModel mCurrentType;

    /**
     * Builds the intent that starts this screen, carrying the page number under
     * EXTRA_CURRENT_PAGE.
     */
    public static Intent getSearchKeywordIntent(Context context, int currentPage) {
        Intent intent = new Intent(context, SearchKeywordActivity.class);
        intent.putExtra(EXTRA_CURRENT_PAGE, currentPage);
        return intent;
    }

    /**
     * 接收到当前搜索第几个tab的事件，接收一次后删除该sticky事件
     *
     * @param eventCurrentPage 当前页事件
     */
    @Subscribe(sticky = true)
    public void currentPageEvent(EventCurrentPage eventCurrentPage) {
        //订阅一次后，删除该sticky事件
        EventUtil.removeStickyEvent(eventCurrentPage);
        // Page 2 lists road events with construction and accident tabs; page 3 lists toll station
        // events with a type spinner.
        currPage = eventCurrentPage.getCurrentPage();
        if (currPage == 2) {
            etKeyword.setHint(R.string.hint_history_event);
            mEventAdapter = new CurrentEventListAdapter(null);
            mEventAdapter.setHistory(true);
            recyclerSearch.setAdapter(mEventAdapter);
            //加载更多监听
            mEventAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Each branch passes the UID of the last shown item along with the same filter
                    // as the first page. The 10 matches the size check in the list listeners,
                    // where a first page shorter than 10 ends load-more.
                    if (currentType == 1) {
                        RequestHandler.getInstance().searchEventByType(SPUtil.getToken(mContext),
                                mEventAdapter.getItem(mEventAdapter.getData().size() - 1).getIncidentUID(), 1, 10, TYPE_CONSTRUCTION,
                                new CurrentEventLoadMoreListener());
                    } else if (currentType == 2) {
                        RequestHandler.getInstance().searchEventByType(SPUtil.getToken(mContext),
                                mEventAdapter.getItem(mEventAdapter.getData().size() - 1).getIncidentUID(), 1, 10, TYPE_ACCIDENT,
                                new CurrentEventLoadMoreListener());
                    } else {
                        RequestHandler.getInstance().getSearchEventList(SPUtil.getToken(mContext),
                                mEventAdapter.getItem(mEventAdapter.getData().size() - 1).getIncidentUID(), 1, 10,
                                currPage, mSearchWay, mSearchContent, new CurrentEventLoadMoreListener());
                    }

                }
            }, recyclerSearch);
            // Page 2 filters by the tabs, so the spinner is hidden; page 3 does the reverse below.
            mLayoutEventTypeTab.setVisibility(View.VISIBLE);
            mSpinnerEventType.setVisibility(View.GONE);
        } else if (currPage == 3) {
            etKeyword.setHint(R.string.hint_toll_event);
            mTollEventAdapter = new TollEventListAdapter(null);
            recyclerSearch.setAdapter(mTollEventAdapter);
            //加载更多监听
            mTollEventAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // The last shown toll event UID is sent with either the picked type or the
                    // stored keyword or date search.
                    String uid = mTollEventAdapter.getItem(mTollEventAdapter.getData().size() - 1).getEventUID();
                    if (mCurrentType != null) {
                        RequestHandler.getInstance().searchTollEventByType(SPUtil.getToken(mContext),
                                uid, 1, 10, mCurrentType.getTollEventType() + "",
                                new TollEventLoadMoreListener());
                    } else {
                        RequestHandler.getInstance().getSearchTollEventList(SPUtil.getToken(mContext),
                                uid, 1, 10, currPage, mSearchWay, mSearchContent, new TollEventLoadMoreListener());
                    }
                }
            }, recyclerSearch);
            mLayoutEventTypeTab.setVisibility(View.GONE);
            mSpinnerEventType.setVisibility(View.VISIBLE);
            //加载收费事件类型列表
            String json = BaseDataUtil.getStationEventListJson();
            // If the stored JSON is empty, the spinner gets no adapter and mEventTypeList stays
            // null, so onItemSelected ignores every selection.
            if (!TextUtils.isEmpty(json)) {
                List<BDMTollEventTypeDefineModel> eventTypeList = JSON.parseArray(json, BDMTollEventTypeDefineModel.class);
                mEventTypeList = eventTypeList;
                List<String> eventStrList = new ArrayList<>();
                // The prompt at position 0 shifts every type down one place; for example, spinner
                // position 3 shows the type at list index 2.
                eventStrList.add("请选择要查看的类型");
                for (BDMTollEventTypeDefineModel model : eventTypeList) {
                    eventStrList.add(model.getTollEventName());
                }
                ArrayAdapter<String> roadAdapter = new ArrayAdapter<>(mContext, R.layout.item_spinner_simple, eventStrList);
                roadAdapter.setDropDownViewResource(R.layout.item_spinner);

                mSpinnerEventType.setAdapter(roadAdapter);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_keyword;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        recyclerSearch.setLayoutManager(new LinearLayoutManager(this));
        // The clicked item is cast to the model of the current page; clicks on pages other than 2
        // and 3 do nothing.
        recyclerSearch.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (currPage) {
                    case 2:
                        EventInfoModel historyModel = (EventInfoModel) adapter.getItem(position);
                        Navigator.INSTANCE.navigateToHistoryDetail(mContext, historyModel.getIncidentType(), historyModel.getIncidentUID());
                        break;
                    case 3:
                        TollStationEventInfo info = (TollStationEventInfo) adapter.getItem(position);
                        Navigator.INSTANCE.navigateToTollDetail(mContext, info.getEventUID(), info.getEventTypeName());
                        break;
                }
            }
        });

        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text, whether by typing or with the clear icon, empties the list
                // through hideRecyclerView and shows the calendar button again.
                if (s.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                } else if (s.length() == 0) {
                    ivClear.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                    hideRecyclerView();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mSpinnerEventType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prompt and sends no request, so the setSelection(0) calls in
                // toSearch and the tab clicks never start a type search.
                if (mEventTypeList != null && mEventTypeList.size() > 0) {
                    if (position != 0) {
                        BDMTollEventTypeDefineModel model = mEventTypeList.get(position - 1);
                        mCurrentType = model;
                        // Storing the picked type makes later load-more on page 3 page this type
                        // instead of the last keyword or date search. The empty UID asks for the
                        // first page.
                        RequestHandler.getInstance().searchTollEventByType(SPUtil.getToken(mContext),
                                "", 1, 10, model.getTollEventType() + "", new RequestListener<TollStationEventInfo>() {
                            @Override
                            public void onBefore() {
                                super.onBefore();
                                showLoadingDialog("正在请求网络");
                            }

                            @Override
                            public void onResponse(List<TollStationEventInfo> result) {
                                super.onResponse(result);
                                hideLoadingDialog();
                                // A non-empty result replaces the list and hides the calendar row;
                                // an empty one clears the list and shows a no-result toast.
                                if (result != null && result.size() > 0) {
                                    mTollEventAdapter.setNewData(result);
                                    hideCalendarView();
                                    recyclerSearch.setVisibility(View.VISIBLE);
                                } else {
                                    mTollEventAdapter.setNewData(new ArrayList<TollStationEventInfo>());
                                    ToastUtil.showShortToast(R.string.no_result);
                                }
                            }

                            @Override
                            public void onError() {
                                super.onError();
                                hideLoadingDialog();
                                ToastUtil.showShortToast("网络错误，请重新尝试");
                            }
                        });
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @OnClick({R.id.iv_search, R.id.iv_clear})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                toSearch();
                break;
            case R.id.iv_clear:
                // Setting empty text fires onTextChanged, which hides the clear icon and empties
                // the list.
                etKeyword.setText("");
                break;
        }
    }

    /**
     * 描述:搜索
     */
    private void toSearch() {
        // Puts the spinner back on the prompt, since a keyword search drops the toll type filter.
        mSpinnerEventType.setSelection(0);
        String keyword = etKeyword.getText().toString().trim();
        // The keyword is trimmed first, so input made only of spaces counts as empty and sends no
        // request.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showShortToast(R.string.toast_keyword_search);
        } else {
            hideCalendarView();
            // Old results are cleared before the new request; hideCalendarView runs again
            // afterwards because hideRecyclerView makes the list invisible and shows the calendar
            // row.
            if (recyclerSearch.getAdapter().getItemCount() > 0) {
                hideRecyclerView();
                //隐藏日历按钮
                hideCalendarView();
            }
            executeSearch(keyword, SEARCH_WAY_KEYWORD);
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * 描述:关键字搜索成功，隐藏日历按钮,并显示RecyclerView
     */
    public void hideCalendarView() {
        // Called after results arrive: it makes the list visible and hides the calendar row.
        recyclerSearch.setVisibility(View.VISIBLE);
        rlToTime.setVisibility(View.GONE);
    }

    /**
     * 描述: 清空数据，显示日历按钮，隐藏RecyclerView
     */
    public void hideRecyclerView() {

        // Empties whichever adapter belongs to the current page, then hides the list and shows the
        // calendar row.
        switch (currPage) {
            case 1:
                mEventAdapter.setNewData(new ArrayList<EventInfoModel>());
                break;
            case 2:
                mEventAdapter.setNewData(new ArrayList<EventInfoModel>());
                break;
            case 3:
                mTollEventAdapter.setNewData(new ArrayList<TollStationEventInfo>());
                break;
            case 4:
                mSubmitEventAdapter.setNewData(new ArrayList<EventInfoModel>());
                break;
            default:
                break;
        }
        recyclerSearch.setVisibility(View.INVISIBLE);
        rlToTime.setVisibility(View.VISIBLE);
    }

    /**
     * 请求搜索接口
     *
     * @param content 关键字或日期
     */
    public void executeSearch(String content, int searchWay) {
        // Resetting currentType to -1 and mCurrentType to null, and saving the way and content,
        // makes load-more on pages 2 and 3 repeat this search. Pages 1 and 2 share
        // BaseEventInfoListListener, page 3 uses the toll listener and page 4 the construction
        // one; no request is sent for any other page number.
        showLoadingDialog(R.string.loading);
        currentType = -1;
        mCurrentType = null;
        mSearchWay = searchWay;
        mSearchContent = content;
        if (currPage == 1) {
            RequestHandler.getInstance().getSearchEventList(SPUtil.getToken(this),
                    "", 1, 10,
                    1, searchWay, content, new BaseEventInfoListListener());
        } else if (currPage == 2) {
            RequestHandler.getInstance().getSearchEventList(SPUtil.getToken(this),
                    "", 1, 10,
                    2, searchWay, content, new BaseEventInfoListListener());
        } else if (currPage == 3) {
            RequestHandler.getInstance().getSearchTollEventList(SPUtil.getToken(this),
                    "", 1, 10,
                    3, searchWay, content, new TollEventInfoListListener());
        } else if (currPage == 4) {
            RequestHandler.getInstance().getSearchEventList(SPUtil.getToken(this),
                    "", 1, 10,
                    4, searchWay, content, new ConstructionEventInfoListListener());
        }
    }

    @OnClick(R.id.layout_back)
    void toBack() {
        finish();
    }

    @OnClick(R.id.btn_time)
    void toCalendar() {
        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                false
        );
        // Only the years from 2016 to the current year can be picked.
        datePickerDialog.setYearRange(2016, calendar.get(Calendar.YEAR));
        datePickerDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // The picker's month is zero-based, so month < 9 covers months 1 to 9 and pads them; for
        // example, month 2 and day 5 give "03" and "05", while month 9 gives "10". These parts
        // fill the event_search_time format, and the result becomes the search content.
        String monthStr = month < 9 ? "0" + (month + 1) : String.valueOf(month + 1);
        String dayStr = day < 10 ? "0" + day : String.valueOf(day);
        String dateStr = CommonUtil.strFormat(mContext, R.string.event_search_time, year, monthStr, dayStr);
        executeSearch(dateStr, SEARCH_WAY_CALENDAR);
    }

    @OnClick(R.id.tv_type_construction)
    public void doSearchConstructionEvent() {
        // Setting currentType to 1 makes load-more on page 2 keep paging construction events; the
        // spinner is reset to its prompt.
        currentType = 1;
        mSpinnerEventType.setSelection(0);
        RequestHandler.getInstance().searchEventByType(SPUtil.getToken(this),
                "", 1, 10, TYPE_CONSTRUCTION, new RequestListener<EventInfoModel>() {
            @Override
            public void onBefore() {
                super.onBefore();
                showLoadingDialog(R.string.loading);
            }

            @Override
            public void onResponse(List<EventInfoModel> result) {
                super.onResponse(result);
                hideLoadingDialog();
                // A non-empty result replaces the list and hides the calendar row; an empty result
                // clears the list and shows a no-result toast.
                if (result != null && result.size() > 0) {
                    mEventAdapter.setNewData(result);
                    hideCalendarView();
                    recyclerSearch.setVisibility(View.VISIBLE);
                } else {
                    mEventAdapter.setNewData(new ArrayList<EventInfoModel>());
                    ToastUtil.showShortToast(R.string.no_result);
                }
            }

            @Override
            public void onError() {
                super.onError();
                hideLoadingDialog();
                ToastUtil.showShortToast("网络错误，请重新尝试");
            }
        });
    }

    @OnClick(R.id.tv_type_accident)
    public void doSearchAccidentEvent() {
        // Same flow as the construction tab, but currentType 2 and TYPE_ACCIDENT make later
        // load-more page accident events.
        currentType = 2;
        mSpinnerEventType.setSelection(0);
        RequestHandler.getInstance().searchEventByType(SPUtil.getToken(this),
                "", 1, 10, TYPE_ACCIDENT, new RequestListener<EventInfoModel>() {
            @Override
            public void onBefore() {
                super.onBefore();
                showLoadingDialog(R.string.loading);
            }

            @Override
            public void onResponse(List<EventInfoModel> result) {
                super.onResponse(result);
                hideLoadingDialog();
                if (result != null && result.size() > 0) {
                    mEventAdapter.setNewData(result);
                    hideCalendarView();
                    recyclerSearch.setVisibility(View.VISIBLE);
                } else {
                    mEventAdapter.setNewData(new ArrayList<EventInfoModel>());
                    ToastUtil.showShortToast(R.string.no_result);
                }
            }

            @Override
            public void onError() {
                super.onError();
                hideLoadingDialog();
                ToastUtil.showShortToast("网络错误，请重新尝试");
            }
        });
    }

    /**
     * Handles the load-more responses on page 2 by posting the adapter update through
     * recyclerSearch, so it runs on the main thread. A non-empty page is appended and the load
     * marked complete; an empty page ends load-more with a toast; an error marks the load as
     * failed.
     */
    private class CurrentEventLoadMoreListener extends RequestListener<EventInfoModel> {
        @Override
        public void onResponse(final List<EventInfoModel> result) {
            super.onResponse(result);
            recyclerSearch.post(new Runnable() {
                @Override
                public void run() {
                    if (result != null && result.size() > 0) {
                        mEventAdapter.addData(result);
                        mEventAdapter.loadMoreComplete();
                        Logger.d("加载更多：" + result.size());
                    } else {
                        mEventAdapter.loadMoreEnd();
                        ToastUtil.showShortToast(R.string.toast_no_more);
                    }
                }
            });
        }

        @Override
        public void onError() {
            super.onError();
            recyclerSearch.post(new Runnable() {
                @Override
                public void run() {
                    mEventAdapter.loadMoreFail();
                }
            });
        }
    }

    /**
     * Handles first-page results on page 4: it replaces the data, and ends load-more when fewer
     * than 10 come back, for example 7, or when none do. The loading dialog is hidden in every
     * case.
     */
    private class ConstructionEventInfoListListener extends RequestListener<EventInfoModel> {
        @Override
        public void onResponse(List<EventInfoModel> result) {
            super.onResponse(result);
            if (result != null && result.size() > 0) {
                mSubmitEventAdapter.setNewData(result);
                hideCalendarView();
                if (result.size() < 10) {
                    mSubmitEventAdapter.loadMoreEnd();
                }
            } else {
                mSubmitEventAdapter.loadMoreEnd();
                ToastUtil.showShortToast(R.string.no_result);
            }
            hideLoadingDialog();
        }

        @Override
        public void onError() {
            hideLoadingDialog();
            ToastUtil.showShortToast(R.string.toast_history_data);
        }
    }

    /**
     * Same as CurrentEventLoadMoreListener but appends toll station events to the page 3 adapter.
     */
    private class TollEventLoadMoreListener extends RequestListener<TollStationEventInfo> {

        @Override
        public void onResponse(final List<TollStationEventInfo> result) {
            super.onResponse(result);
            recyclerSearch.post(new Runnable() {
                @Override
                public void run() {
                    if (result != null && result.size() > 0) {
                        mTollEventAdapter.addData(result);
                        mTollEventAdapter.loadMoreComplete();
                        Logger.d("加载更多：" + result.size());
                    } else {
                        mTollEventAdapter.loadMoreEnd();
                        ToastUtil.showShortToast(R.string.toast_no_more);
                    }
                }
            });
        }

        @Override
        public void onError() {
            super.onError();
            recyclerSearch.post(new Runnable() {
                @Override
                public void run() {
                    mTollEventAdapter.loadMoreFail();
                }
            });
        }
    }

    /**
     * Handles first-page results on page 3: a page shorter than 10 or an empty one ends load-more,
     * and an empty one also shows a no-result toast.
     */
    private class TollEventInfoListListener extends RequestListener<TollStationEventInfo> {
        @Override
        public void onResponse(List<TollStationEventInfo> result) {
            super.onResponse(result);
            if (result != null && result.size() > 0) {
                mTollEventAdapter.setNewData(result);
                hideCalendarView();
                if (result.size() < 10) {
                    mTollEventAdapter.loadMoreEnd();
                }
            } else {
                mTollEventAdapter.loadMoreEnd();
                ToastUtil.showShortToast(R.string.no_result);
            }
            hideLoadingDialog();
        }

        @Override
        public void onError() {
            hideLoadingDialog();
            ToastUtil.showShortToast(R.string.toast_toll_data);
        }
    }

    /**
     * Handles first-page results on pages 1 and 2 with mEventAdapter, following the same size rule
     * as the other list listeners. An error hides the dialog and shows the history data toast.
     */
    private class BaseEventInfoListListener extends RequestListener<EventInfoModel> {
        @Override
        public void onResponse(List<EventInfoModel> result) {
            super.onResponse(result);
            if (result != null && result.size() > 0) {
                mEventAdapter.setNewData(result);
                hideCalendarView();
                if (result.size() < 10) {
                    mEventAdapter.loadMoreEnd();
                }
            } else {
                mEventAdapter.loadMoreEnd();
                ToastUtil.showShortToast(R.string.no_result);
            }
            hideLoadingDialog();
        }

        @Override
        public void onError() {
            hideLoadingDialog();
            ToastUtil.showShortToast(R.string.toast_history_data);
        }
    }
}
