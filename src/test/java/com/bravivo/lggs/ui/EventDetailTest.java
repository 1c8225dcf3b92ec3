/*
 * Drives the event tab's detail screens end to end under Robolectric against the in-process
 * Backend. Each test logs in, shows one page of the event tab, taps a seeded row and follows the
 * detail activity it starts, then checks header fields, the paged deal list, picture taps, and the
 * camera and map links. Photo uploads are simulated by granting the camera permission, tapping the
 * submit area and answering the picker's request with a temporary image; the test then waits for
 * the backend store to gain a deal and for the progress dialog to close. The helpers from
 * EventListTest supply list navigation, seeded records and formatted days. The last two tests
 * exercise DealPhotoItem and ExpandableLinearLayout on their own, outside any screen.
 */
package com.bravivo.lggs.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.bravivo.lggs.AppTestBase;
import com.bravivo.lggs.R;
import com.bravivo.lggs.eventbus.event.EventZoomMap;
import com.bravivo.lggs.model.EventDeal;
import com.bravivo.lggs.ui.activity.MapZoomActivity;
import com.bravivo.lggs.ui.activity.event.DetailAccidentEventActivity;
import com.bravivo.lggs.ui.activity.event.DetailConstructionEventActivity;
import com.bravivo.lggs.ui.activity.event.DetailHistoryEventActivity;
import com.bravivo.lggs.ui.activity.event.DetailTollEventActivity;
import com.bravivo.lggs.ui.activity.event.StationTollDataDetailActivity;
import com.bravivo.lggs.ui.activity.expresswaywatch.DetailCameraActivity;
import com.bravivo.lggs.view.DealPhotoItem;
import com.bravivo.lggs.view.ExpandableLinearLayout;
import com.bravivo.lggs.view.photoview.ImageBrowseActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;

import backend.Backend;

import static com.bravivo.lggs.ui.EventListTest.day;
import static com.bravivo.lggs.ui.EventListTest.eventTab;
import static com.bravivo.lggs.ui.EventListTest.row;
import static com.bravivo.lggs.ui.EventListTest.show;
import static com.bravivo.lggs.ui.EventListTest.started;
import static com.bravivo.lggs.ui.EventListTest.stored;
import static com.bravivo.lggs.ui.EventListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The event detail screens reached from the event tab's lists, their deals, pictures and uploads. */
public class EventDetailTest extends AppTestBase {

    /**
     * Home activity after login. openRow sets it, and tests that open a second row of the same
     * page follow from it, so openRow must run first.
     */
    private Activity main;
    /**
     * Page list that openRow showed. Tests tap further rows on it directly instead of logging in
     * again.
     */
    private RecyclerView list;

    /** Logs in, taps the row of the page's list and opens the screen it starts. */
    private <T extends Activity> T openRow(String user, int page, String uid, Class<T> screen) {
        main = logIn(user, "123456");
        list = show(eventTab(main), page);
        // Clearing the started-activity queue lets follow find the screen this click starts, not
        // one queued during login or the tab switch.
        shadowOf(main).clearNextStartedActivities();
        row(list, uid).performClick();
        T detail = follow(main, screen);
        // Lets the detail screen's loads finish before any assertion reads its views.
        waitForQuiet();
        return detail;
    }

    /** The deal details of the rows the deal list shows, scrolled through from the top (the header left out). */
    private static List<String> shownDeals(Activity detail) {
        // Position 0 is the header, so the walk starts at 1. Each position is scrolled to before
        // its holder is looked up, because only laid-out rows have holders, and scrolling to the
        // end also lets the list load more deals. The walk stops at the first position with no
        // holder or without tv_update_user, so a trailing non-deal row ends it. A deal whose info
        // view is hidden yields "", which is how photo-only deals appear in the expected lists.
        RecyclerView deals = detail.findViewById(R.id.recycler_view);
        List<String> out = new ArrayList<>();
        for (int p = 1; ; p++) {
            deals.scrollToPosition(p);
            idle();
            RecyclerView.ViewHolder row = deals.findViewHolderForAdapterPosition(p);
            if (row == null || row.itemView.findViewById(R.id.tv_update_user) == null) return out;
            View info = row.itemView.findViewById(R.id.tv_deal_info);
            out.add(info.getVisibility() == View.VISIBLE ? text(row.itemView, R.id.tv_deal_info) : "");
        }
    }

    /**
     * Converts a data index to an adapter position by adding one for the header; for example, data
     * index 4 is adapter position 5. The row must exist there.
     */
    private static View dealRow(Activity detail, int dataPosition) {
        RecyclerView deals = detail.findViewById(R.id.recycler_view);
        deals.scrollToPosition(dataPosition + 1);
        idle();
        return deals.findViewHolderForAdapterPosition(dataPosition + 1).itemView;
    }

    /**
     * For each detail, clones the event's first stored deal, gives it the unique dealUID "deal-"
     * plus the detail and an empty picture list, and appends it to the store. It must run before
     * openRow so the screen loads the added deals, and the event needs at least one stored deal to
     * clone. Repeating a detail would repeat its dealUID.
     */
    private static void addDeals(String incidentUID, String... details) {
        JSONArray deals = stored("events", "incidentUID", incidentUID).getJSONArray("eventDealList");
        for (String d : details) {
            JSONObject deal = deals.getJSONObject(0).clone();
            deal.put("dealUID", "deal-" + d);
            deal.put("dealDetail", d);
            deal.put("picturePath", new JSONArray());
            deals.add(deal);
        }
    }

    /** Taps the upload button with the camera allowed and hands back a picked photo, as the picker would. */
    private static void pickPhoto(Activity detail) throws Exception {
        // The permission is granted before the tap, so the screen goes straight to the picker
        // instead of asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        idle();
        detail.findViewById(R.id.layout_submit).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(detail).getNextStartedActivityForResult();
        // Skips other activities started for a result until it reaches the one with request code
        // 233. The result has to be delivered against that intent.
        while (picker.requestCode != 233) {
            picker = shadowOf(detail).getNextStartedActivityForResult();
        }
        // Writes a small embedded image to a temp file, so the upload carries real image bytes
        // from a real path.
        File photo = File.createTempFile("scene", ".png");
        Files.write(photo.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNgAAAAAgABSK+kcQAAAABJRU5ErkJggg=="));
        ArrayList<String> picked = new ArrayList<>(Arrays.asList(photo.getAbsolutePath()));
        // Answers with RESULT_OK and the path list under SELECTED_PHOTOS, as a picker would.
        shadowOf(detail).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
    }

    @Test
    public void accidentDetailShowsHeaderCameraDealsAndSendsPickedPhotos() throws Exception {
        // One seeded deal plus these three gives four deals, and only the first three rows appear
        // before scrolling.
        addDeals("ev-001", "清扫中", "已清理一半", "已清理完毕");
        DetailAccidentEventActivity d = openRow("admin", 0, "ev-001", DetailAccidentEventActivity.class);
        // The header is the list's first child.
        View head = ((ViewGroup) ((RecyclerView) d.findViewById(R.id.recycler_view)).getChildAt(0));
        assertEquals("K120+300", text(head, R.id.tv_event_pile));
        assertEquals(day(-1) + " 07:30:00", text(head, R.id.tv_begin_time));
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_camera_pile).getVisibility());
        // The camera pile view sits outside the header, so it is read from the window's decor
        // view.
        assertEquals("K120+500", text(d.getWindow().getDecorView(), R.id.tv_camera_pile));

        // three deals at first, the next ones when the list's end shows
        assertEquals(3, EventListTest.rows(d.findViewById(R.id.recycler_view)).size());
        assertEquals(Arrays.asList("路政已到场处理", "清扫中", "已清理一半", "已清理完毕"), shownDeals(d));
        dealRow(d, 0).findViewById(R.id.img_1).performClick();
        Intent browse = started(d, ImageBrowseActivity.class);
        // The image URL is Backend.FILE_URL joined with the stored picture name.
        assertEquals(Arrays.asList(Backend.FILE_URL + "deal-001.jpg"), browse.getStringArrayListExtra("imageList"));

        d.findViewById(R.id.tv_camera_pile).performClick();
        started(d, DetailCameraActivity.class);
        idle();
        d.findViewById(R.id.btn_zoom).performClick();
        started(d, MapZoomActivity.class);
        // The zoom screen gets its point from a sticky EventZoomMap event, not from the intent, so
        // the test reads the point back from the bus.
        LatLng point = EventBus.getDefault().getStickyEvent(EventZoomMap.class).getLatLng();
        assertEquals(stored("events", "incidentUID", "ev-001").getDoubleValue("latitude"), point.latitude, 1e-9);

        pickPhoto(d);
        // Four deals before the upload plus the new one gives five.
        waitFor(() -> stored("events", "incidentUID", "ev-001").getJSONArray("eventDealList").size() == 5);
        waitForQuiet();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog.isShowing());
        // Index 4 is the deal the upload created.
        JSONObject sent = stored("events", "incidentUID", "ev-001").getJSONArray("eventDealList").getJSONObject(4);
        assertEquals("张伟", sent.getString("updateUserName"));
        // The stored picture path must name a file the backend actually received.
        assertNotNull(Backend.uploadedFile(sent.getJSONArray("picturePath").getString(0)));
        // The uploaded deal has no detail text, so its row shows "".
        assertEquals(Arrays.asList("路政已到场处理", "清扫中", "已清理一半", "已清理完毕", ""), shownDeals(d));
        assertEquals(View.VISIBLE, dealRow(d, 4).findViewById(R.id.img_1).getVisibility());
    }

    @Test
    public void deniedCameraOnlyToasts() {
        // No permission is granted here, so the tap asks for it, and the test answers with a
        // denial under request code 1.
        DetailAccidentEventActivity d = openRow("admin", 0, "ev-002", DetailAccidentEventActivity.class);
        d.findViewById(R.id.layout_submit).performClick();
        d.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("此功能需要照相机权限才能正常使用", lastToast());
    }

    @Test
    public void uploadAnsweredWithoutDataClosesTheDialog() throws Exception {
        // Two detail screens are open at once, an accident and a construction. Backend.lapseTokens
        // runs before either upload, and each check waits until the backend has recorded the named
        // call, then checks that the latest progress dialog is not left showing.
        DetailAccidentEventActivity d = openRow("admin", 0, "ev-002", DetailAccidentEventActivity.class);
        row(list, "ev-003").performClick();
        DetailConstructionEventActivity c = follow(main, DetailConstructionEventActivity.class);
        waitForQuiet();
        Backend.lapseTokens();
        pickPhoto(d);
        waitFor(() -> Backend.calls.contains("ReportAccidentEventDetailInfo"));
        waitForQuiet();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        pickPhoto(c);
        waitFor(() -> Backend.calls.contains("AddConstructionEventDeal"));
        waitForQuiet();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void constructionDetailShowsItsFieldsAndSendsPhotosAsADeal() throws Exception {
        // One seeded deal plus two added gives three.
        addDeals("ev-003", "开始铣刨", "铣刨完毕");
        DetailConstructionEventActivity d = openRow("admin", 0, "ev-003", DetailConstructionEventActivity.class);
        View head = ((RecyclerView) d.findViewById(R.id.recycler_view)).getChildAt(0);
        // Construction headers show a pile range, and most fields carry a label prefix in the
        // shown text.
        assertEquals("K150+0 至 K152+500", text(head, R.id.tv_event_pile));
        assertEquals("计划开始时间：" + day(-2) + " 08:00:00", text(head, R.id.tv_begin_time));
        assertEquals("计划结束时间：" + day(5) + " 18:00:00", text(head, R.id.tv_end_time));
        assertEquals("广东路桥养护公司", text(head, R.id.tv_department));
        assertEquals("现场负责人：王强", text(head, R.id.tv_header));
        assertEquals("联系电话：13900139001", text(head, R.id.tv_phone));
        assertEquals("主线施工", text(head, R.id.tv_road_type));
        assertEquals(Arrays.asList("施工开始，已摆放锥桶", "开始铣刨", "铣刨完毕"), shownDeals(d));

        pickPhoto(d);
        // Three deals plus the upload gives four, and the new one sits at index 3.
        waitFor(() -> stored("events", "incidentUID", "ev-003").getJSONArray("eventDealList").size() == 4);
        waitForQuiet();
        assertEquals(Arrays.asList("施工开始，已摆放锥桶", "开始铣刨", "铣刨完毕", ""), shownDeals(d));
        JSONObject sent = stored("events", "incidentUID", "ev-003").getJSONArray("eventDealList").getJSONObject(3);
        assertNotNull(Backend.uploadedFile(sent.getJSONArray("picturePath").getString(0)));
        assertEquals(View.VISIBLE, dealRow(d, 3).findViewById(R.id.img_1).getVisibility());
    }

    @Test
    public void historyDetailOfAnAccidentAndOfAConstruction() {
        // Page 1 of the event tab holds history rows, which cover both accidents and
        // constructions.
        DetailHistoryEventActivity d = openRow("admin", 1, "hist-001", DetailHistoryEventActivity.class);
        View head = ((RecyclerView) d.findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("事故事件", text(head, R.id.tv_event_type));
        assertEquals("K130+600", text(head, R.id.tv_event_pile));
        assertEquals("2017-05-12 16:05:00", text(head, R.id.tv_end_time));
        assertEquals(d.getString(R.string.direction_gz), text(head, R.id.tv_direction));
        // An accident's history hides the construction block.
        assertEquals(View.GONE, head.findViewById(R.id.layout_construction_content).getVisibility());
        assertEquals(Arrays.asList("事故车辆已拖离"), shownDeals(d));

        row(list, "hist-002").performClick();
        DetailHistoryEventActivity c = follow(main, DetailHistoryEventActivity.class);
        waitForQuiet();
        View head2 = ((RecyclerView) c.findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("施工事件", text(head2, R.id.tv_event_type));
        assertEquals("K175桥梁伸缩缝维修", text(head2, R.id.tv_content));
        assertEquals("现场负责人：王强", text(head2, R.id.tv_header));
        assertEquals(day(-10) + " 17:30:00", text(head2, R.id.tv_end_time));
        assertEquals(Arrays.asList("施工完毕，已撤场"), shownDeals(c));
    }

    @Test
    public void historyDetailOfAnOtherEventZoomsToItsPoint() {
        // Here the history row is of another kind, and its zoom still passes the stored latitude
        // through the sticky event.
        DetailHistoryEventActivity d = openRow("admin", 1, "hist-003", DetailHistoryEventActivity.class);
        d.findViewById(R.id.btn_zoom).performClick();
        started(d, MapZoomActivity.class);
        LatLng point = EventBus.getDefault().getStickyEvent(EventZoomMap.class).getLatLng();
        assertEquals(stored("events", "incidentUID", "hist-003").getDoubleValue("latitude"), point.latitude, 1e-9);
    }

    @Test
    public void tollEventDetailShowsItsFieldsAndPictures() {
        DetailTollEventActivity d = openRow("admin", 2, "te-001", DetailTollEventActivity.class);
        // The toll detail is not a list, so its fields are read from the decor view.
        View v = d.getWindow().getDecorView();
        assertEquals("英德收费站", text(v, R.id.tv_station_name));
        assertEquals("设备故障", text(v, R.id.tv_event_type));
        assertEquals("值班站长：李娜", text(v, R.id.tv_manager));
        assertEquals("发生时间：" + day(-1) + " 10:20:00", text(v, R.id.tv_time));
        assertEquals("3号车道栏杆机故障", text(v, R.id.tv_event_detail));
        ViewGroup pictures = d.findViewById(R.id.ll_container);
        // One picture view is expected for the single stored picture.
        assertEquals(1, pictures.getChildCount());
        pictures.getChildAt(0).performClick();
        assertEquals(Arrays.asList(Backend.FILE_URL + "te-001.jpg"),
                started(d, ImageBrowseActivity.class).getStringArrayListExtra("imageList"));
    }

    @Test
    public void stationTollDataShowsThePickedMonth() {
        // Adds a copy of charge ch-001 dated the 15th of last month. The year-month format
        // "%tY-%<tm" gives a key like 2024-03 for testing prefixes.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        String lastMonth = String.format("%tY-%<tm", c);
        JSONObject old = stored("tollCharges", "chargeUID", "ch-001").clone();
        old.put("chargeUID", "ch-old");
        old.put("chargeDate", lastMonth + "-15");
        old.put("exportTrafficFlow", 1000);
        Backend.store().getJSONArray("tollCharges").add(old);
        StationTollDataDetailActivity d = openRow("admin", 3, "ts-001", StationTollDataDetailActivity.class);
        assertEquals("英德收费站", text(d.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView days = d.findViewById(R.id.recycler_view);
        List<String> thisMonth = new ArrayList<>();
        // Only the seed days that fall in the current month show at first. For example, on the 1st
        // of a month both day(-2) and day(-1) are in last month, so zero rows are expected.
        for (String day : new String[]{day(-2), day(-1)}) {
            if (day.startsWith(String.format("%tY-%<tm", Calendar.getInstance()))) thisMonth.add(day);
        }
        assertEquals(thisMonth.size(), EventListTest.rows(days).size());

        ((Spinner) d.findViewById(R.id.spi_date)).setSelection(1);
        waitFor(() -> EventListTest.rows(days).size() == 1 + (2 - thisMonth.size()));
        waitForQuiet();
        days.scrollToPosition(0);
        idle();
        // The added row is expected at position 0 of last month's list.
        assertEquals(lastMonth + "-15", text(days.findViewHolderForAdapterPosition(0).itemView, R.id.text_date));
    }

    // the deal and expandable views on their own

    @Test
    public void dealPhotoItemShowsEachPhotoOfADealAndNamesTheTappedOne() {
        DealPhotoItem item = new DealPhotoItem(RuntimeEnvironment.getApplication());
        // A one-element array lets the lambda record the tapped position.
        int[] tapped = {-1};
        item.setOnImgClickListener((position, pictures) -> tapped[0] = position);
        EventDeal deal = new EventDeal();
        deal.setDealTime(Calendar.getInstance().getTime());
        deal.setUpdateUserName("张伟");
        deal.setPicturePath(Arrays.asList(Backend.FILE_URL + "deal-001.jpg", Backend.FILE_URL + "deal-002.jpg"));
        item.setEventDealList(Arrays.asList(deal));
        // One deal yields one child, whose photo container gets one view per picture path: two
        // here.
        ViewGroup photos = item.getChildAt(0).findViewById(R.id.layout_photo_container);
        assertEquals(2, photos.getChildCount());
        photos.getChildAt(1).performClick();
        assertEquals(1, tapped[0]);
    }

    @Test
    public void expandableLayoutGivenNewViewsKeepsOneButtonAndOpensToTheirHeight() {
        // setData runs twice, with 3 and then 5 rows, to check that the second call does not add a
        // second toggle button.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ExpandableLinearLayout layout = new ExpandableLinearLayout(host);
        host.setContentView(layout);
        layout.setData(rows(host, 3));
        idle();
        layout.setData(rows(host, 5));
        idle();
        List<Button> buttons = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof Button) buttons.add((Button) layout.getChildAt(i));
        }
        assertEquals(1, buttons.size());
        // The section at child 1 starts collapsed at height 0.
        View section = layout.getChildAt(1);
        assertEquals(0, section.getHeight());
        buttons.get(0).performClick();
        // Advancing the main looper by 500 ms lets the opening run to the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // With 5 rows given, the opened height is expected to be three 40 px rows, 120 px.
        assertEquals(3 * 40, section.getHeight());
        assertEquals("收起来", buttons.get(0).getText().toString());
    }

    /** Rows 40 px tall; the layout leaves the last one out. */
    private static List<View> rows(Activity host, int count) {
        // Each row is a fresh View with full width and a fixed 40 px height, so the expected
        // heights are simple multiples of 40.
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View row = new View(host);
            row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 40));
            rows.add(row);
        }
        return rows;
    }
}
