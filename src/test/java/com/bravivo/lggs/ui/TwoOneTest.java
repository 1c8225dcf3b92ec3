/*
 * Robolectric tests drive the logged-in home screen's two-one tab, and the car tab's alarm list,
 * against the in-process Backend. Each test may edit Backend's store before logIn, so the screens
 * load the edited rows. Helpers open a tab once the main permission string is saved, wait for the
 * map's markers, and fill the filter and history dialogs. They also follow started activities and
 * read private fields of fragments and activities through reflection. Assertions check marker
 * lists and positions, view texts and visibility, toasts, the Backend call log, and which screen
 * starts next.
 */
package com.bravivo.lggs.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.bravivo.lggs.AppTestBase;
import com.bravivo.lggs.R;
import com.bravivo.lggs.greendao.helper.PileInfoHelper;
import com.bravivo.lggs.model.BusDangerousDynamicData;
import com.bravivo.lggs.ui.activity.AlarmActivity;
import com.bravivo.lggs.ui.activity.LoginActivity;
import com.bravivo.lggs.ui.activity.MapZoomActivity;
import com.bravivo.lggs.ui.activity.VehicleHistoryTrackActivity;
import com.bravivo.lggs.ui.activity.busdanger.BusDangerDetailActivity;
import com.bravivo.lggs.ui.activity.busdanger.HistoryRecordActivity;
import com.bravivo.lggs.ui.activity.busdanger.HistoryTrackActivity;
import com.bravivo.lggs.ui.activity.expresswaywatch.DetailCameraActivity;
import com.bravivo.lggs.ui.fragment.home.CarControlFragment;
import com.bravivo.lggs.ui.fragment.home.TwoOneFragment;
import com.bravivo.lggs.utils.BaseDataUtil;
import com.bravivo.lggs.utils.SPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The two-one tab: buses and dangerous-goods vehicles on the map, their history tracks, alarms. */
public class TwoOneTest extends AppTestBase {

    /** The home screen asks for storage at start; allowed, it starts no permission screen. */
    @Before
    public void allowStorage() {
        // The grant is made on the application's shadow before each test body runs, so it is
        // already in place when logIn starts the first activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The unchecked cast lets the caller's target variable pick the type. A wrong target type
     * fails with ClassCastException at the caller's assignment, not inside this method.
     */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) {
        // Walks from the runtime class up through its superclasses, so inherited private fields
        // are found too. The first class in that chain that declares the name wins, so a subclass
        // field hides a parent field of the same name.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                // Turns a reflective access failure into a test failure instead of a checked
                // exception.
                throw new AssertionError(e);
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new AssertionError("no field " + name);
    }

    /**
     * Clicks the tab only after logIn has stored a non-empty main permission string, because the
     * tab's content depends on those permissions. After the click and a looper run, it returns the
     * first top-level fragment of the requested type; child fragments are not searched.
     */
    private static Fragment tab(Activity main, int button, Class<? extends Fragment> type) {
        waitFor(() -> !SPUtil.getString(main, LoginActivity.SP_MAIN_POWER, "").isEmpty());
        ((RadioButton) main.findViewById(button)).performClick();
        idle();
        // Only fragments attached to the activity's support fragment manager are checked, in the
        // order that manager lists them.
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** Opens the two-one tab and waits until its vehicles are on the map. */
    private static TwoOneFragment twoOne(Activity main) {
        TwoOneFragment tab = (TwoOneFragment) tab(main, R.id.rb_two_one, TwoOneFragment.class);
        // The null check comes first because the list may not exist yet. Three is the marker count
        // for the unedited store, so tests that remove a vehicle call tab directly instead of this
        // helper.
        waitFor(() -> markers(tab) != null && markers(tab).size() == 3);
        waitForQuiet();
        return tab;
    }

    private static List<Marker> markers(TwoOneFragment tab) {
        // Returns the reference the fragment holds, not a copy, which is why the refresh test
        // snapshots it before a redraw.
        return field(tab, "markerList");
    }

    /**
     * Compares against the vehicle number carried by each marker's attached object. It returns
     * null when no marker matches, which tests use to prove a vehicle was left off the map.
     */
    private static Marker marker(TwoOneFragment tab, String plate) {
        for (Marker m : markers(tab)) {
            if (plate.equals(((BusDangerousDynamicData) m.getObject()).getVehicleNo())) {
                return m;
            }
        }
        return null;
    }

    /**
     * Picks the root by screen kind: an Activity or Dialog uses its window's decor view, and
     * anything else is cast to Fragment. An id absent from that root throws NullPointerException
     * at the TextView cast's use.
     */
    private static String text(Object screen, int id) {
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView()
                : screen instanceof Dialog ? ((Dialog) screen).getWindow().getDecorView() : ((Fragment) screen).getView();
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        // The looper is run after the click so work posted by click listeners finishes before the
        // caller asserts.
        view.performClick();
        idle();
    }

    /**
     * Linear search of the store's array named kind for the first object whose key string equals
     * value. It returns that element itself, so puts and removes on it change what Backend serves
     * afterwards.
     */
    private static JSONObject row(String kind, String key, String value) {
        for (Object o : Backend.store().getJSONArray(kind)) {
            if (value.equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        throw new AssertionError("no " + kind + " " + value);
    }

    private static long calls(String method) {
        // The stream runs while holding the list's own monitor, so appends made under that same
        // monitor cannot interleave with the count.
        synchronized (Backend.calls) {
            return Backend.calls.stream().filter(method::equals).count();
        }
    }

    /**
     * Builds a time relative to the device's current date. For example, offset -1 with "07:00:00"
     * gives yesterday's date in yyyy-MM-dd, a space, then 07:00:00, so seeded data and queries
     * stay on the same day whenever the test runs.
     */
    private static String day(int offset, String time) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " " + time;
    }

    /** Fills the filter dialog of the tab and presses its OK button; returns the dialog. */
    private static Dialog filter(TwoOneFragment tab, int road, int kind, int direction, String from, String to) {
        // The dialog is taken as the latest shown one immediately after the classify click, so no
        // other dialog may open in between.
        click(tab.getView().findViewById(R.id.btn_classify));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spi_road_type)).setSelection(road);
        // Runs queued work after choosing the road and before setting the kind and direction
        // spinners, so anything reacting to the road choice settles first.
        idle();
        ((Spinner) dialog.findViewById(R.id.spi_car_type)).setSelection(kind);
        ((Spinner) dialog.findViewById(R.id.spi_car_direction)).setSelection(direction);
        idle();
        ((EditText) dialog.findViewById(R.id.et_pile_no_up)).setText(from);
        ((EditText) dialog.findViewById(R.id.et_pile_no_down)).setText(to);
        // The dialog is returned so tests can check whether OK closed it (accepted) or left it
        // showing (rejected).
        click(dialog.findViewById(R.id.btn_ok));
        return dialog;
    }

    /** Asks for a history in the tab's history dialog; returns the dialog. */
    private static Dialog askHistory(TwoOneFragment tab, String plate, String begin, String end) {
        click(tab.getView().findViewById(R.id.btn_history));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A null plate leaves whatever the dialog already shows. busTrack passes null after
        // tapping a marker, and the other history test passes null without a tap to get the
        // empty-plate message.
        if (plate != null) {
            ((EditText) dialog.findViewById(R.id.et_car_number)).setText(plate);
        }
        ((EditText) dialog.findViewById(R.id.et_begin_time)).setText(begin);
        ((EditText) dialog.findViewById(R.id.et_end_time)).setText(end);
        click(dialog.findViewById(R.id.btn_history_ok));
        return dialog;
    }

    /** From the tab, the bus 粤B88001's history of yesterday, first segment, on the track screen. */
    private VehicleHistoryTrackActivity busTrack(Activity main, TwoOneFragment tab) {
        // The marker tap comes first; the history dialog then carries this bus's plate, since no
        // plate is typed.
        tab.onMarkerClick(marker(tab, "粤B88001"));
        askHistory(tab, null, day(-1, "07:00:00"), day(-1, "18:00:00"));
        HistoryRecordActivity records = follow(main, HistoryRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recycler_history);
        // Two history segments are expected for yesterday between 07:00 and 18:00; row 0 is
        // checked as the 08:00 to 10:00 segment.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("粤B88001", ((TextView) list.getChildAt(0).findViewById(R.id.tv_car_number)).getText().toString());
        assertEquals("营运客车", ((TextView) list.getChildAt(0).findViewById(R.id.tv_car_type)).getText().toString());
        assertEquals(day(-1, "08:00:00"), ((TextView) list.getChildAt(0).findViewById(R.id.tv_startTime)).getText().toString());
        assertEquals(day(-1, "10:00:00"), ((TextView) list.getChildAt(0).findViewById(R.id.tv_leaveTime)).getText().toString());
        click(list.getChildAt(0));
        // Waits until the records screen has queued its next activity, since the row click may
        // start it only after the list handler's work runs.
        waitFor(() -> shadowOf(records).peekNextStartedActivity() != null);
        return follow(records, VehicleHistoryTrackActivity.class);
    }

    private static RecyclerView alarmRows(Activity alarms, int count) {
        RecyclerView list = alarms.findViewById(R.id.recyclerAlarm);
        // Waits until the adapter exists and its data holds exactly count items, then idles so row
        // views are laid out before getChildAt is used.
        waitFor(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == count);
        idle();
        return list;
    }

    private static String plateOf(RecyclerView list, int row) {
        // The row argument is a child index among laid-out views, not an adapter position; after
        // scrolling, callers scroll back so both agree.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_car_no)).getText().toString();
    }

    @Test
    public void liveMapShowsEveryVehicleAndCountsEachKind() {
        Activity main = logIn("admin", "123456");
        TwoOneFragment tab = twoOne(main);
        // With admin's permissions, the content panel and history button are visible and the
        // title-only view is hidden.
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.rl_two_one).getVisibility());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.tv_two_one).getVisibility());
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.btn_history).getVisibility());
        // The three markers split into one bus and two dangerous-goods vehicles, each shown in its
        // own counter.
        assertEquals("客车：1辆", text(tab, R.id.tv_bus));
        assertEquals("危化品车：2辆", text(tab, R.id.tv_danger));
        Marker danger = marker(tab, "粤Q66002");
        JSONObject stored = row("busVehicles", "vehicleNo", "粤Q66002");
        // The marker sits where the store puts the vehicle, within 1e-5 degrees on each axis.
        assertEquals(stored.getDoubleValue("latitude"), danger.getPosition().latitude, 1e-5);
        assertEquals(stored.getDoubleValue("longitude"), danger.getPosition().longitude, 1e-5);
    }

    @Test
    public void aVehicleWithoutATypeIsLeftOffWhileTheOthersAreDrawnCountedAndFiltered() {
        // Dropping transType before logIn means the loaded data already lacks it for this vehicle.
        row("busVehicles", "vehicleNo", "粤Q66002").remove("transType");
        Activity main = logIn("admin", "123456");
        // Pile records and merged road records must be loaded before the filter can resolve piles
        // to positions.
        waitFor(() -> PileInfoHelper.getPileInfoDao().count() > 0 && BaseDataUtil.getHighwayMergeRoadRecordListJson() != null);
        // twoOne is not used because it waits for three markers and only two will appear;
        // waitForQuiet is called directly instead.
        TwoOneFragment tab = (TwoOneFragment) tab(main, R.id.rb_two_one, TwoOneFragment.class);
        waitForQuiet();
        assertEquals(2, markers(tab).size());
        assertNull(marker(tab, "粤Q66002"));
        // Every remaining marker's title equals the vehicle number of its attached data.
        for (Marker m : markers(tab)) {
            assertEquals(m.getTitle(), ((BusDangerousDynamicData) m.getObject()).getVehicleNo());
        }
        assertEquals("客车：1辆", text(tab, R.id.tv_bus));
        assertEquals("危化品车：1辆", text(tab, R.id.tv_danger));

        // 广乐高速, buses, towards Hunan, K135 to K136
        filter(tab, 0, 1, 1, "135", "136");
        // The filter still works with the typeless vehicle present, leaving only the bus.
        assertEquals(1, markers(tab).size());
        assertNotNull(marker(tab, "粤B88001"));
        assertEquals("危化品车：0辆", text(tab, R.id.tv_danger));
    }

    @Test
    public void withoutP02TheTabShowsOnlyItsTitle() {
        // The guest's permission string is replaced before logIn with one that has no P02 entry.
        row("users", "loginName", "guest").put("permissions", "P01,P04,P0403,P040501,");
        Activity main = logIn("guest", "123456");
        TwoOneFragment tab = (TwoOneFragment) tab(main, R.id.rb_two_one, TwoOneFragment.class);
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.tv_two_one).getVisibility());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.rl_two_one).getVisibility());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.btn_history).getVisibility());
    }

    @Test
    public void refreshWithoutChangeRedrawsTheCacheAndDoubleTapReloads() {
        // Every position time is set to yesterday 23:00, so the refresh finds nothing newer and
        // shows the no-update toast while still redrawing from its cache.
        for (Object bus : Backend.store().getJSONArray("busVehicles")) {
            ((JSONObject) bus).put("position_Time", day(-1, "23:00:00"));
        }
        Activity main = logIn("admin", "123456");
        TwoOneFragment tab = twoOne(main);
        List<Marker> before = new ArrayList<>(markers(tab));
        click(tab.getView().findViewById(R.id.btn_refresh));
        waitFor(() -> "暂无数据更新，刷新试试！".equals(lastToast()));
        assertEquals(3, markers(tab).size());
        // the map itself holds one marker a vehicle, not the earlier ones as well
        assertEquals(3, overlays(tab.getView().findViewById(R.id.map_view)).stream().filter(o -> o instanceof Marker).count());
        // The redraw creates new marker objects rather than reusing the snapshot's.
        assertNotSame(before.get(0), markers(tab).get(0));

        JSONObject bus = row("busVehicles", "vehicleNo", "粤B88001");
        // One bus gets a time of tomorrow 00:00 and a new latitude, so it counts as changed on the
        // next load.
        bus.put("position_Time", day(1, "00:00:00"));
        bus.put("latitude", 24.5);
        View tabButton = main.findViewById(R.id.rb_two_one);
        long t = SystemClock.uptimeMillis();
        // Two taps on the tab button. i/2 gives tap 0, 0, 1, 1, so the downs fall at t and t+150.
        // i%2 puts each up 50 ms after its own down, giving events at t, t+50, t+150 and t+200.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            long down = t + (i / 2) * 150;
            // Point (5, 5) lies inside the button, and meta state 0 means no modifier keys.
            MotionEvent e = MotionEvent.obtain(down, down + (i % 2) * 50, actions[i], 5, 5, 0);
            tabButton.dispatchTouchEvent(e);
            e.recycle();
        }
        // 24.5 is stored and compared as the same double, so exact equality holds once the reload
        // has drawn the moved bus.
        waitFor(() -> marker(tab, "粤B88001") != null && marker(tab, "粤B88001").getPosition().latitude == 24.5);
    }

    @Test
    public void markerTapShowsTheVehicleAndMapTapHidesIt() {
        Activity main = logIn("admin", "123456");
        TwoOneFragment tab = twoOne(main);
        View panel = tab.getView().findViewById(R.id.rl_bottom_content);
        // The fragment's marker listener is called directly instead of dispatching a tap through
        // the map.
        tab.onMarkerClick(marker(tab, "粤Q66002"));
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("粤Q66002", text(tab, R.id.tv_car_number));
        // The speed text is shown in the view whose id is tv_car_phone.
        assertEquals("速度：70km/h", text(tab, R.id.tv_car_phone));
        assertEquals("往广州方向", text(tab, R.id.tv_car_direction));
        assertEquals("危化品车", text(tab, R.id.tv_car_type));
        // A second marker tap replaces the panel's contents without hiding it first.
        tab.onMarkerClick(marker(tab, "粤B88001"));
        assertEquals("往湖南方向", text(tab, R.id.tv_car_direction));
        assertEquals("营运客车", text(tab, R.id.tv_car_type));

        // Any point on the map hides the bottom panel; the coordinates chosen do not matter to the
        // assertion.
        tab.onMapClick(new LatLng(24.0, 113.3));
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void filterKeepsTheVehiclesBetweenTwoNeighbouringPiles() {
        Activity main = logIn("admin", "123456");
        // Pile records and merged road records are awaited before filtering, as in the
        // typeless-vehicle test.
        waitFor(() -> PileInfoHelper.getPileInfoDao().count() > 0 && BaseDataUtil.getHighwayMergeRoadRecordListJson() != null);
        TwoOneFragment tab = twoOne(main);
        // 广乐高速, both kinds, towards Hunan, K135 to K136: the bus at K135+500
        Dialog dialog = filter(tab, 0, 0, 1, "135", "136");
        // An accepted filter closes its dialog.
        assertFalse(dialog.isShowing());
        assertEquals(1, markers(tab).size());
        assertNotNull(marker(tab, "粤B88001"));
        assertEquals("客车：1辆", text(tab, R.id.tv_bus));
        assertEquals("危化品车：0辆", text(tab, R.id.tv_danger));

        // the other way no vehicle is there
        filter(tab, 0, 0, 0, "135", "136");
        assertEquals("未查询到数据，请重新尝试", lastToast());
        assertEquals("客车：0辆", text(tab, R.id.tv_bus));
    }

    @Test
    public void filterWithoutStoredPilesLeavesTheMapAsItWas() {
        // Removes road 002's piles numbered 20 or more. substring(1) drops the leading character
        // before parsing, so a pileNo of K25 parses as 25 and is removed.
        Backend.store().getJSONArray("piles").removeIf(p -> "002".equals(((JSONObject) p).getString("roadCode"))
                && Integer.parseInt(((JSONObject) p).getString("pileNo").substring(1)) >= 20);
        Activity main = logIn("admin", "123456");
        waitFor(() -> PileInfoHelper.getPileInfoDao().count() > 0 && BaseDataUtil.getHighwayMergeRoadRecordListJson() != null);
        TwoOneFragment tab = twoOne(main);
        // A first, valid filter narrows the map to one bus, so the next filter can be shown to
        // leave it unchanged.
        filter(tab, 0, 0, 1, "135", "136");
        assertEquals("客车：1辆", text(tab, R.id.tv_bus));

        // 韶赣北连线 K20 to K25: none of its piles is stored, so no area is drawn
        Dialog dialog = filter(tab, 1, 2, 0, "20", "25");
        // The dialog closes even though no area can be drawn.
        assertFalse(dialog.isShowing());
        // No no-data toast appears, and both the counter and the single marker from the first
        // filter remain.
        assertFalse("未查询到数据，请重新尝试".equals(lastToast()));
        assertEquals("客车：1辆", text(tab, R.id.tv_bus));
        assertEquals(1, markers(tab).size());
    }

    @Test
    public void filterDialogChecksThePiles() {
        Activity main = logIn("admin", "123456");
        // Only the merged road records are awaited, because each input below is rejected by the
        // dialog's own checks.
        waitFor(() -> BaseDataUtil.getHighwayMergeRoadRecordListJson() != null);
        TwoOneFragment tab = twoOne(main);
        // An empty start pile is checked before the end pile.
        Dialog dialog = filter(tab, 0, 0, 0, "", "12");
        assertEquals("开始桩号不能为空！", lastToast());
        ((EditText) dialog.findViewById(R.id.et_pile_no_up)).setText("12");
        ((EditText) dialog.findViewById(R.id.et_pile_no_down)).setText("");
        click(dialog.findViewById(R.id.btn_ok));
        assertEquals("结束桩号不能为空！", lastToast());
        ((EditText) dialog.findViewById(R.id.et_pile_no_down)).setText("270");
        click(dialog.findViewById(R.id.btn_ok));
        // 270 is rejected because the message allows pile numbers only from 0 to 269.
        assertEquals("结束桩号不合法,桩号只能在0到269", lastToast());
        ((EditText) dialog.findViewById(R.id.et_pile_no_down)).setText("12");
        click(dialog.findViewById(R.id.btn_ok));
        assertEquals("开始不能等于结束桩号", lastToast());
        // Every rejected input keeps the dialog open and leaves all three markers on the map.
        assertTrue(dialog.isShowing());
        assertEquals(3, markers(tab).size());
    }

    @Test
    public void historyQueryListsSegmentsAndTheTrackScreenDrawsAndPlaysOne() {
        Activity main = logIn("admin", "123456");
        TwoOneFragment tab = twoOne(main);
        VehicleHistoryTrackActivity track = busTrack(main, tab);
        // K100 to K160 one point a km, fetched in pages of 20
        assertEquals(4, calls("SearchHistoryTrajectoryDataByPage"));
        Polyline line = field(track, "mPolyline");
        assertEquals(61, line.getPoints().size());
        JSONObject first = row("piles", "pileUID", "001-K100");
        // The first drawn point is at the stored K100 pile's latitude.
        assertEquals(first.getDoubleValue("latitude"), line.getPoints().get(0).latitude, 1e-5);

        click(track.findViewById(R.id.btn_start));
        // Pressing start creates the smooth-moving marker held in mSmoothMarker.
        assertNotNull(field(track, "mSmoothMarker"));
    }

    @Test
    public void historyQueryWantsAPlateAndAtMostOneDayAndSaysWhenThereIsNoTrack() {
        Activity main = logIn("admin", "123456");
        TwoOneFragment tab = twoOne(main);
        // No marker was tapped, so the plate field is empty and the empty-plate message appears.
        Dialog dialog = askHistory(tab, null, day(-1, "07:00:00"), day(-1, "18:00:00"));
        assertEquals("车牌号码不能为空", lastToast());
        ((EditText) dialog.findViewById(R.id.et_car_number)).setText("粤B88001");
        ((EditText) dialog.findViewById(R.id.et_end_time)).setText(day(0, "07:00:01"));
        click(dialog.findViewById(R.id.btn_history_ok));
        assertEquals("只能查一天时间的历史轨迹，请检查", lastToast());
        assertTrue(dialog.isShowing());
        // Rejected queries start no activity.
        assertNull(shadowOf(main).getNextStartedActivity());

        // a vehicle that drove nowhere in that day
        ((EditText) dialog.findViewById(R.id.et_car_number)).setText("湘F12345");
        ((EditText) dialog.findViewById(R.id.et_end_time)).setText(day(-1, "18:00:00"));
        click(dialog.findViewById(R.id.btn_history_ok));
        // With the plate set and the range back within one day, the dialog closes and the record
        // screen opens even though the result is empty.
        assertFalse(dialog.isShowing());
        follow(main, HistoryRecordActivity.class);
        waitFor(() -> "该时间段内暂无历史轨迹".equals(lastToast()));
    }

    @Test
    public void aTrackIsDrawnOnlyOnTheScreenItWasMadeFor() {
        Activity main = logIn("admin", "123456");
        TwoOneFragment tab = twoOne(main);
        Polyline bus = field(busTrack(main, tab), "mPolyline");
        // the car tab's track screen opened next draws nothing of the bus's track
        HistoryTrackActivity next = open(HistoryTrackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HistoryTrackActivity.class).putExtra("CAR_TAG_HISTORY", 2));
        List<LatLng> drawn = field(next, "latLngs");
        for (LatLng point : bus.getPoints()) {
            // None of the bus track's points may appear in that screen's latLngs.
            assertFalse(drawn.contains(point));
        }
    }

    @Test
    public void alarmListPagesAndRefreshes() {
        JSONObject model = row("alarms", "vehicleAlarmInfoUID", "al-001");
        // Adds 20 clones of alarm al-001, timed two days ago from 06:00 to 06:19. The "al-1" + i
        // form gives UIDs al-10 to al-119.
        for (int i = 0; i < 20; i++) {
            JSONObject older = (JSONObject) model.clone();
            older.put("vehicleAlarmInfoUID", "al-1" + i);
            older.put("alarmTime", day(-2, String.format("06:%02d:00", i)));
            Backend.store().getJSONArray("alarms").add(older);
        }
        Activity main = logIn("admin", "123456");
        TwoOneFragment tab = twoOne(main);
        click(tab.getView().findViewById(R.id.btn_alarm));
        AlarmActivity alarms = follow(main, AlarmActivity.class);
        // The first page holds 20 rows.
        RecyclerView list = alarmRows(alarms, 20);
        assertEquals("两客一危告警", text(alarms, R.id.tv_title));
        assertEquals("车牌号码：湘F12345", plateOf(list, 0));
        assertEquals("偏离路线", ((TextView) list.getChildAt(0).findViewById(R.id.tv_alarm_name)).getText().toString());

        // Scrolling to the last row loads the next page: the store's 3 seeded alarms plus the 20
        // added make 23.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        alarmRows(alarms, 23);

        JSONObject fresh = (JSONObject) model.clone();
        fresh.put("vehicleAlarmInfoUID", "al-200");
        fresh.put("vehicleNo", "粤B88009");
        fresh.put("alarmTime", day(0, "23:59:59"));
        Backend.store().getJSONArray("alarms").add(fresh);
        // Reads SwipeRefreshLayout's private mListener and calls it, the same callback a pull
        // gesture triggers.
        SwipeRefreshLayout.OnRefreshListener pull = field(alarms.findViewById(R.id.swipe_refresh), "mListener");
        pull.onRefresh();
        // Scrolls to the top so child 0 is adapter row 0 when plateOf reads it.
        list.scrollToPosition(0);
        // Refreshing starts over at the first page of 20.
        alarmRows(alarms, 20);
        // The new alarm, timed today at 23:59:59, appears in the top row after the refresh.
        assertEquals("车牌号码：粤B88009", plateOf(list, 0));
    }

    @Test
    public void busAlarmOpensTheVehicleDetail() {
        Activity main = logIn("admin", "123456");
        TwoOneFragment tab = twoOne(main);
        // The camera list must be cached before the detail screen looks up the nearest camera.
        waitFor(() -> BaseDataUtil.getAllCameraListJson() != null);
        click(tab.getView().findViewById(R.id.btn_alarm));
        AlarmActivity alarms = follow(main, AlarmActivity.class);
        // With the unedited store there are three alarms, and the bus alarm is in row 2.
        RecyclerView list = alarmRows(alarms, 3);
        assertEquals("车牌号码：粤B88001", plateOf(list, 2));
        click(list.getChildAt(2));
        BusDangerDetailActivity detail = follow(alarms, BusDangerDetailActivity.class);
        // Waits until the detail screen has filled in the licence text, which shows its data has
        // loaded.
        waitFor(() -> text(detail, R.id.tv_licence_code).endsWith("440300100001"));
        assertEquals("粤B88001", text(detail, R.id.tv_title));
        assertEquals("车辆类型：客运", text(detail, R.id.tv_car_type));
        assertEquals("所属公司：****集团", text(detail, R.id.tv_bd_company));
        assertEquals("负责人：周*", text(detail, R.id.tv_bd_contact));
        assertEquals("联系电话：13700137001", text(detail, R.id.tv_bd_phone));
        // the alarm was at K120; the nearest cached camera is the one at K120+500
        TextView camera = detail.findViewById(R.id.tv_camera_pile);
        assertEquals(View.VISIBLE, camera.getVisibility());
        assertEquals("K120+500", camera.getText().toString());

        // Tapping the camera pile opens the camera screen, and the zoom button opens the map zoom
        // screen.
        click(camera);
        follow(detail, DetailCameraActivity.class);
        click(detail.findViewById(R.id.btn_zoom));
        follow(detail, MapZoomActivity.class);
    }

    @Test
    public void carAlarmsHaveNoDetailAndABusNotificationThenOpensDetails() {
        Activity main = logIn("admin", "123456");
        CarControlFragment cars = (CarControlFragment) tab(main, R.id.rb_car, CarControlFragment.class);
        waitForQuiet();
        click(cars.getView().findViewById(R.id.btn_alarm));
        // The controller is kept so a new intent can later be delivered to this same AlarmActivity
        // instance.
        ActivityController<AlarmActivity> screen = control(AlarmActivity.class, shadowOf(main).getNextStartedActivity());
        AlarmActivity alarms = screen.get();
        RecyclerView list = alarmRows(alarms, 2);
        assertEquals("内部车辆告警", text(alarms, R.id.tv_title));
        // Tapping a car alarm shows a toast and starts no screen.
        click(list.getChildAt(0));
        assertEquals("暂无告警详情数据", lastToast());
        assertNull(shadowOf(alarms).getNextStartedActivity());

        // the bus alarm notification's tap brings the same list screen back with type "1"
        screen.newIntent(new Intent(RuntimeEnvironment.getApplication(), AlarmActivity.class)
                .putExtra(AlarmActivity.EXTRA_ALARM_TYPE, AlarmActivity.ALARM_CAR_TYPE_BUS));
        // The new intent reloads the same screen with the bus alarm type, so list still refers to
        // its RecyclerView, now holding three rows under the two-one title.
        alarmRows(alarms, 3);
        assertEquals("两客一危告警", text(alarms, R.id.tv_title));
        click(list.getChildAt(0));
        follow(alarms, BusDangerDetailActivity.class);
    }
}
