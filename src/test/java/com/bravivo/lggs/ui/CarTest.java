/*
 * Tests of the car tab and the screens it opens. Each test logs in as admin against the in-JVM
 * server and reaches its screen through taps and `follow`. It then checks what the screen shows
 * against the seed data read from `Backend.store()`, and checks the server's work through
 * `Backend.calls`. Tests that need other data change the store before opening the screen, because
 * screens read the store only when they request it. Time fields are set through the same picker
 * pop-up a user turns (`pick`). Waiting is done with `waitFor`, which idles the main looper, or
 * with `waitOffMain`, which does not, for tests that need replies to stay queued.
 */
package com.bravivo.lggs.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.bravivo.lggs.AppTestBase;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravivo.lggs.R;
import com.bravivo.lggs.model.IntVclDynamicHistory;
import com.bravivo.lggs.ui.activity.AlarmActivity;
import com.bravivo.lggs.ui.activity.MapZoomActivity;
import com.bravivo.lggs.ui.activity.VehicleHistoryTrackActivity;
import com.bravivo.lggs.ui.activity.busdanger.CarHistoryRecordActivity;
import com.bravivo.lggs.ui.activity.busdanger.HistoryTrackActivity;
import com.bravivo.lggs.ui.activity.car.CarDetailActivity;
import com.bravivo.lggs.ui.activity.car.CarPlanActivity;
import com.bravivo.lggs.ui.activity.car.CarSearchActivity;
import com.bravivo.lggs.ui.activity.car.HistoryRecordCarDangerActivity;
import com.bravivo.lggs.ui.activity.car.RecordCarPlanActivity;
import com.bravivo.lggs.ui.activity.event.MapChoosePointActivity;
import com.bravivo.lggs.ui.fragment.home.CarControlFragment;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The car tab (CarControlFragment) and the screens it opens: detail, tracks, use records, vehicle list, use plans. */
public class CarTest extends AppTestBase {

    // ------------------------------------------------------------------ helpers

    /** Logs in as admin, opens the car tab and waits until its vehicles are on the map. */
    private Activity carTab() {
        // The permission is granted before any screen starts, so it is already held when the login
        // and car screens run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity main = logIn("admin", "123456");
        View tab = main.findViewById(R.id.rb_car);
        // The tab button appears only after the home screen finishes its own set-up, so a click
        // before that would be lost.
        waitFor(() -> tab.getVisibility() == View.VISIBLE);
        tab.performClick();
        // Loading counts as done when the number of vehicle markers equals the number of vehicles
        // in the store. A test that removes a vehicle beforehand therefore waits for one marker
        // fewer.
        waitFor(() -> markers(map(main)).size() == list("vehicles").size());
        return main;
    }

    private static CarControlFragment car(Activity main) {
        // The car tab is found among the activity's fragments by type. If it has not been added,
        // this throws.
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof CarControlFragment) {
                return (CarControlFragment) f;
            }
        }
        throw new AssertionError("no car tab");
    }

    private static View map(Activity main) {
        return car(main).getView().findViewById(R.id.map_view);
    }

    /** The vehicle markers the car tab put on its map. */
    private static List<Marker> markers(View map) {
        List<Marker> out = new ArrayList<>();
        for (Object o : overlays(map)) {
            // Only markers that carry an attached object are counted. The vehicle markers hold
            // their `IntVclDynamicHistory` there, and `marker()` reads the plate from it.
            if (o instanceof Marker && ((Marker) o).getObject() != null) {
                out.add((Marker) o);
            }
        }
        return out;
    }

    private static Marker marker(Activity main, String plate) {
        for (Marker m : markers(map(main))) {
            // This cast relies on `markers()` returning only markers whose object is the vehicle
            // record.
            if (plate.equals(((IntVclDynamicHistory) m.getObject()).getVehicleNo())) {
                return m;
            }
        }
        throw new AssertionError("no marker of " + plate);
    }

    /** The points of the longest track line drawn on a map. */
    private static List<LatLng> track(View map) {
        // If there is no `Polyline`, the result is an empty list. Among lines with equal point
        // counts, the first one found is kept.
        List<LatLng> best = Collections.emptyList();
        for (Object o : overlays(map)) {
            if (o instanceof Polyline && ((Polyline) o).getPoints().size() > best.size()) {
                best = ((Polyline) o).getPoints();
            }
        }
        return best;
    }

    /** Taps the panel of a vehicle's marker and opens its detail. */
    private CarDetailActivity detail(String plate) {
        Activity main = carTab();
        // The fragment's marker handler is called directly, standing in for a tap on the map, and
        // it fills the bottom panel. The panel click then starts the detail screen.
        car(main).onMarkerClick(marker(main, plate));
        main.findViewById(R.id.layout_bottom_container).performClick();
        CarDetailActivity detail = follow(main, CarDetailActivity.class);
        // This waits until the detail's own requests are answered and handled, so its fields are
        // filled before the test reads them.
        waitForQuiet();
        return detail;
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // The idle runs what the click posted, including ButterKnife's re-enabling of clicks.
        // Without it, the next bound click would be ignored.
        idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Today plus the given days, at the given time: "yyyy-MM-dd HH:mm:ss". */
    private static String at(int days, String time) {
        // The date is today shifted by `days` in the default time zone. For example, `at(-1,
        // "12:00:00")` is yesterday's date followed by " 12:00:00", and the time part is copied as
        // given.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " " + time;
    }

    /** Opens the time picker of a field, turns its wheels to the time and confirms. */
    private static void pick(Activity screen, int field, String time) {
        click(screen, field);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Splitting on dash, space or colon gives six numbers: year, month, day, hour, minute and
        // second. That matches the order of the `wheels` array.
        String[] parts = time.split("[- :]");
        int[] wheels = {R.id.np_year, R.id.np_month, R.id.np_day, R.id.np_hour, R.id.np_minute, R.id.np_second};
        Calendar month = Calendar.getInstance();
        month.clear();
        // `Calendar` months are 0-based, hence the minus one. Setting day 1 of that month lets
        // `getActualMaximum` give its length; February of a non-leap year gives 28.
        month.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, 1);
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = pop.findViewById(wheels[i]);
            if (wheels[i] == R.id.np_day) {
                // turning the year and month wheels by hand sets the day wheel's range to that month
                wheel.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
            wheel.setValue(Integer.parseInt(parts[i]));
        }
        pop.findViewById(R.id.tv_picker_ok).performClick();
        idle();
    }

    /** The data row views a list shows, by position (a load-more row left out). */
    private static List<View> rows(RecyclerView list) {
        idle();
        List<View> out = new ArrayList<>();
        // The count comes from the adapter's data list, not `getItemCount`, so a load-more row at
        // the end is left out. With no adapter, the count is 0.
        int n = list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
        for (int i = 0; i < n; i++) {
            // A position that is not laid out has no view holder and is skipped. The result can
            // therefore be shorter than the data.
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                out.add(holder.itemView);
            }
        }
        return out;
    }

    /** A finger tap on a row, as a list that finds its rows from touch events needs. */
    private static void touch(View row) {
        RecyclerView list = (RecyclerView) row.getParent();
        // The tap point is the row's centre in the list's own coordinates, which is where the list
        // hit-tests its children.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Both events carry the same down time, 50 ms apart at the same point, so the list reads
        // them as one tap and not a long press or a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static void waitForStart(Activity from, Class<? extends Activity> screen) {
        waitFor(() -> {
            // `peekNextStartedActivity` leaves the intent in place, so a later `follow` can still
            // consume it.
            Intent next = shadowOf(from).peekNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName());
        });
    }

    private static List<JSONObject> list(String name) {
        return Backend.store().getJSONArray(name).toJavaList(JSONObject.class);
    }

    private static JSONObject vehicle(String plate) {
        for (JSONObject v : list("vehicles")) {
            if (plate.equals(v.getString("vehicleNo"))) {
                return v;
            }
        }
        throw new AssertionError("no vehicle " + plate);
    }

    private static void removeVehicle(String plate) {
        // `remove` finds the entry by `JSONObject` equality with the one `vehicle()` returned from
        // the same array.
        Backend.store().getJSONArray("vehicles").remove(vehicle(plate));
    }

    /** Stores a use record of a vehicle (state 1 = used, 0 = plan). */
    private static void addRecord(String plate, String uid, String departure, String arrival, int state) {
        // The ordered `JSONObject` keeps keys in insertion order.
        JSONObject r = new JSONObject(true);
        r.put("recordUID", uid);
        r.put("vehicleNo", plate);
        r.put("driver", "孙磊");
        r.put("origin", "养护一队");
        // The destination is "K1" followed by the last two characters of the UID. For example,
        // "rec-300" gives "K100" and "rec-315" gives "K115".
        r.put("destination", "K1" + uid.substring(uid.length() - 2));
        r.put("recordState", state);
        r.put("planDepartureTime", departure);
        r.put("planArrivalTime", arrival);
        r.put("planReturnTime", arrival);
        r.put("intVclUserInfoList", new JSONArray());
        Backend.store().getJSONArray("driveRecords").add(r);
    }

    private static long count(String method) {
        // `Backend.calls` is copied first, so calls the server records meanwhile do not change the
        // collection while it is being streamed.
        return new ArrayList<>(Backend.calls).stream().filter(method::equals).count();
    }

    // ------------------------------------------------------------------ car map

    @Test
    public void carMapShowsOwnVehiclesAndTheirPanel() {
        Activity main = carTab();
        CarControlFragment car = car(main);
        List<Marker> markers = markers(map(main));
        // The tab shows all four vehicles of the store, as `carTab` waited for.
        assertEquals(4, markers.size());
        JSONObject seeded = vehicle("粤F12302");
        Marker rescue = marker(main, "粤F12302");
        assertEquals(seeded.getDoubleValue("latitude"), rescue.getPosition().latitude, 1e-6);
        // The marker title is the plate, a line break, then the unit name.
        assertEquals("粤F12302\n韶关救援大队", rescue.getTitle());

        // The handler returns `true`, marking the tap as handled, and shows the bottom panel.
        assertTrue(car.onMarkerClick(rescue));
        View panel = main.findViewById(R.id.layout_bottom_container);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("车速：0 km/h", text(main, R.id.tv_speed));
        assertEquals("粤F12302", text(main, R.id.tv_car_number));
        assertEquals("救援车辆", text(main, R.id.tv_car_type));
        // A tap anywhere on the map hides the panel again.
        car.onMapClick(rescue.getPosition());
        assertEquals(View.GONE, panel.getVisibility());

        car.onMarkerClick(marker(main, "粤F12303"));
        assertEquals("养护车辆", text(main, R.id.tv_car_type));
        click(main, R.id.layout_bottom_container);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CarDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("粤F12303", detail.getStringExtra(CarDetailActivity.EXTRA_CAR_NUMBER));
        // The detail intent carries the plate and the number 3 for `粤F12303`.
        // `vehicleListByTypeOpensADetail` sees 2 for `粤F12302`.
        assertEquals(3, detail.getIntExtra(CarDetailActivity.EXTRA_CAR_INT, 0));

        click(main, R.id.btn_alarm);
        Intent alarms = shadowOf(main).getNextStartedActivity();
        assertEquals(AlarmActivity.class.getName(), alarms.getComponent().getClassName());
        // The alarm list is opened with the type passed as the string "2", not an int.
        assertEquals("2", alarms.getStringExtra("extraAlarmType"));
    }

    @Test
    public void filterButtonsShowOneTypeAndRefreshAndDoubleTapReload() {
        Activity main = carTab();
        // This filter leaves only `粤F12305` on the map.
        click(main, R.id.btn_car_xz);
        List<Marker> shown = markers(map(main));
        assertEquals(1, shown.size());
        assertEquals("粤F12305", ((IntVclDynamicHistory) shown.get(0).getObject()).getVehicleNo());

        removeVehicle("粤F12303");
        click(main, R.id.btn_car_refresh);
        // The refresh button reloads from the server, so the vehicle removed from the store is
        // gone from the map.
        waitFor(() -> markers(map(main)).size() == 3);
        click(main, R.id.btn_car_yh);
        // With `粤F12303` gone, this filter matches nothing. A toast says so and the map is left
        // empty.
        assertEquals("暂无数据", lastToast());
        assertTrue(markers(map(main)).isEmpty());

        removeVehicle("粤F12301");
        // The call count before the double tap is kept, to show the two taps make exactly one more
        // load.
        long loads = count("GetAllInternalVehicleDynamicData");
        View tab = main.findViewById(R.id.rb_car);
        long t = SystemClock.uptimeMillis();
        tab.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // The second tap starts 150 ms after the first, close enough to count as a double tap on
        // the tab.
        tab.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 5, 5, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, 5, 5, 0));
        waitFor(() -> markers(map(main)).size() == 2);
        // The double tap reloads once, and the vehicle removed just before it (`粤F12301`) no
        // longer shows: 2 markers remain.
        assertEquals(loads + 1, count("GetAllInternalVehicleDynamicData"));
    }

    // ------------------------------------------------------------------ vehicle detail

    @Test
    public void detailShowsPositionUseAndPictures() {
        CarDetailActivity detail = detail("粤F12301");
        JSONObject seeded = vehicle("粤F12301");
        assertEquals("粤F12301", text(detail, R.id.tv_title));
        assertEquals("车速：62km/h", text(detail, R.id.tv_speed));
        assertEquals("司    机：赵军", text(detail, R.id.tv_driver));
        assertEquals("出发地：K140", text(detail, R.id.tv_starting));
        assertEquals("目的地：英德路政中队", text(detail, R.id.tv_destination));
        // The return time in the seed data is yesterday at noon, so the expected text is built
        // with `at` as well.
        assertEquals("返程时间：" + at(-1, "12:00:00"), text(detail, R.id.tv_back_time));
        assertEquals("用车人：钱峰,孙磊", text(detail, R.id.tv_use_people));
        List<Object> onMap = overlays(detail.findViewById(R.id.map_view));
        // The detail map holds one overlay, which is the vehicle's marker at its stored position.
        assertEquals(1, onMap.size());
        assertEquals(seeded.getDoubleValue("longitude"), ((Marker) onMap.get(0)).getPosition().longitude, 1e-6);

        ViewGroup pictures = detail.findViewById(R.id.ll_container);
        assertEquals(1, pictures.getChildCount());
        pictures.getChildAt(0).performClick();
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, preview.getAction());
        // Tapping a picture opens it with `ACTION_VIEW`, and the intent's data is exactly the
        // stored picture path.
        assertEquals(seeded.getJSONArray("picturePath").getString(0), preview.getData().toString());

        click(detail, R.id.btn_zoom);
        MapZoomActivity zoom = follow(detail, MapZoomActivity.class);
        // The zoom screen gets the latitude under `EXTRA_CAR_LANG`, and the type number 1 for this
        // vehicle.
        assertEquals(seeded.getDoubleValue("latitude"), zoom.getIntent().getDoubleExtra(CarDetailActivity.EXTRA_CAR_LANG, 0), 1e-6);
        assertEquals(1, zoom.getIntent().getIntExtra(CarDetailActivity.EXTRA_CAR_INT, 0));
    }

    // ------------------------------------------------------------------ track query

    @Test
    public void trackQueryListsTripsAndPlaysOne() {
        CarDetailActivity detail = detail("粤F12301");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_lay).getVisibility());
        // The two picks span exactly one day, the longest span the query accepts (see the next
        // test).
        pick(detail, R.id.rl_start_time, at(-2, "07:00:00"));
        pick(detail, R.id.rl_end_time, at(-1, "07:00:00"));
        assertEquals(at(-2, "07:00:00"), text(detail, R.id.tv_begin_time));
        click(detail, R.id.bt_OK);
        HistoryRecordCarDangerActivity trips = follow(detail, HistoryRecordCarDangerActivity.class);
        RecyclerView list = trips.findViewById(R.id.recycler_history);
        waitFor(() -> rows(list).size() == 1);
        View trip = rows(list).get(0);
        assertEquals("路政车", text(trip, R.id.tv_car_type));
        // The trip row shows the trip's own start and end, which lie inside the queried span.
        assertEquals(at(-2, "08:00:00"), text(trip, R.id.tv_startTime));
        assertEquals(at(-2, "10:00:00"), text(trip, R.id.tv_leaveTime));

        // the first page answers last, as a slow answer would
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            RequestBody body = chain.request().body();
            for (int i = 0; body instanceof FormBody && i < ((FormBody) body).size(); i++) {
                // Pages are told apart by the form field that carries the JSON parameter
                // `PageIndex` with the value "1".
                if (((FormBody) body).value(i).contains("{\"name\":\"PageIndex\",\"value\":\"1\"}")) {
                    // `waitOffMain` is used here because this runs on an OkHttp thread, where
                    // idling the main looper is not allowed.
                    waitOffMain(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 1);
                }
            }
            return chain.proceed(chain.request());
        }).build());
        trip.performClick();
        waitForStart(trips, VehicleHistoryTrackActivity.class);
        // The trip is fetched in three calls of the page request.
        assertEquals(3, count("GetIntVclDynamicHistoryList"));
        VehicleHistoryTrackActivity track = follow(trips, VehicleHistoryTrackActivity.class);
        List<Double> drawn = new ArrayList<>();
        for (LatLng p : track(track.findViewById(R.id.map_view))) {
            // Points are compared rounded to four decimals. The drawn line must hold the first 41
            // seeded points in their stored order, even though page 1 arrived last.
            drawn.add(Math.round(p.latitude * 1e4) / 1e4);
        }
        List<Double> seeded = new ArrayList<>();
        for (Object p : vehicle("粤F12301").getJSONArray("trackPoints").subList(0, 41)) {
            seeded.add(Math.round(((JSONObject) p).getDouble("latitude") * 1e4) / 1e4);
        }
        assertEquals(seeded, drawn);
        int before = overlays(track.findViewById(R.id.map_view)).size();
        click(track, R.id.btn_start);
        // Starting playback adds overlays to the track map.
        assertTrue(overlays(track.findViewById(R.id.map_view)).size() > before);
    }

    @Test
    public void trackQueryRefusesMissingReversedFutureAndLongSpans() {
        CarDetailActivity detail = detail("粤F12301");
        // With no time picked, the first check is for missing times.
        click(detail, R.id.bt_OK);
        assertEquals("请选择时间", lastToast());
        pick(detail, R.id.rl_start_time, at(-1, "10:00:00"));
        pick(detail, R.id.rl_end_time, at(-1, "09:00:00"));
        click(detail, R.id.bt_OK);
        // An end before the start is refused next.
        assertEquals(detail.getString(R.string.toast_end_big_begin_time), lastToast());
        pick(detail, R.id.rl_end_time, at(1, "09:00:00"));
        click(detail, R.id.bt_OK);
        // An end in the future is refused.
        assertEquals(detail.getString(R.string.toast_end_notbig_current), lastToast());
        pick(detail, R.id.rl_start_time, at(-3, "08:00:00"));
        // The end is one second more than a day after the start, which is just over the one-day
        // limit.
        pick(detail, R.id.rl_end_time, at(-2, "08:00:01"));
        click(detail, R.id.bt_OK);
        assertEquals("只能查一天时间内的轨迹，请检查", lastToast());
        // None of the refused queries started a screen.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void tripWhosePagesAreAllEmptyClosesTheDialog() {
        CarDetailActivity detail = detail("粤F12301");
        pick(detail, R.id.rl_start_time, at(-2, "07:00:00"));
        pick(detail, R.id.rl_end_time, at(-1, "07:00:00"));
        click(detail, R.id.bt_OK);
        HistoryRecordCarDangerActivity trips = follow(detail, HistoryRecordCarDangerActivity.class);
        RecyclerView list = trips.findViewById(R.id.recycler_history);
        waitFor(() -> rows(list).size() == 1);
        rows(list).get(0).performClick();
        // the count is answered, its reply waits for the main looper; then the track goes before the pages are asked
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // The condition holds once the count request has been answered and no call is running. Its
        // reply is then queued on the main looper but not yet handled, because `waitOffMain` does
        // not idle.
        waitOffMain(() -> Backend.calls.contains("GetIntVclDynamicHistoryCount") && calls.runningCallsCount() == 0);
        // The track is removed in that gap, so the page requests that follow the count reply find
        // no points.
        vehicle("粤F12301").remove("trackPoints");
        waitFor(() -> "无轨迹数据".equals(lastToast()));
        // With every page empty, the loading dialog is closed and the "no track" toast is shown,
        // and no track screen is started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(trips).getNextStartedActivity());
    }

    /** Waits for a condition that does not need the main looper, leaving what it queued unrun. */
    private static void waitOffMain(BooleanSupplier condition) {
        // Unlike `waitFor`, this loop never idles the main looper. Replies stay queued until the
        // test idles on purpose, and the 10-second deadline is asserted on each pass.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("the server did not answer in time", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    // ------------------------------------------------------------------ use-record history

    private CarHistoryRecordActivity records(String plate) {
        CarDetailActivity detail = detail(plate);
        click(detail, R.id.btn_history);
        // The history screen is started only after the detail's request is answered, so the test
        // waits for the start before following it.
        waitForStart(detail, CarHistoryRecordActivity.class);
        return follow(detail, CarHistoryRecordActivity.class);
    }

    @Test
    public void useRecordsListAndARecordsTrackPlays() {
        CarHistoryRecordActivity records = records("粤F12302");
        assertEquals(records.getString(R.string.title_query_record), text(records, R.id.tv_title));
        RecyclerView list = records.findViewById(R.id.recycler_common);
        waitFor(() -> rows(list).size() == 2);
        waitForQuiet();
        // the detail's request, then the screen's first page once and its load-more
        assertEquals(3, count("SearchIntVclDrivedRecordInfoList"));
        View first = rows(list).get(1);
        assertEquals("出发地：韶关救援大队", text(first, R.id.tv_starting));
        assertEquals("目的地：K172", text(first, R.id.tv_destination));
        // The begin time in the row is the record's planned departure.
        assertEquals(at(-1, "14:00:00"), text(first, R.id.tv_begin_time));

        // A real touch is used because this list finds the tapped row from touch events;
        // `performClick` on the row would not reach it.
        touch(first);
        waitForStart(records, HistoryTrackActivity.class);
        HistoryTrackActivity track = follow(records, HistoryTrackActivity.class);
        View map = track.findViewById(R.id.map_view);
        List<LatLng> points = track(map);
        // The record's track has three points, and the third is drawn at the third seeded point.
        assertEquals(3, points.size());
        assertEquals(vehicle("粤F12302").getJSONArray("trackPoints").getJSONObject(2).getDoubleValue("latitude"),
                points.get(2).latitude, 1e-6);
        // The last marker among the overlays is taken as the moving one.
        Marker mover = null;
        for (Object o : overlays(map)) {
            if (o instanceof Marker) {
                mover = (Marker) o;
            }
        }
        double start = mover.getPosition().latitude;
        click(track, R.id.bt_play);
        Marker moving = mover;
        waitFor(() -> moving.getPosition().latitude != start);
        click(track, R.id.bt_play);
        // A second tap while playback runs does not restart it; it only toasts.
        assertEquals("亲,不要急等它跑完嘛~", lastToast());
    }

    @Test
    public void trackWithALevelStretchPlaysToItsEnd() {
        JSONArray points = vehicle("粤F12302").getJSONArray("trackPoints");
        // The first three points are moved so that the second leg keeps the same latitude
        // (24.8005) and changes only longitude. A level stretch must still be played through.
        double[][] at = {{24.8, 113.6}, {24.8005, 113.6005}, {24.8005, 113.601}};
        for (int i = 0; i < at.length; i++) {
            points.getJSONObject(i).put("latitude", at[i][0]);
            points.getJSONObject(i).put("longitude", at[i][1]);
        }
        CarHistoryRecordActivity records = records("粤F12302");
        RecyclerView list = records.findViewById(R.id.recycler_common);
        waitFor(() -> rows(list).size() == 2);
        waitForQuiet();
        touch(rows(list).get(1));
        waitForStart(records, HistoryTrackActivity.class);
        HistoryTrackActivity track = follow(records, HistoryTrackActivity.class);
        View map = track.findViewById(R.id.map_view);
        LatLng end = track(map).get(2);
        Marker mover = null;
        for (Object o : overlays(map)) {
            if (o instanceof Marker) {
                mover = (Marker) o;
            }
        }
        click(track, R.id.bt_play);
        Marker moving = mover;
        // Playback has to end exactly on the third point of the line.
        waitFor(() -> moving.getPosition().equals(end));
    }

    @Test
    public void useRecordsLoadMoreRefreshAndOneRecordHasNoTrack() {
        // One record with no track points of its own, used for the "no track" toast below.
        addRecord("粤F12303", "rec-300", at(-1, "08:00:00"), at(-1, "09:00:00"), 1);
        CarHistoryRecordActivity records = records("粤F12303");
        RecyclerView list = records.findViewById(R.id.recycler_common);
        waitFor(() -> rows(list).size() == 1);
        waitForQuiet();
        touch(rows(list).get(0));
        assertEquals("暂没轨迹数据，请查看其他数据", lastToast());

        // UIDs "rec-310" to "rec-320" are added, 11 records on days −20 to −10. With "rec-300",
        // the vehicle has 12 records.
        for (int i = 10; i < 21; i++) {
            addRecord("粤F12303", "rec-3" + i, at(-30 + i, "08:00:00"), at(-30 + i, "09:00:00"), 1);
        }
        records.onRefresh();
        // The refresh loads the first page, at least 10 rows.
        waitFor(() -> list.getAdapter().getItemCount() >= 10);
        // Scrolling to the last row asks for the next page, which brings the data to all 12
        // records.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 12);
    }

    // ------------------------------------------------------------------ vehicle list

    @Test
    public void vehicleListByTypeOpensADetail() {
        // With `粤F12303` removed, the first tab lists only `粤F12305`.
        removeVehicle("粤F12303");
        Activity main = carTab();
        click(main, R.id.btn_car_search);
        CarSearchActivity search = follow(main, CarSearchActivity.class);
        assertEquals("车辆信息", text(search, R.id.tv_title));
        ViewPager pager = search.findViewById(R.id.pager_event);
        waitFor(() -> rows((RecyclerView) pager.getChildAt(0)).size() == 1);
        assertEquals("粤F12305", text(rows((RecyclerView) pager.getChildAt(0)).get(0), R.id.tv_car_no));

        // The tab views sit inside the tab layout's first child, so a tab is clicked by its index
        // there.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) search.findViewById(R.id.tab_car)).getChildAt(0);
        tabs.getChildAt(3).performClick();
        idle();
        assertEquals(3, pager.getCurrentItem());
        // Tab 3 has no vehicle, so its empty view is shown.
        assertEquals(View.VISIBLE, search.findViewById(R.id.fl_empty).getVisibility());
        tabs.getChildAt(2).performClick();
        idle();
        assertEquals(View.GONE, search.findViewById(R.id.fl_empty).getVisibility());
        View rescue = rows((RecyclerView) pager.getChildAt(2)).get(0);
        assertEquals("粤F12302", text(rescue, R.id.tv_car_no));
        rescue.performClick();
        CarDetailActivity detail = follow(search, CarDetailActivity.class);
        assertEquals("粤F12302", text(detail, R.id.tv_title));
        // The detail opened from the list gets type number 2 for the rescue vehicle, as the map
        // panel would give.
        assertEquals(2, detail.getIntent().getIntExtra(CarDetailActivity.EXTRA_CAR_INT, 0));
    }

    // ------------------------------------------------------------------ use plans

    private CarSearchActivity search() {
        Activity main = carTab();
        click(main, R.id.btn_car_search);
        return follow(main, CarSearchActivity.class);
    }

    @Test
    public void usePlansShowNewestDepartureFirst() {
        // A plan (state 0) departing three days from now, later than the seeded plan.
        addRecord("粤F12303", "rec-301", at(3, "08:00:00"), at(3, "12:00:00"), 0);
        CarSearchActivity search = search();
        click(search, R.id.layout_plan);
        // The plan screen starts only after the plan request is answered.
        waitForStart(search, CarPlanActivity.class);
        CarPlanActivity plans = follow(search, CarPlanActivity.class);
        assertEquals("用车计划", text(plans, R.id.tv_title));
        List<View> rows = rows(plans.findViewById(R.id.recycler_common));
        assertEquals(2, rows.size());
        // The newest departure comes first, so the plan just added is row 0.
        assertEquals(plans.getString(R.string.plan_car_no, "粤F12303"), text(rows.get(0), R.id.tv_car_no));
        // The seeded plan, departing tomorrow at 09:00, follows in row 1.
        assertEquals(plans.getString(R.string.plan_start_time, at(1, "09:00:00")), text(rows.get(1), R.id.tv_start_time));
        assertEquals(plans.getString(R.string.plan_car_user, "张伟"), text(rows.get(1), R.id.tv_car_user).trim());
    }

    @Test
    public void noUsePlanOnlyToasts() {
        for (JSONObject r : list("driveRecords")) {
            // Marking every record as used leaves the server with no plan to return.
            r.put("recordState", 1);
        }
        CarSearchActivity search = search();
        click(search, R.id.layout_plan);
        waitFor(() -> "暂无用车计划".equals(lastToast()));
        // With no plans, only a toast appears and no screen opens.
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ record a use plan

    private RecordCarPlanActivity planForm() {
        Activity main = carTab();
        // The record button is visible for the admin user.
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_car_record).getVisibility());
        click(main, R.id.btn_car_record);
        RecordCarPlanActivity form = follow(main, RecordCarPlanActivity.class);
        AutoCompleteTextView plate = form.findViewById(R.id.et_car_no);
        // The plate field's suggestions come from a request; the form is usable once its adapter
        // is set.
        waitFor(() -> plate.getAdapter() != null);
        return form;
    }

    /** Picks a point on the map chooser the address field opens and names it. */
    private void address(RecordCarPlanActivity form, int field, String name) {
        click(form, field);
        MapChoosePointActivity chooser = follow(form, MapChoosePointActivity.class);
        // The chooser's map handler is called directly, standing in for a tap at a fixed point.
        chooser.onMapClick(new LatLng(24.2, 113.3));
        ((EditText) chooser.findViewById(R.id.et_address)).setText(name);
        click(chooser, R.id.layout_submit);
        // Submitting closes the chooser, which hands the named point back to the form.
        assertTrue(chooser.isFinishing());
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    @Test
    public void recordedPlanIsStoredAndListed() {
        RecordCarPlanActivity form = planForm();
        AutoCompleteTextView plate = form.findViewById(R.id.et_car_no);
        // The only suggested plate is `粤F12305`, the same single vehicle the first tab showed.
        assertEquals(1, plate.getAdapter().getCount());
        assertEquals("粤F12305", plate.getAdapter().getItem(0));
        type(form, R.id.et_car_no, "粤F12305");
        pick(form, R.id.rl_start_time, at(2, "09:00:00"));
        pick(form, R.id.rl_end_time, at(2, "11:00:00"));
        pick(form, R.id.rl_back_time, at(2, "17:00:00"));
        address(form, R.id.tv_start_address, "管理中心");
        address(form, R.id.tv_end_address, "乐昌收费站");
        assertEquals("乐昌收费站", text(form, R.id.tv_end_address));
        type(form, R.id.et_driver, "周涛");
        type(form, R.id.et_driver_phone, "13600136005");
        type(form, R.id.et_car_user, "张伟,李娜");
        type(form, R.id.et_use_desc, "检查收费站");
        click(form, R.id.layout_submit);
        waitFor(form::isFinishing);

        // The stored record is found by its remark, which holds the use description. `get()`
        // throws if the submit stored nothing.
        JSONObject stored = list("driveRecords").stream().filter(r -> "检查收费站".equals(r.getString("remark"))).findFirst().get();
        assertEquals("粤F12305", stored.getString("vehicleNo"));
        assertEquals(at(2, "09:00:00"), stored.getString("planDepartureTime"));
        assertEquals("管理中心", stored.getString("origin"));
        // The comma-separated users become two entries of the user list.
        assertEquals(2, stored.getJSONArray("intVclUserInfoList").size());
        CarPlanActivity plans = follow(form, CarPlanActivity.class);
        View newest = rows(plans.findViewById(R.id.recycler_common)).get(0);
        assertEquals(plans.getString(R.string.plan_end_address, "乐昌收费站"), text(newest, R.id.tv_end_address));
        // The plan list shows the users separated by a space, not by the comma they were typed
        // with.
        assertEquals(plans.getString(R.string.plan_car_user, "张伟 李娜"), text(newest, R.id.tv_car_user).trim());
    }

    @Test
    public void planFormChecksEachFieldInOrder() {
        RecordCarPlanActivity form = planForm();
        int records = list("driveRecords").size();
        // Each step sets one field and submits, then expects the toast of the next check that
        // still fails, so the order shows the form's checking order. The first step has only two
        // entries: its `step[1]` is the expected toast, and the `default` case changes nothing.
        // For the users field, seven two-character names and six commas make 20 characters, over
        // the limit of 18.
        String[][] steps = {
                {"", "车牌号不能为空"},
                {"plate", "粤F123", "请输入7个正确车牌号码的长度"},
                {"plate", "粤A00000", "出发时间不能为空"},
                {"start", at(3, "10:00:00"), "预计到达时间不能为空"},
                {"end", at(3, "09:00:00"), "返程时间不能为空"},
                {"back", at(3, "08:00:00"), "出发地不能为空"},
                {"from", "管理中心", "目的地不能为空"},
                {"to", "乐昌收费站", "司机姓名不能为空"},
                {"driver", "欧阳小明王", "请输入4个字内的司机名字"},
                {"driver", "欧阳小明", "司机电话不能为空"},
                {"phone", "136001360051", "司机电话不能大于11个数字长度"},
                {"phone", "电话123", "只能输入数字"},
                {"phone", "13600136005", "用车人不能为空"},
                {"users", "张伟,李娜,王强,陈亮,赵军,钱峰,孙磊", "用车人不能大于18个字的长度"},
                {"users", "张伟", "预计到达时间必须大于出发时间"},
                {"end", at(3, "11:00:00"), "返程时间必须大于预计到达时间"},
                {"back", at(3, "17:00:00"), "录入失败，请重新尝试"},
        };
        for (String[] step : steps) {
            switch (step[0]) {
                case "plate": type(form, R.id.et_car_no, step[1]); break;
                case "start": pick(form, R.id.rl_start_time, step[1]); break;
                case "end": pick(form, R.id.rl_end_time, step[1]); break;
                case "back": pick(form, R.id.rl_back_time, step[1]); break;
                case "from": address(form, R.id.tv_start_address, step[1]); break;
                case "to": address(form, R.id.tv_end_address, step[1]); break;
                case "driver": type(form, R.id.et_driver, step[1]); break;
                case "phone": type(form, R.id.et_driver_phone, step[1]); break;
                case "users": type(form, R.id.et_car_user, step[1]); break;
                default: break;
            }
            click(form, R.id.layout_submit);
            // The expected toast is always the last entry, whatever the step's length.
            String expected = step[step.length - 1];
            waitFor(() -> expected.equals(lastToast()));
        }
        // The last step passes every check on the form, yet the form stays open and the store
        // gains no record, although the input request was sent.
        assertEquals(records, list("driveRecords").size());
        assertFalse(form.isFinishing());
        assertNotEquals(0, count("InputIntVclDrivedRecordInfo"));
    }
}
