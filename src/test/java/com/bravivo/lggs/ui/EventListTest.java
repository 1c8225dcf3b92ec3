/*
 * Robolectric tests drive the event tab of the main screen after a login and check what each of
 * its five pages lists and where a tapped row leads. The expected rows come from the in-process
 * Backend store, and several tests edit or copy seed records there before logging in so the lists
 * have a known shape. Static helpers find the tab's EventFragment, tap a page's tab, read a page's
 * RecyclerView data through its BaseQuickAdapter and map rows to uids. Waiting goes through idle,
 * waitFor and waitForQuiet from AppTestBase. The helpers that read a page's view expect that page
 * to have been shown or waited for first.
 */
package com.bravivo.lggs.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bravivo.lggs.AppTestBase;
import com.bravivo.lggs.R;
import com.bravivo.lggs.adapter.EventPagerAdapter;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.model.EMTollStationChargeInfo;
import com.bravivo.lggs.model.EventInfoModel;
import com.bravivo.lggs.model.TollStationEventInfo;
import com.bravivo.lggs.ui.activity.event.DetailAccidentEventActivity;
import com.bravivo.lggs.ui.activity.event.DetailConstructionEventActivity;
import com.bravivo.lggs.ui.activity.event.DetailHistoryEventActivity;
import com.bravivo.lggs.ui.activity.event.DetailTollEventActivity;
import com.bravivo.lggs.ui.activity.event.EditBeginningConstructionActivity;
import com.bravivo.lggs.ui.activity.event.EditNotBeginConstructActivity;
import com.bravivo.lggs.ui.activity.event.SearchKeywordActivity;
import com.bravivo.lggs.ui.activity.event.StationTollDataDetailActivity;
import com.bravivo.lggs.ui.fragment.home.EventFragment;
import com.bravivo.lggs.utils.SPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The event tab (EventFragment): its pages, the current / history / toll event lists, toll data, constructions, search. */
public class EventListTest extends AppTestBase {

    /**
     * Clicks the bottom event radio button and runs the main looper, then scans the activity's
     * support fragments for the EventFragment. If none is attached the test fails here with a
     * clear message rather than later on a null.
     */
    static EventFragment eventTab(Activity main) {
        ((RadioButton) main.findViewById(R.id.rb_event)).performClick();
        idle();
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof EventFragment) {
                return (EventFragment) f;
            }
        }
        throw new AssertionError("no event tab");
    }

    /**
     * The tab_event view keeps its tab views in its first child. Child i there is the tab of page
     * i, which show() relies on when it clicks by index.
     */
    static ViewGroup tabs(EventFragment tab) {
        return (ViewGroup) ((ViewGroup) tab.getView().findViewById(R.id.tab_event)).getChildAt(0);
    }

    /**
     * Asks the pager's EventPagerAdapter for the fragment at index. Callers read that fragment's
     * view, so the page must already have been shown.
     */
    static Fragment page(EventFragment tab, int index) {
        return ((EventPagerAdapter) ((ViewPager) tab.getView().findViewById(R.id.pager_event)).getAdapter()).getItem(index);
    }

    /** Taps the page's tab and returns the page's list once its first answer has shown. */
    static RecyclerView show(EventFragment tab, int index) {
        // Clicking the tab selects its page. waitForQuiet lets the page's first load answer before
        // its list is read.
        tabs(tab).getChildAt(index).performClick();
        waitForQuiet();
        return page(tab, index).getView().findViewById(R.id.recycler_common);
    }

    static List<?> rows(RecyclerView list) {
        // Reads the adapter's data list rather than the laid-out children, so rows outside the
        // screen count too.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /**
     * Each row type gives its own uid field. Anything that is neither an EventInfoModel nor a
     * TollStationEventInfo is cast to EMTollStationChargeInfo, so an unexpected row type fails
     * with a ClassCastException.
     */
    static String uidOf(Object row) {
        if (row instanceof EventInfoModel) return ((EventInfoModel) row).getIncidentUID();
        if (row instanceof TollStationEventInfo) return ((TollStationEventInfo) row).getEventUID();
        return ((EMTollStationChargeInfo) row).getTollStationUID();
    }

    static List<String> uids(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object row : rows(list)) out.add(uidOf(row));
        return out;
    }

    /** The row view of the data row with this uid (scrolled into view). */
    static View row(RecyclerView list, String uid) {
        // indexOf works on data positions. A result of -1 means the uid is not in the adapter, and
        // the assertion message names it.
        int at = uids(list).indexOf(uid);
        assertTrue(uid + " not listed", at >= 0);
        // Scrolling first makes the RecyclerView lay out a holder for that position, because
        // findViewHolderForAdapterPosition gives null for rows that are not laid out.
        list.scrollToPosition(at);
        idle();
        return list.findViewHolderForAdapterPosition(at).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Scrolls to the list's end, which shows the load-more row. */
    static void scrollToEnd(RecyclerView list) {
        // getItemCount also counts the load-more row, so this position lies one past the last data
        // row of rows(list).
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
    }

    static Intent started(Activity from, Class<?> screen) {
        // Robolectric queues started intents. This pops the next one, so each call uses up one
        // start and checks that it went to the expected activity class.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static JSONObject stored(String array, String key, String value) {
        // Searches the named array of the backend store, comparing the string value of key. The
        // live stored object is returned, so changes to it alter what the backend serves next.
        for (Object o : Backend.store().getJSONArray(array)) {
            if (value.equals(((JSONObject) o).getString(key))) return (JSONObject) o;
        }
        throw new AssertionError(value + " not stored");
    }

    /** Stores copies of a seed event (uids prefix + 0, 1, ...), each recorded a minute before the last. */
    static void copyEvents(String uid, String prefix, int count, String content) {
        JSONArray events = Backend.store().getJSONArray("events");
        for (int i = 0; i < count; i++) {
            // The seed is cloned on every pass, so each copy is a separate object in the array and
            // the seed itself stays unchanged.
            JSONObject e = stored("events", "incidentUID", uid).clone();
            e.put("incidentUID", prefix + i);
            // The minute is 59 - i. With i = 0 that gives 10:59:00 and with i = 7 it gives
            // 10:52:00, so each later copy is older; count must stay at 60 or below for %02d to
            // form a valid minute.
            e.put("recordTime", String.format("2016-01-01 10:%02d:00", 59 - i));
            e.put("occurTime", String.format("2016-01-01 10:%02d:00", 59 - i));
            e.put("content", content);
            events.add(e);
        }
    }

    /**
     * The local date offset days from now, as yyyy-MM-dd. day(-1) is yesterday, which is the toll
     * data page's opening date.
     */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * An admin gets the report button, no no-permission label, five tabs in a fixed order, and the
     * search button only on the history and toll event pages. Each tab is clicked in turn so that
     * search visibility is read for every page.
     */
    @Test
    public void tabOffersPagesSearchAndReportByPermissionAndTurnsAfterAReport() {
        Activity main = logIn("admin", "123456");
        EventFragment tab = eventTab(main);
        View v = tab.getView();
        // The report button is waited for because it turns visible only once the login's data has
        // been loaded, and tv_power is only checked after that.
        waitFor(() -> v.findViewById(R.id.fl_submit).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, v.findViewById(R.id.tv_power).getVisibility());
        List<String> titles = new ArrayList<>();
        List<Integer> search = new ArrayList<>();
        for (int i = 0; i < tabs(tab).getChildCount(); i++) {
            titles.add(((TextView) tabs(tab).getChildAt(i)).getText().toString());
            tabs(tab).getChildAt(i).performClick();
            idle();
            search.add(v.findViewById(R.id.fl_search).getVisibility());
        }
        assertEquals(Arrays.asList("当前事件", "历史事件", "收费事件", "收费数据", "施工事件"), titles);
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE), search);
        // Lets the loads started by the tab clicks finish before the store is changed underneath
        // them.
        waitForQuiet();

        // a toll event reported meanwhile: the report screen's sticky 1 turns to the toll events, which reload
        JSONObject reported = stored("tollEvents", "eventUID", "te-002").clone();
        reported.put("eventUID", "te-new");
        reported.put("occurTime", day(0) + " 12:00:00");
        Backend.store().getJSONArray("tollEvents").add(reported);
        EventUtil.postStickyEvent(1);
        RecyclerView tolls = page(tab, 2).getView().findViewById(R.id.recycler_common);
        waitFor(() -> uids(tolls).contains("te-new"));
        // Index 2 is the toll event page in the title order asserted above. This shows that the
        // sticky post also moved the pager there.
        assertEquals(2, ((ViewPager) v.findViewById(R.id.pager_event)).getCurrentItem());
    }

    @Test
    public void withoutEventCodesTheTabHidesTollDataReportAndTheLists() {
        // The guest's stored permissions are replaced before login with two comma-terminated codes
        // that carry no event code.
        stored("users", "loginName", "guest").put("permissions", "P01,P02,");
        Activity main = logIn("guest", "123456");
        EventFragment tab = eventTab(main);
        waitFor(() -> tab.getView().findViewById(R.id.tv_power).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.getView().findViewById(R.id.fl_submit).getVisibility());
        // Without the code one tab is dropped and four remain, so indexes 2 and 3 here are the
        // pages after the dropped one.
        assertEquals(4, tabs(tab).getChildCount());
        show(tab, 2);
        // fl_context holds the page's content. GONE means the list area is hidden, which is not
        // the same as an empty list.
        assertEquals(View.GONE, page(tab, 2).getView().findViewById(R.id.fl_context).getVisibility());
        show(tab, 3);
        assertEquals(View.GONE, page(tab, 3).getView().findViewById(R.id.fl_context).getVisibility());
    }

    @Test
    public void currentEventsPageByTheLastRowRefreshAndOpenTheirDetail() {
        // Eight copies plus the seeded current events make 13 rows, more than one page of 10. The
        // first answer shows 10 rows and the second adds the other 3.
        copyEvents("ev-002", "ev-old-", 8, "追尾");
        Activity main = logIn("admin", "123456");
        EventFragment tab = eventTab(main);
        RecyclerView list = show(tab, 0);
        // The first answer stops at one page of 10 rows, even though 13 rows are stored.
        assertEquals(10, rows(list).size());
        View first = row(list, "ev-002");
        assertEquals("交通事故", text(first, R.id.tv_event_type));
        // The direction text and the pile text are joined by two spaces.
        assertEquals("湖南方向  K188+100", text(first, R.id.tv_event_direction));
        assertEquals("交警已到场", text(first, R.id.tv_event_desc));
        scrollToEnd(list);
        // Reaching the footer asks for the next page, which adds the remaining rows: 10 + 3 = 13.
        waitFor(() -> rows(list).size() == 13);
        scrollToEnd(list);
        // A further request at the end finds nothing more, so it shows toast_no_more instead of
        // adding rows.
        waitFor(() -> main.getString(R.string.toast_no_more).equals(lastToast()));
        // No uid repeats, so the second page was appended after the first and did not overlap it.
        assertEquals(13, uids(list).stream().distinct().count());

        JSONObject fresh = stored("events", "incidentUID", "ev-001").clone();
        fresh.put("incidentUID", "ev-new");
        // Recorded tomorrow, so the copy sorts above every seeded event. Its updateTime is removed
        // so that the row has no time of its own to show.
        fresh.put("recordTime", day(1) + " 00:00:00");
        fresh.remove("updateTime");
        Backend.store().getJSONArray("events").add(fresh);
        ((SwipeRefreshLayout.OnRefreshListener) page(tab, 0)).onRefresh();
        // The refresh above calls onRefresh on the page fragment directly. The list starts over
        // with one page of 10 rows and ev-new on top, not 11 rows.
        waitFor(() -> rows(list).size() == 10 && "ev-new".equals(uids(list).get(0)));
        // its recycled row shows no other event's time
        assertEquals("", text(row(list, "ev-new"), R.id.tv_event_time));

        // The row's event kind chooses the detail screen: ev-004 opens the construction detail and
        // ev-002 the accident detail, each carrying the uid under EXTRA_EVENT_UID.
        row(list, "ev-004").performClick();
        assertEquals("ev-004", started(main, DetailConstructionEventActivity.class).getStringExtra("EXTRA_EVENT_UID"));
        row(list, "ev-002").performClick();
        assertEquals("ev-002", started(main, DetailAccidentEventActivity.class).getStringExtra("EXTRA_EVENT_UID"));
    }

    @Test
    public void failedNextPageOfCurrentEventsIsAskedAgainFromTheLastRow() {
        copyEvents("ev-002", "ev-old-", 8, "追尾");
        RecyclerView list = show(eventTab(logIn("admin", "123456")), 0);
        // With the backend stopped, the next-page request fails. After the backend is started
        // again, the footer row is tapped to retry, and that retry is expected to bring the total
        // to 13.
        Backend.stop();
        scrollToEnd(list);
        waitForQuiet();
        Backend.start();
        scrollToEnd(list);
        // The footer is the last adapter position. Clicking it asks again for the page that
        // failed.
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        waitFor(() -> rows(list).size() == 13);
    }

    @Test
    public void historyRowOpensItsDetail() {
        Activity main = logIn("admin", "123456");
        RecyclerView list = show(eventTab(main), 1);
        // The history rows are listed in the order the backend serves them, hist-003 first.
        assertEquals(Arrays.asList("hist-003", "hist-002", "hist-001"), uids(list));
        View row = row(list, "hist-002");
        assertEquals("K175桥梁伸缩缝维修", text(row, R.id.tv_event_desc));
        assertEquals(day(-12) + " 08:00:00", text(row, R.id.tv_event_time));
        row.performClick();
        Intent detail = started(main, DetailHistoryEventActivity.class);
        // The detail screen gets the event kind as a number under eventType and the uid under
        // eventId.
        assertEquals(3, detail.getIntExtra("eventType", 0));
        assertEquals("hist-002", detail.getStringExtra("eventId"));
    }

    @Test
    public void historyDetailNeedsTheCodeOfItsKind() {
        Activity main = logIn("guest", "123456");
        RecyclerView list = show(eventTab(main), 1);
        // Clears the intents started during login, so the null check below sees only what the tap
        // started.
        shadowOf(main).clearNextStartedActivities();
        row(list, "hist-001").performClick();
        assertEquals("暂无权限", lastToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void historyRowTappedWhileThePermissionAnswerIsMissingUsesTheStoredCodes() {
        Activity main = logIn("admin", "123456");
        EventFragment tab = eventTab(main);
        // waitForQuiet lets the first permission answer arrive and be stored before the user
        // record is broken.
        waitForQuiet();
        // from now on the server fails the permission question
        stored("users", "loginName", "admin").put("permissions", new Object() {
            @Override
            public String toString() {
                throw new IllegalStateException("permission store down");
            }
        });
        RecyclerView list = show(tab, 1);
        row(list, "hist-001").performClick();
        assertEquals("hist-001", started(main, DetailHistoryEventActivity.class).getStringExtra("eventId"));
    }

    @Test
    public void tollEventRowOpensItsDetail() {
        Activity main = logIn("admin", "123456");
        RecyclerView list = show(eventTab(main), 2);
        assertEquals(Arrays.asList("te-001", "te-002", "te-003"), uids(list));
        View row = row(list, "te-001");
        assertEquals("设备故障", text(row, R.id.tv_event_type));
        assertEquals("值班站长：李娜", text(row, R.id.tv_event_manager));
        assertEquals("英德收费站", text(row, R.id.tv_event_station));
        row.performClick();
        Intent detail = started(main, DetailTollEventActivity.class);
        assertEquals("te-001", detail.getStringExtra("eventId"));
        assertEquals("设备故障", detail.getStringExtra("eventTypeName"));
    }

    /**
     * Opens the date dialog from the label, then sets year, month and day. DatePickerDialog months
     * count from zero, so 2016-03-05 becomes updateDate(2016, 2, 5). Finally it presses the
     * positive button.
     */
    private static void pickDate(TextView label, String date) {
        label.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        String[] ymd = date.split("-");
        dialog.updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the reload for the chosen day answer before the test reads the list.
        waitForQuiet();
    }

    @Test
    public void tollDataShowsADayOfAllStationsAndRefusesToday() {
        Activity main = logIn("admin", "123456");
        EventFragment tab = eventTab(main);
        RecyclerView list = show(tab, 3);
        View p = page(tab, 3).getView();
        TextView date = p.findViewById(R.id.text_date);
        // The toll data page opens on yesterday, and its totals cover the three listed stations.
        assertEquals(day(-1), date.getText().toString());
        assertEquals(Arrays.asList("ts-003", "ts-001", "ts-002"), uids(list));
        assertEquals("26.93万元", text(p, R.id.text_toll_count));
        assertEquals("7040车次", text(p, R.id.text_vehicle_flow_count));

        // Choosing today is refused with a toast, and the label keeps yesterday, so the list is
        // not reloaded for today.
        pickDate(date, day(0));
        assertEquals("所选时间不能为当天", lastToast());
        assertEquals(day(-1), date.getText().toString());

        pickDate(date, day(-2));
        // Two days back only two stations have figures, and the vehicle total for that day falls
        // from 7040 to 5760.
        assertEquals(Arrays.asList("ts-001", "ts-002"), uids(list));
        assertEquals("5760车次", text(p, R.id.text_vehicle_flow_count));
        View row = row(list, "ts-002");
        assertEquals("韶关收费站", text(row, R.id.text_station_name));
        assertEquals(day(-2), text(row, R.id.text_date));
        row.performClick();
        Intent detail = started(main, StationTollDataDetailActivity.class);
        assertEquals("ts-002", detail.getStringExtra(StationTollDataDetailActivity.EXTRA_UID));
        assertEquals("韶关收费站", detail.getStringExtra(StationTollDataDetailActivity.EXTRA_NAME));
    }

    @Test
    public void constructionsShowTheirStateAndOnlyTheReportersOpenTheirEditor() {
        Activity main = logIn("admin", "123456");
        // Waits until the user info stored after login holds the user's name, because the
        // construction page judges whose event a row is from the stored user.
        waitFor(() -> SPUtil.getString(RuntimeEnvironment.getApplication(), "spUserInfo", "").contains("张伟"));
        RecyclerView list = show(eventTab(main), 4);
        // The three construction rows cover the reported, not begun and in-progress states in
        // turn.
        assertEquals(Arrays.asList("ev-005", "ev-004", "ev-003"), uids(list));
        View reported = row(list, "ev-005");
        assertEquals("已上报", text(reported, R.id.tv_event_type));
        // A reported construction shows its planned start, two days ahead. The in-progress ev-003
        // below shows its update time instead.
        assertEquals("计划开始：" + day(2) + " 09:00:00", text(reported, R.id.tv_event_time));
        assertEquals("李娜", text(reported, R.id.tv_name));
        reported.performClick();
        // ev-005 belongs to another reporter, so the tap only shows a toast and starts no editor.
        assertEquals("不能编辑他人的事件~", lastToast());

        View notBegun = row(list, "ev-004");
        assertEquals("未开始", text(notBegun, R.id.tv_event_type));
        notBegun.performClick();
        // A not-begun construction opens EditNotBeginConstructActivity and an in-progress one
        // opens EditBeginningConstructionActivity. Both carry the uid under SubmitFragmentModel.
        assertEquals("ev-004", started(main, EditNotBeginConstructActivity.class).getStringExtra("SubmitFragmentModel"));
        View going = row(list, "ev-003");
        assertEquals("进行中", text(going, R.id.tv_event_type));
        assertEquals("更新时间：" + day(-2) + " 08:10:00", text(going, R.id.tv_event_time));
        going.performClick();
        assertEquals("ev-003", started(main, EditBeginningConstructionActivity.class).getStringExtra("SubmitFragmentModel"));
    }

    @Test
    public void constructionInProgressWithoutUpdateTimeShowsNoTime() {
        // With updateTime removed from the stored ev-003, the row's time text is empty instead of
        // showing a label with no value.
        stored("events", "incidentUID", "ev-003").remove("updateTime");
        Activity main = logIn("admin", "123456");
        RecyclerView list = show(eventTab(main), 4);
        assertEquals("", text(row(list, "ev-003"), R.id.tv_event_time));
    }

    private SearchKeywordActivity search(Activity main, EventFragment tab) {
        // Search is opened from the tab's own button, so it searches the page shown last, history
        // or toll events.
        tab.getView().findViewById(R.id.fl_search).performClick();
        return follow(main, SearchKeywordActivity.class);
    }

    /**
     * Sets the text and presses the search icon, even when the text is empty, so the screen's own
     * empty check is what answers.
     */
    private void keyword(SearchKeywordActivity s, String text) {
        ((EditText) s.findViewById(R.id.et_keyword)).setText(text);
        s.findViewById(R.id.iv_search).performClick();
        waitForQuiet();
    }

    @Test
    public void historySearchByKeywordDateAndTypeOpensTheDetail() {
        Activity main = logIn("admin", "123456");
        EventFragment tab = eventTab(main);
        show(tab, 1);
        SearchKeywordActivity s = search(main, tab);
        RecyclerView list = s.findViewById(R.id.recycler_search);
        // An empty keyword is refused with toast_keyword_search and sends no search.
        keyword(s, "");
        assertEquals(s.getString(R.string.toast_keyword_search), lastToast());
        // The date picker is a support fragment found under the empty tag. Choosing a day and
        // pressing done runs the search by date.
        s.findViewById(R.id.btn_time).performClick();
        idle();
        com.fourmob.datetimepicker.date.DatePickerDialog picker = (com.fourmob.datetimepicker.date.DatePickerDialog)
                s.getSupportFragmentManager().findFragmentByTag("");
        picker.onDayOfMonthSelected(2017, 4, 12);
        picker.getView().findViewById(R.id.done).performClick();
        waitForQuiet();
        // Each search replaces the result list: the date alone gives hist-001, and the keyword
        // then gives hist-002.
        assertEquals(Arrays.asList("hist-001"), uids(list));
        keyword(s, "伸缩缝");
        assertEquals(Arrays.asList("hist-002"), uids(list));

        s.findViewById(R.id.tv_type_accident).performClick();
        waitForQuiet();
        // The accident type gives hist-003 and hist-001, and the detail of hist-003 receives
        // eventType 10.
        assertEquals(Arrays.asList("hist-003", "hist-001"), uids(list));
        row(list, "hist-003").performClick();
        Intent detail = started(s, DetailHistoryEventActivity.class);
        assertEquals(10, detail.getIntExtra("eventType", 0));
        assertEquals("hist-003", detail.getStringExtra("eventId"));
    }

    @Test
    public void tollSearchByTypeAndKeywordOpensTheDetail() {
        Activity main = logIn("admin", "123456");
        EventFragment tab = eventTab(main);
        show(tab, 2);
        SearchKeywordActivity s = search(main, tab);
        RecyclerView list = s.findViewById(R.id.recycler_search);
        ((Spinner) s.findViewById(R.id.spinner_event_type)).setSelection(2);
        waitForQuiet();
        assertEquals(Arrays.asList("te-002"), uids(list));
        keyword(s, "栏杆");
        // The keyword search replaces the type result, so te-001 is now the only row.
        assertEquals(Arrays.asList("te-001"), uids(list));
        row(list, "te-001").performClick();
        Intent detail = started(s, DetailTollEventActivity.class);
        assertEquals("te-001", detail.getStringExtra("eventId"));
        assertEquals("设备故障", detail.getStringExtra("eventTypeName"));
    }

    @Test
    public void keywordSearchAfterATypeLoadsMoreOfTheSearchUntilTheEnd() {
        // Twelve copies whose content holds the keyword are more than one page. The search then
        // shows 10 rows, next 12, and then the no-more toast.
        copyEvents("hist-001", "hist-rail-", 12, "护栏损坏");
        Activity main = logIn("admin", "123456");
        EventFragment tab = eventTab(main);
        show(tab, 1);
        SearchKeywordActivity s = search(main, tab);
        RecyclerView list = s.findViewById(R.id.recycler_search);
        // The type is chosen before the keyword, and the paging that follows must keep asking for
        // the same search.
        s.findViewById(R.id.tv_type_construction).performClick();
        waitForQuiet();
        keyword(s, "护栏");
        assertEquals(10, rows(list).size());
        scrollToEnd(list);
        waitFor(() -> rows(list).size() == 12);
        scrollToEnd(list);
        waitFor(() -> s.getString(R.string.toast_no_more).equals(lastToast()));
        // Every row must be one of the copies, so the seeded history events never leak into the
        // paged search.
        for (Object row : rows(list)) {
            assertTrue(uidOf(row), uidOf(row).startsWith("hist-rail-"));
        }
    }
}
