/*
 * Robolectric tests of the motorway-watch tab and the screens it reaches, run against the
 * in-process Backend after a login from AppTestBase. Most tests open a screen, take the intent it
 * started through started and open or control the next screen from that intent, so each step
 * depends on the one before. Rows of RecyclerViews are measured and laid out by hand in row before
 * use, and map content is read through overlays. Store rows are edited in place before the fetch
 * that should see them; a few tests stop Backend or clear its call log to check error and cache
 * paths.
 */
package com.bravivo.lggs.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.bravivo.lggs.AppTestBase;
import com.bravivo.lggs.Navigator;
import com.bravivo.lggs.R;
import com.bravivo.lggs.dialogs.DeviceListCMSDialog;
import com.bravivo.lggs.model.DeviceBaseModel;
import com.bravivo.lggs.model.EventInfoModel;
import com.bravivo.lggs.ui.activity.MapZoomActivity;
import com.bravivo.lggs.ui.activity.car.CarDetailActivity;
import com.bravivo.lggs.ui.activity.event.DetailAccidentEventActivity;
import com.bravivo.lggs.ui.activity.event.DetailConstructionEventActivity;
import com.bravivo.lggs.ui.activity.expresswaywatch.DetailCameraActivity;
import com.bravivo.lggs.ui.activity.expresswaywatch.DeviceListCMSActivity;
import com.bravivo.lggs.ui.activity.expresswaywatch.DeviceListCOActivity;
import com.bravivo.lggs.ui.activity.expresswaywatch.DeviceListCameraActivity;
import com.bravivo.lggs.ui.activity.expresswaywatch.DeviceListPickupActivity;
import com.bravivo.lggs.ui.activity.expresswaywatch.DeviceListVDActivity;
import com.bravivo.lggs.ui.activity.expresswaywatch.FacilityCheckActivity;
import com.bravivo.lggs.ui.activity.expresswaywatch.FacilityWatchActivity;
import com.bravivo.lggs.ui.activity.expresswaywatch.NorthLineActivity;
import com.bravivo.lggs.ui.activity.expresswaywatch.SouthLineActivity;
import com.bravivo.lggs.ui.activity.expresswaywatch.StationDetailActivity;
import com.bravivo.lggs.ui.activity.offlinemap.OfflineMapActivity;
import com.bravivo.lggs.ui.activity.user.MineActivity;
import com.bravivo.lggs.ui.fragment.home.CarControlFragment;
import com.bravivo.lggs.ui.fragment.home.MotorwayWatchFragment;
import com.bravivo.lggs.utils.SPUtil;
import com.jude.rollviewpager.RollPagerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The motorway-watch tab and the screens it reaches: facilities, toll stations, cameras, boards, zoom and offline maps. */
public class WatchTest extends AppTestBase {

    /**
     * Searches the home activity's fragments without selecting a tab, so the watch fragment is
     * found only if the manager already holds it.
     */
    private static MotorwayWatchFragment watch(Activity main) {
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MotorwayWatchFragment) {
                return (MotorwayWatchFragment) f;
            }
        }
        throw new AssertionError("no watch tab");
    }

    /** The markers the screen added to the given map that carry an object, as the map holds them. */
    private static List<Marker> objectMarkers(View map) {
        List<Marker> out = new ArrayList<>();
        for (Object o : overlays(map)) {
            // Markers without an object are the pile markers counted separately in the overview
            // test; only markers carrying a model are kept here.
            if (o instanceof Marker && ((Marker) o).getObject() != null) {
                out.add((Marker) o);
            }
        }
        return out;
    }

    private static Marker eventMarker(Activity main, String incidentUID) {
        for (Marker m : objectMarkers(main.findViewById(R.id.map_view))) {
            // Every object marker on the home map is taken to carry an EventInfoModel; a marker
            // with any other object would fail this cast.
            if (incidentUID.equals(((EventInfoModel) m.getObject()).getIncidentUID())) {
                return m;
            }
        }
        throw new AssertionError("no marker for " + incidentUID);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int currentEvents() {
        int n = 0;
        for (Object o : Backend.store().getJSONArray("events")) {
            JSONObject e = (JSONObject) o;
            // An event counts as current when its state is not 3 and it has no actualEndTime; this
            // is the number the app's label and markers are checked against.
            if (e.getIntValue("state") != 3 && e.getString("actualEndTime") == null) {
                n++;
            }
        }
        return n;
    }

    /** Home after the start-up sync, with the watch tab's events loaded. */
    private Activity watchLoaded(String user) {
        Activity main = logIn(user, "123456");
        // The home screen has loaded its events once the label reads the store's current count
        // formatted with R.string.event_count.
        waitFor(() -> text(main, R.id.tv_event_num).equals(main.getString(R.string.event_count, currentEvents())));
        waitForQuiet();
        return main;
    }

    @Test
    public void overviewMapShowsCurrentEventsAndOpensTheirDetail() {
        Activity main = watchLoaded("admin");
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_power).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_power).getVisibility());
        // One object marker per current event.
        assertEquals(currentEvents(), objectMarkers(main.findViewById(R.id.map_view)).size());
        int piles = 0, lines = 0;
        for (Object o : overlays(main.findViewById(R.id.map_view))) {
            // A marker without an object counts as a pile; every polyline counts as a road line.
            // The seeded data gives 7 piles and one line per stored road.
            piles += o instanceof Marker && ((Marker) o).getObject() == null ? 1 : 0;
            lines += o instanceof Polyline ? 1 : 0;
        }
        assertEquals(7, piles);
        assertEquals(Backend.store().getJSONArray("roads").size(), lines);

        MotorwayWatchFragment watch = watch(main);
        Marker building = eventMarker(main, "ev-003");
        // onMarkerClick returns true for an event marker.
        assertTrue(watch.onMarkerClick(building));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_bottom_content).getVisibility());
        assertEquals(main.getString(R.string.event_type_construction), text(main, R.id.tv_event_type));
        assertEquals("K150+0 至 K152+500", text(main, R.id.tv_event_pile));
        // Tapping the panel starts the detail screen for the event's type, with its UID in
        // EXTRA_EVENT_UID.
        main.findViewById(R.id.rl_bottom_content).performClick();
        assertEquals("ev-003", started(main, DetailConstructionEventActivity.class).getStringExtra("EXTRA_EVENT_UID"));

        idle();
        watch.onMarkerClick(eventMarker(main, "ev-002"));
        assertEquals(main.getString(R.string.event_type_accident), text(main, R.id.tv_event_type));
        main.findViewById(R.id.rl_bottom_content).performClick();
        assertEquals("ev-002", started(main, DetailAccidentEventActivity.class).getStringExtra("EXTRA_EVENT_UID"));

        // null is passed as the position, and hiding the panel does not need it.
        watch.onMapClick(null);
        assertEquals(View.GONE, main.findViewById(R.id.rl_bottom_content).getVisibility());
        idle();
        main.findViewById(R.id.btn_zoom_big).performClick();
        idle();
        main.findViewById(R.id.btn_zoom_small).performClick();
        idle();
        // Tapping the event count switches the home screen to the event tab.
        main.findViewById(R.id.tv_event_num).performClick();
        idle();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_event)).isChecked());
    }

    /**
     * One tap of 50 ms; two calls 150 ms apart make up the double tap.
     */
    private static void tap(View v, long at) {
        v.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void doubleTapOnTheWatchTabReloadsTheEvents() {
        Activity main = watchLoaded("admin");
        JSONObject ended = Backend.store().getJSONArray("events").getJSONObject(0);
        // State 3 means the first event is no longer current, so after the reload both the label
        // and the markers must count one fewer.
        ended.put("state", 3);
        View tab = main.findViewById(R.id.rb_watch);
        long now = SystemClock.uptimeMillis();
        tap(tab, now);
        tap(tab, now + 150);
        waitFor(() -> main.getString(R.string.toast_refresh_success).equals(lastToast()));
        assertEquals(main.getString(R.string.event_count, currentEvents()), text(main, R.id.tv_event_num));
        assertEquals(currentEvents(), objectMarkers(main.findViewById(R.id.map_view)).size());
    }

    /** The row at a position of a list, scrolled to and laid out as the screen shows it. */
    private static View row(RecyclerView list, int position) {
        // Scrolls, runs the looper, then measures and lays the list out at exactly 480 by 800, so
        // the holder for the position is attached; RecyclerView finds holders only for laid-out
        // rows.
        list.scrollToPosition(position);
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** A finger tap on a row, for lists that read taps from the touch stream. */
    private static void touchRow(RecyclerView list, int position) {
        View v = row(list, position);
        // The row's centre in the list's own coordinates, so the list's touch handling maps the
        // event onto that row.
        float x = v.getLeft() + v.getWidth() / 2f, y = v.getTop() + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The screen the given one started last, past the host's permission requests. */
    private static Intent started(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Intents without a component, such as permission requests, are skipped; if the queue runs
        // out, next becomes null and the call on it throws.
        while (next.getComponent() == null) {
            next = shadowOf(from).getNextStartedActivity();
        }
        // The last intent with a component must name the expected screen.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The facility screen of the default road, opened from the watch tab's facility button. */
    private ActivityController<FacilityWatchActivity> facilityWatch() {
        Activity main = watchLoaded("admin");
        main.findViewById(R.id.btn_facility).performClick();
        // Returns the controller, not the activity, so a hub click can deliver its intent to the
        // same instance with newIntent.
        return control(FacilityWatchActivity.class, started(main, FacilityWatchActivity.class));
    }

    private static JSONObject device(String uid) {
        for (Object o : Backend.store().getJSONArray("devices")) {
            if (uid.equals(((JSONObject) o).getString("deviceUID"))) {
                return (JSONObject) o;
            }
        }
        throw new AssertionError(uid);
    }

    @Test
    public void facilityWatchShowsTheRoadAndOpensStationsDevicesAndCrossings() {
        ActivityController<FacilityWatchActivity> controller = facilityWatch();
        FacilityWatchActivity facility = controller.get();
        assertEquals("广乐高速", text(facility, R.id.tv_title));
        RecyclerView list = facility.findViewById(R.id.recycler_facility);
        // Seven rows for the default road; row 1 is its first toll station.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("英德收费站", rowText(list, 1, R.id.btn_station_name));

        row(list, 1).findViewById(R.id.btn_station_name).performClick();
        StationDetailActivity station = open(StationDetailActivity.class, started(facility, StationDetailActivity.class));
        waitFor(() -> text(station, R.id.tv_toll_name).equals("英德收费站"));

        idle();
        row(list, 0).findViewById(R.id.btn_board_left).performClick();
        Intent boards = started(facility, DeviceListCMSActivity.class);
        // The board list is passed as parcelable DeviceBaseModels, with cms-001 first.
        assertEquals("cms-001", ((DeviceBaseModel) boards.getParcelableArrayListExtra("EXTRA_BOARD_LIST").get(0)).getDeviceUID());
        idle();
        row(list, 0).findViewById(R.id.btn_camera_right).performClick();
        Intent cameras = started(facility, DeviceListCameraActivity.class);
        // The right camera button passes direction 2; the facility check's left button passes 1.
        assertEquals(2, cameras.getIntExtra("direction", 0));
        assertEquals("cam-002", ((DeviceBaseModel) cameras.getParcelableArrayListExtra("EXTRA_CAMERA_LIST").get(0)).getDeviceUID());

        idle();
        assertEquals("002", rowText(list, 2, R.id.btn_left_hub));
        row(list, 2).findViewById(R.id.btn_left_hub).performClick();
        // The hub click starts FacilityWatchActivity for road 002; delivering it by newIntent to
        // the same instance reloads it with that road's title and two rows.
        controller.newIntent(started(facility, FacilityWatchActivity.class));
        idle();
        assertEquals("韶赣北连线", text(facility, R.id.tv_title));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void hubWhoseCrossingIsNotInUseSaysSo() {
        // The fifth merge of the first road; its first relation is marked not in use before the
        // screen loads.
        JSONObject hub = Backend.store().getJSONArray("roads").getJSONObject(0).getJSONArray("merges").getJSONObject(4);
        hub.getJSONArray("relations").getJSONObject(0).put("isUse", 0);
        FacilityWatchActivity facility = facilityWatch().get();
        RecyclerView list = facility.findViewById(R.id.recycler_facility);
        row(list, 4).findViewById(R.id.btn_right_hub).performClick();
        assertEquals("无此路线数据", lastToast());
        // Drains every started intent; none may be another facility screen.
        for (Intent next; (next = shadowOf(facility).getNextStartedActivity()) != null; ) {
            assertFalse(FacilityWatchActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName()));
        }
    }

    /** The first station's detail, opened from the facility list. */
    private StationDetailActivity stationDetail() {
        FacilityWatchActivity facility = facilityWatch().get();
        row(facility.findViewById(R.id.recycler_facility), 1).findViewById(R.id.btn_station_name).performClick();
        StationDetailActivity station = open(StationDetailActivity.class, started(facility, StationDetailActivity.class));
        waitFor(() -> text(station, R.id.tv_toll_name).equals("英德收费站"));
        return station;
    }

    @Test
    public void stationDetailShowsTheStationAndStepsToItsNeighbours() {
        StationDetailActivity station = stationDetail();
        // The pile text is R.string.detail_pile_distance filled with K120 and 500.
        assertEquals(station.getString(R.string.detail_pile_distance, "K120", 500), text(station, R.id.tv_pile));
        assertEquals(station.getString(R.string.detail_entrance, 4), text(station, R.id.tv_entrance));
        assertEquals(station.getString(R.string.detail_exit, 6), text(station, R.id.tv_exit));
        assertEquals(station.getString(R.string.detail_etc_entrance, 2), text(station, R.id.tv_etc_entrance));
        assertEquals(station.getString(R.string.detail_etc_exit, 2), text(station, R.id.tv_etc_exit));
        assertEquals(station.getString(R.string.detail_header_name, "李娜"), text(station, R.id.tv_station_header));
        assertEquals(station.getString(R.string.detail_header_phone, "13800138002"), text(station, R.id.tv_phone));
        assertEquals(View.VISIBLE, station.findViewById(R.id.roll_pager_view).getVisibility());
        // RollPagerView's first child is its ViewPager; an adapter count of 2 means two station
        // pictures.
        assertEquals(2, ((ViewPager) ((RollPagerView) station.findViewById(R.id.roll_pager_view)).getChildAt(0)).getAdapter().getCount());

        Button next = station.findViewById(R.id.btn_down_station);
        assertEquals("韶关收费站", next.getText().toString());
        next.performClick();
        waitFor(() -> text(station, R.id.tv_toll_name).equals("韶关收费站"));
        // After one step down the former station becomes the up neighbour.
        assertEquals("英德收费站", ((Button) station.findViewById(R.id.btn_up_station)).getText().toString());
        idle();
        // A second step reaches the last station, which has no pictures and no further down
        // neighbour.
        next.performClick();
        waitFor(() -> text(station, R.id.tv_toll_name).equals("乐昌收费站"));
        assertEquals(View.VISIBLE, station.findViewById(R.id.tv_no_pic).getVisibility());
        assertEquals(View.GONE, next.getVisibility());

        idle();
        station.findViewById(R.id.btn_zoom).performClick();
        MapZoomActivity zoom = open(MapZoomActivity.class, started(station, MapZoomActivity.class));
        // The zoom screen puts a marker titled with the station's name.
        assertTrue(titles(zoom).contains("乐昌收费站"));
    }

    /** The titles of the markers on a screen's map. */
    private static List<String> titles(Activity screen) {
        List<String> out = new ArrayList<>();
        for (Object o : overlays(screen.findViewById(R.id.map_view))) {
            if (o instanceof Marker) {
                out.add(((Marker) o).getTitle());
            }
        }
        return out;
    }

    @Test
    public void stationCamerasAreGroupedAndOpenTheirDetail() {
        StationDetailActivity station = stationDetail();
        station.findViewById(R.id.btn_pickup).performClick();
        DeviceListPickupActivity pickup = open(DeviceListPickupActivity.class, started(station, DeviceListPickupActivity.class));
        RecyclerView list = pickup.findViewById(R.id.recycler_common);
        waitFor(() -> list.getAdapter() != null);
        // Four rows: a header for each of two camera groups, each followed by its one camera.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("广场", rowText(list, 0, R.id.header));
        assertEquals("英德收费站广场摄像机", rowText(list, 1, R.id.tv_pile));
        assertEquals("岗亭", rowText(list, 2, R.id.header));
        assertEquals("英德收费站岗亭摄像机", rowText(list, 3, R.id.tv_pile));

        // The second group's camera row starts the camera detail.
        row(list, 3).performClick();
        Intent next = started(pickup, DetailCameraActivity.class);
        assertEquals(100, next.getIntExtra("EXTRA_PICKUP_TYPE", 0));
        DetailCameraActivity camera = open(DetailCameraActivity.class, next);
        assertEquals("英德收费站岗亭摄像机", text(camera, R.id.tv_pile));
        RecyclerView pictures = camera.findViewById(R.id.recycler_view);
        // The camera detail fetches its own pictures; one is loaded.
        waitFor(() -> pictures.getAdapter().getItemCount() == 1);
    }

    /** The camera list of the first section's up or down side, opened from the facility list. */
    private DeviceListCameraActivity cameraList(int button) {
        FacilityWatchActivity facility = facilityWatch().get();
        row(facility.findViewById(R.id.recycler_facility), 0).findViewById(button).performClick();
        return open(DeviceListCameraActivity.class, started(facility, DeviceListCameraActivity.class));
    }

    @Test
    public void cameraListShowsPilesAndOpensTheCamera() {
        DeviceListCameraActivity cameras = cameraList(R.id.btn_camera_right);
        RecyclerView list = cameras.findViewById(R.id.recycler_common);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("K118+600", rowText(list, 0, R.id.tv_pile));
        assertEquals("湖南方向", rowText(list, 0, R.id.tv_direction));
        // This list reads taps from the touch stream, so touchRow is used in place of
        // performClick.
        touchRow(list, 0);
        DetailCameraActivity camera = open(DetailCameraActivity.class, started(cameras, DetailCameraActivity.class));
        assertEquals("K118+600", text(camera, R.id.tv_pile));
    }

    @Test
    public void cameraDetailShowsNeighboursAndLatestPicturesAndRefreshes() {
        DeviceListCameraActivity cameras = cameraList(R.id.btn_camera_left);
        touchRow(cameras.findViewById(R.id.recycler_common), 0);
        DetailCameraActivity camera = open(DetailCameraActivity.class, started(cameras, DetailCameraActivity.class));
        assertEquals("K100+200", text(camera, R.id.tv_pile));
        assertEquals("广州方向", text(camera, R.id.tv_direction));
        RecyclerView pictures = camera.findViewById(R.id.recycler_view);
        waitFor(() -> pictures.getAdapter().getItemCount() == 3);
        // Pictures are listed newest first, by the time read from each picture's file name.
        assertEquals("2024-03-01 08:30:00", rowText(pictures, 0, R.id.tv_time));
        assertEquals("2024-03-01 08:20:00", rowText(pictures, 2, R.id.tv_time));
        // The first camera on this side has no up neighbour, so that link is hidden.
        assertEquals(View.GONE, camera.findViewById(R.id.tv_up_camera).getVisibility());
        assertEquals("K120+500", text(camera, R.id.tv_down_camera));

        // A newer picture is put at the head of the device's list so the refresh has something to
        // add.
        device("cam-001").getJSONObject("data").getJSONArray("VideoPictures").add(0, Backend.FILE_URL + "cam-001=20240301083500.jpg");
        ((SwipeRefreshLayout) camera.findViewById(R.id.swipe_refresh)).setRefreshing(true);
        // The layout is set refreshing before onRefresh is called directly, as a pull gesture
        // would leave it.
        camera.onRefresh();
        waitFor(() -> pictures.getAdapter().getItemCount() == 4);
        // The new picture's time is shown first, the one taken from the part of its file name
        // after '='.
        assertEquals("2024-03-01 08:35:00", rowText(pictures, 0, R.id.tv_time));

        camera.findViewById(R.id.btn_traffic).performClick();
        // The traffic button stores isTraffic as true in SPUtil.
        assertTrue(SPUtil.getBoolean(camera, "isTraffic", false));
        idle();
        camera.findViewById(R.id.btn_zoom).performClick();
        MapZoomActivity zoom = open(MapZoomActivity.class, started(camera, MapZoomActivity.class));
        // The zoom map titles the camera's marker with its formatted pile.
        assertTrue(titles(zoom).contains(camera.getString(R.string.detail_pile_distance, "K100", 200)));
        camera.findViewById(R.id.tv_down_camera).performClick();
        // Tapping the down neighbour switches this same screen to that camera, and the former one
        // becomes its up neighbour.
        assertEquals("K120+500", text(camera, R.id.tv_pile));
        assertEquals("K100+200", text(camera, R.id.tv_up_camera));
    }

    /** The board list of the first section's up side, opened from the facility list. */
    private DeviceListCMSActivity boardList() {
        FacilityWatchActivity facility = facilityWatch().get();
        row(facility.findViewById(R.id.recycler_facility), 0).findViewById(R.id.btn_board_left).performClick();
        return open(DeviceListCMSActivity.class, started(facility, DeviceListCMSActivity.class));
    }

    @Test
    public void boardListShowsABoardsTexts() {
        DeviceListCMSActivity boards = boardList();
        RecyclerView list = boards.findViewById(R.id.recycler_common);
        assertEquals("K110+0", rowText(list, 0, R.id.tv_pile));
        row(list, 0).performClick();
        // A row tap shows the board's dialog once its data is fetched, so the wait is on the
        // dialog's type.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DeviceListCMSDialog);
        RecyclerView texts = ShadowDialog.getLatestDialog().findViewById(R.id.rv_cms_dialog);
        assertEquals(2, texts.getAdapter().getItemCount());
        // One row per board text, two in all.
        assertEquals("前方施工 减速慢行", rowText(texts, 0, R.id.tv_cms_dialog));
    }

    @Test
    public void boardWithoutDataSaysSo() {
        // Removing the device's data leaves the board without details, which the list reports as a
        // toast.
        device("cms-001").remove("data");
        DeviceListCMSActivity boards = boardList();
        row(boards.findViewById(R.id.recycler_common), 0).performClick();
        waitFor(() -> "暂无详情信息".equals(lastToast()));
    }

    /**
     * Logs in first, then opens the given list screen with one device parsed from its stored JSON
     * into a DeviceBaseModel and passed under EXTRA_VD_LIST.
     */
    private <T extends Activity> T deviceList(Class<T> screen, String uid) {
        logIn("admin", "123456");
        ArrayList<DeviceBaseModel> devices = new ArrayList<>();
        devices.add(JSON.parseObject(device(uid).toJSONString(), DeviceBaseModel.class));
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putParcelableArrayListExtra("EXTRA_VD_LIST", devices));
    }

    @Test
    public void coAndVehicleDetectorListsShowTheDevicesData() {
        DeviceListCOActivity co = deviceList(DeviceListCOActivity.class, "covi-001");
        row(co.findViewById(R.id.recycler_common), 0).performClick();
        // The CO device's row shows a MaterialDialog whose content joins the CO and VI values on
        // two lines.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && "CO数据：12.3\nV I数据：850.0".equals(
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString()));

        // The vehicle-detector list is opened from the CO screen with the same extra key.
        DeviceListVDActivity vd = open(DeviceListVDActivity.class, new Intent(co, DeviceListVDActivity.class)
                .putParcelableArrayListExtra("EXTRA_VD_LIST", new ArrayList<>(Collections.singletonList(
                        JSON.parseObject(device("vd-001").toJSONString(), DeviceBaseModel.class)))));
        row(vd.findViewById(R.id.recycler_common), 0).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems() != null);
        List<CharSequence> lanes = ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems();
        assertEquals(3, lanes.size());
        // One dialog item per lane; the first begins with lane, speed, flow and occupancy on
        // separate lines.
        assertTrue(lanes.get(0).toString().startsWith("车道：1\n车速：95\n车流量：120\n占有率：12.5"));
    }

    /** The city list of the offline-map page (0 所有城市, 1 下载管理). */
    private static RecyclerView offlinePage(Activity offline, int page) {
        // The page index is the fragment's position in the manager's list, so this relies on the
        // two pages being added in that order.
        return ((AppCompatActivity) offline).getSupportFragmentManager().getFragments().get(page)
                .getView().findViewById(R.id.rv_offline_city);
    }

    @Test
    public void offlineMapListsProvincesAndStartsACityIntoTheDownloads() {
        Activity main = logIn("admin", "123456");
        main.findViewById(R.id.btn_mine).performClick();
        Activity mine = open(MineActivity.class, started(main, MineActivity.class));
        mine.findViewById(R.id.layout_offline_map).performClick();
        Activity offline = open(OfflineMapActivity.class, started(mine, OfflineMapActivity.class));
        RecyclerView cities = offlinePage(offline, 0);
        // More than 30 rows means the province headers and their cities have loaded.
        waitFor(() -> cities.getAdapter().getItemCount() > 30);
        assertEquals("安徽省", rowText(cities, 0, R.id.header));
        assertEquals("合肥市", rowText(cities, 1, R.id.tv_city_name));
        RecyclerView downloads = offlinePage(offline, 1);
        assertEquals(0, downloads.getAdapter().getItemCount());
        row(cities, 1).findViewById(R.id.btn_city_action).performClick();
        waitFor(() -> downloads.getAdapter().getItemCount() == 1);
        // The download ends in the error state, and the error toast names the city.
        waitFor(() -> rowText(downloads, 0, R.id.tv_city_state).equals(offline.getString(R.string.offline_map_state_error)));
        assertEquals("合肥市", rowText(downloads, 0, R.id.tv_city_name));
        assertEquals(offline.getString(R.string.offline_map_error, "合肥市"), lastToast());
    }

    /** The positions of the markers on a screen's map. */
    private static List<LatLng> positions(Activity screen) {
        List<LatLng> out = new ArrayList<>();
        for (Object o : overlays(screen.findViewById(R.id.map_view))) {
            if (o instanceof Marker) {
                out.add(((Marker) o).getPosition());
            }
        }
        return out;
    }

    /** Opens the detail of a current event from its marker's panel, waits for it, and its zoom button's map. */
    private ActivityController<MapZoomActivity> zoomedEvent(Activity main, String incidentUID, Class<? extends Activity> detailScreen) {
        // Taps the event's marker and then its panel, which starts the detail screen.
        watch(main).onMarkerClick(eventMarker(main, incidentUID));
        main.findViewById(R.id.rl_bottom_content).performClick();
        Activity detail = open(detailScreen, started(main, detailScreen));
        // The detail loads the event before its zoom button is used.
        waitForQuiet();
        detail.findViewById(R.id.btn_zoom).performClick();
        return control(MapZoomActivity.class, started(detail, MapZoomActivity.class));
    }

    @Test
    public void fullScreenMapShowsEventsAndCars() {
        Activity main = watchLoaded("admin");
        EventInfoModel building = (EventInfoModel) eventMarker(main, "ev-003").getObject();
        ActivityController<MapZoomActivity> zoomed = zoomedEvent(main, "ev-003", DetailConstructionEventActivity.class);
        MapZoomActivity zoom = zoomed.get();
        // The zoom map has a marker exactly at the event's position.
        assertTrue(positions(zoom).contains(new LatLng(building.getLatitude(), building.getLongitude())));
        zoom.findViewById(R.id.btn_zoom).performClick();
        // The zoom button on the zoom screen finishes it.
        assertTrue(zoom.isFinishing());
        // the host destroys a finished screen, which then leaves the bus (the served map can't be destroyed here)
        EventBus.getDefault().unregister(zoom);

        idle();
        EventInfoModel accident = (EventInfoModel) eventMarker(main, "ev-002").getObject();
        zoom = zoomedEvent(main, "ev-002", DetailAccidentEventActivity.class).get();
        assertTrue(positions(zoom).contains(new LatLng(accident.getLatitude(), accident.getLongitude())));

        ((RadioButton) main.findViewById(R.id.rb_car)).performClick();
        idle();
        // The last car-tab fragment found is kept; the loop doesn't stop at a match.
        Fragment carTab = null;
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof CarControlFragment) {
                carTab = f;
            }
        }
        View carMap = carTab.getView().findViewById(R.id.map_view);
        // The car tab's markers arrive after a fetch, so the wait is for the first object marker.
        waitFor(() -> !objectMarkers(carMap).isEmpty());
        Marker car = objectMarkers(carMap).get(0);
        ((CarControlFragment) carTab).onMarkerClick(car);
        carTab.getView().findViewById(R.id.layout_bottom_container).performClick();
        Activity detail = open(CarDetailActivity.class, started(main, CarDetailActivity.class));
        waitForQuiet();
        detail.findViewById(R.id.btn_zoom).performClick();
        zoom = open(MapZoomActivity.class, started(detail, MapZoomActivity.class));
        LatLng at = positions(zoom).get(0);
        // The zoom map's first marker is at the car's position, to within 1e-5 degrees.
        assertEquals(car.getPosition().latitude, at.latitude, 1e-5);
        assertEquals(car.getPosition().longitude, at.longitude, 1e-5);
    }

    /** The facility check of road 001, started as Navigator.navigateToFacility starts it, with its list loaded. */
    private Activity facilityCheck(Activity main) {
        // Started through the same Navigator call the app uses, not through a view.
        Navigator.INSTANCE.navigateToFacility(main);
        Activity check = open(FacilityCheckActivity.class, started(main, FacilityCheckActivity.class));
        RecyclerView list = check.findViewById(R.id.rv_facility_check);
        // The list is loaded once its adapter holds the five stations of road 001.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        return check;
    }

    @Test
    public void facilityCheckListsTheRoadsStationsAndOpensTheirScreens() {
        Activity check = facilityCheck(watchLoaded("admin"));
        RecyclerView list = check.findViewById(R.id.rv_facility_check);
        assertEquals("英德收费站", rowText(list, 0, R.id.btn_station_name));
        assertEquals("乳源东收费站", rowText(list, 1, R.id.btn_station_name));

        row(list, 1).findViewById(R.id.btn_station_name).performClick();
        StationDetailActivity station = open(StationDetailActivity.class, started(check, StationDetailActivity.class));
        waitFor(() -> text(station, R.id.tv_toll_name).equals("乳源东收费站"));
        assertEquals("英德收费站", ((Button) station.findViewById(R.id.btn_up_station)).getText().toString());
        // Neighbours are taken from the road's station order on both sides.
        assertEquals("韶关收费站", ((Button) station.findViewById(R.id.btn_down_station)).getText().toString());

        idle();
        row(list, 1).findViewById(R.id.btn_camera_left).performClick();
        Intent next = started(check, DeviceListCameraActivity.class);
        // The left camera button passes direction 1.
        assertEquals(1, next.getIntExtra("direction", 0));
        RecyclerView cameras = open(DeviceListCameraActivity.class, next).findViewById(R.id.recycler_common);
        assertEquals("K152+0", rowText(cameras, 0, R.id.tv_pile));
        idle();
        row(list, 1).findViewById(R.id.btn_board_right).performClick();
        RecyclerView boards = open(DeviceListCMSActivity.class, started(check, DeviceListCMSActivity.class)).findViewById(R.id.recycler_common);
        assertEquals("K160+300", rowText(boards, 0, R.id.tv_pile));
    }

    @Test
    public void northAndSouthLinesShowTheLinkRoadsStations() {
        Activity check = facilityCheck(watchLoaded("admin"));
        RecyclerView list = check.findViewById(R.id.rv_facility_check);
        // Only rows with a link road show the north-line button; the first row has none.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.btn_north_line).getVisibility());
        row(list, 1).findViewById(R.id.btn_north_line).performClick();
        Activity north = open(NorthLineActivity.class, started(check, NorthLineActivity.class));
        assertEquals(north.getString(R.string.title_north_line), text(north, R.id.tv_title));
        assertEquals("大桥收费站", rowText(north.findViewById(R.id.rv_facility_check), 0, R.id.btn_station_name));
        idle();
        row(list, 3).findViewById(R.id.btn_south_line).performClick();
        Activity south = open(SouthLineActivity.class, started(check, SouthLineActivity.class));
        assertEquals("长来收费站", rowText(south.findViewById(R.id.rv_facility_check), 0, R.id.btn_station_name));
    }

    @Test
    public void facilityCheckWithNoChangeShowsTheKeptList() {
        Activity main = watchLoaded("admin");
        facilityCheck(main);
        // The station is renamed and the call log cleared before the second check is opened.
        Backend.store().getJSONArray("tollStations").getJSONObject(3).put("tollStationName", "乳源收费站");
        Backend.calls.clear();
        Activity again = facilityCheck(main);
        // The road info is fetched again, yet the kept list with the old name is shown.
        assertEquals("乳源东收费站", rowText(again.findViewById(R.id.rv_facility_check), 1, R.id.btn_station_name));
        assertTrue(Backend.calls.contains("GetAllHighWayRoadInfo"));
    }

    @Test
    public void userWithoutP01SeesTheNoPermissionText() {
        // The second user keeps P02 and P04 but loses P01.
        Backend.store().getJSONArray("users").getJSONObject(1).put("permissions", "P02,P04,");
        Activity main = logIn("guest", "123456");
        // Without P01 the home screen shows the text rather than the watch layout.
        waitFor(() -> main.findViewById(R.id.tv_power).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.rl_power).getVisibility());
    }

    @Test
    public void cameraWhosePicturesAreGoneShowsNone() {
        DeviceListCameraActivity cameras = cameraList(R.id.btn_camera_left);
        touchRow(cameras.findViewById(R.id.recycler_common), 0);
        DetailCameraActivity camera = open(DetailCameraActivity.class, started(cameras, DetailCameraActivity.class));
        RecyclerView pictures = camera.findViewById(R.id.recycler_view);
        waitFor(() -> pictures.getAdapter().getItemCount() == 3);
        // Lays out the first picture row so the list has children before the empty refresh.
        row(pictures, 0);
        device("cam-001").getJSONObject("data").getJSONArray("VideoPictures").clear();
        camera.onRefresh();
        waitFor(() -> pictures.getAdapter().getItemCount() == 0);
        pictures.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pictures.layout(0, 0, 480, 800);
        idle();
        // After the empty refresh and a fresh layout no picture rows remain.
        assertEquals(0, pictures.getChildCount());
    }

    @Test
    public void stationCamerasWithoutTheServerSaySo() {
        Activity main = logIn("admin", "123456");
        waitForQuiet();
        // Stopped after the start-up sync, so screens can open from cached data while the pickup
        // list's fetch fails with a network error toast.
        Backend.stop();
        main.findViewById(R.id.btn_facility).performClick();
        FacilityWatchActivity facility = open(FacilityWatchActivity.class, started(main, FacilityWatchActivity.class));
        row(facility.findViewById(R.id.recycler_facility), 1).findViewById(R.id.btn_station_name).performClick();
        StationDetailActivity station = open(StationDetailActivity.class, started(facility, StationDetailActivity.class));
        station.findViewById(R.id.btn_pickup).performClick();
        open(DeviceListPickupActivity.class, started(station, DeviceListPickupActivity.class));
        waitFor(() -> "网络错误，请稍后再试".equals(lastToast()));
    }
}
