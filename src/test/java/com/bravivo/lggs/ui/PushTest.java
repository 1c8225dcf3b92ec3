/*
 * Tests the push path: EventReceiveService's WebSocket subscription to the in-process Backend, and
 * how pushed positions, departures, events and alarms reach the home tabs' maps, lists and
 * notifications. home() logs in, starts the service from the intent the app queued, and waits
 * until the backend records a subscription carrying the saved token; most tests start from there.
 * feed simulates vehicle devices by posting form data over HTTP to the backend's device endpoint,
 * and the tests then poll the UI with waitFor until the pushed change shows. The service
 * controller is kept in a field so the @After hook can destroy it after each test.
 */
package com.bravivo.lggs.ui;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.Marker;
import com.bravivo.lggs.AppTestBase;
import com.bravivo.lggs.R;
import com.bravivo.lggs.interfaces.RequestListener;
import com.bravivo.lggs.model.EditedResultInfo;
import com.bravivo.lggs.model.EventInfoModel;
import com.bravivo.lggs.network.RequestHandler;
import com.bravivo.lggs.service.EventReceiveService;
import com.bravivo.lggs.ui.activity.AlarmActivity;
import com.bravivo.lggs.ui.fragment.home.CarControlFragment;
import com.bravivo.lggs.ui.fragment.home.EventFragment;
import com.bravivo.lggs.ui.fragment.home.MotorwayWatchFragment;
import com.bravivo.lggs.ui.fragment.home.TwoOneFragment;
import com.bravivo.lggs.utils.SPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pushes: the WebSocket service, live two-one and own vehicles, new events, alarms and their notifications. */
public class PushTest extends AppTestBase {

    /**
     * Set by home() or directly by the slow-server test. It stays null when a test starts no
     * service.
     */
    private ServiceController<EventReceiveService> service;

    @After
    public void closeService() {
        if (service != null) {
            // Destroying the service keeps it from outliving the test that built it.
            service.destroy();
        }
    }

    /** Logs in and starts the push service the watch tab asked for; returns once it sent its token. */
    private Activity home() {
        Activity main = logIn("admin", "123456");
        // Logging in queued a service start. The test checks that the queued start is the push
        // service, then builds the service from that same intent.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(EventReceiveService.class.getName(), start.getComponent().getClassName());
        service = Robolectric.buildService(EventReceiveService.class, start).create().startCommand(0, 1);
        String token = SPUtil.getToken(main);
        // The backend records subscriptions. The wait ends once the first one carries the token
        // saved at login.
        waitFor(() -> !Backend.socketSubscriptions().isEmpty()
                && token.equals(Backend.socketSubscriptions().get(0).getString("Token")));
        waitForQuiet();
        return main;
    }

    private static JSONObject subscription() {
        // Tests read the pushed flags from this first recorded subscription after each tab switch.
        return Backend.socketSubscriptions().get(0);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T tab(Activity main, int button, Class<T> type) {
        ((RadioButton) main.findViewById(button)).performClick();
        waitForQuiet();
        // Searches the support fragments for the first instance of the type and throws an
        // AssertionError if the tab added none.
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A vehicle's device posts to the server's device entry; returns the answer's envelope. */
    private static JSONObject feed(String what, String... pairs) {
        try {
            // pairs alternate name and value, and each value is URL-encoded as UTF-8. For example,
            // feed("departure", "vehicleNo", "X") posts vehicleNo=X to /device/departure. An odd
            // count of pairs fails on the missing value.
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < pairs.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Backend.API_PORT + "/device/" + what).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                // The \A delimiter makes the Scanner return the whole body as one token.
                return JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            }
        } catch (java.io.IOException e) {
            // An IOException is rethrown as an AssertionError, which fails the test.
            throw new AssertionError(e);
        }
    }

    /** The markers on a screen's map, read from the overlay table the served map keeps by id. */
    private static List<Marker> markers(Fragment screen) {
        List<Marker> out = new ArrayList<>();
        for (Object o : overlays(screen.getView().findViewById(R.id.map_view))) {
            // Only markers with an attached object are kept, so markers without one are never
            // counted.
            if (o instanceof Marker && ((Marker) o).getObject() != null) {
                out.add((Marker) o);
            }
        }
        return out;
    }

    private static Marker marker(Fragment screen, String title) {
        for (Marker m : markers(screen)) {
            // Titles can hold more lines after the plate, so the match is by prefix. The first
            // match wins, and null means no such marker.
            if (m.getTitle() != null && m.getTitle().startsWith(title)) {
                return m;
            }
        }
        return null;
    }

    private static String text(Fragment screen, int id) {
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }

    private static int rowCount(RecyclerView list) {
        // Counts the adapter's data, not the laid-out children, so rows off screen are included.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE));
    }

    private static String content(Notification n) {
        // Joins the notification's title and text with "|" so a single string can be compared.
        return n.extras.getCharSequence(Notification.EXTRA_TITLE) + "|" + n.extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    @Test
    public void serviceConnectsWithTokenAndTabsSwitchTheirPushes() {
        Activity main = home();
        // Right after connecting, the subscription has BusDangerous off.
        assertEquals("GuangleHighway", subscription().getString("SystemCode"));
        assertFalse(subscription().getBooleanValue("BusDangerous"));

        // Each tab switch resubscribes. The two-one tab turns BusDangerous on, the car tab swaps
        // it for InternalVehicle, and the watch tab turns that off.
        tab(main, R.id.rb_two_one, TwoOneFragment.class);
        waitFor(() -> subscription().getBooleanValue("BusDangerous"));
        tab(main, R.id.rb_car, CarControlFragment.class);
        waitFor(() -> !subscription().getBooleanValue("BusDangerous") && subscription().getBooleanValue("InternalVehicle"));
        tab(main, R.id.rb_watch, MotorwayWatchFragment.class);
        waitFor(() -> !subscription().getBooleanValue("InternalVehicle"));
        // off: a bus position reaches nobody
        assertEquals("0", feed("position", "vehicleNo", "粤B88001", "latitude", "23.5", "longitude", "113.3",
                "speed", "80", "direction", "1").getString("Message"));
    }

    @Test
    public void serviceStartsWhileASlowServerHasNotAnsweredTheHandshake() throws Exception {
        // Stopping the Backend frees its WebSocket port for a raw socket. That socket accepts the
        // connection but sends no handshake until the latch is released.
        Backend.stop();
        CountDownLatch release = new CountDownLatch(1);
        AtomicBoolean answered = new AtomicBoolean();
        try (ServerSocket slow = new ServerSocket(Backend.WS_PORT, 1, InetAddress.getByName("127.0.0.1"))) {
            Thread server = new Thread(() -> {
                try (Socket s = slow.accept()) {
                    // The latch wait is capped at 5 s, so the server thread ends even if the test
                    // never releases it.
                    release.await(5, TimeUnit.SECONDS);
                    answered.set(true);
                } catch (Exception ignored) {
                    // the test ends either way
                }
            });
            server.start();
            service = Robolectric.buildService(EventReceiveService.class).create();
            // answered is still false when create() returns, so the service did not wait for the
            // handshake.
            assertFalse("the service waited for the handshake", answered.get());
            release.countDown();
            server.join();
        }
    }

    @Test
    public void fedPositionsMoveAndAddTwoOneVehiclesAndDepartureRemovesThem() {
        Activity main = home();
        TwoOneFragment twoOne = tab(main, R.id.rb_two_one, TwoOneFragment.class);
        // The seed holds one bus and two dangerous-goods vehicles.
        waitFor(() -> subscription().getBooleanValue("BusDangerous") && marker(twoOne, "粤B88001") != null);
        assertEquals("客车：1辆", text(twoOne, R.id.tv_bus));
        assertEquals("危化品车：2辆", text(twoOne, R.id.tv_danger));

        // Moves an existing bus. The marker is compared within 1e-4 degrees.
        feed("position", "vehicleNo", "粤B88001", "latitude", "23.61", "longitude", "113.35", "speed", "77", "direction", "1");
        waitFor(() -> Math.abs(marker(twoOne, "粤B88001").getPosition().latitude - 23.61) < 1e-4);
        // A new plate with transType 10 is counted as a bus, so the count goes from 1 to 2.
        feed("position", "vehicleNo", "粤B99009", "transType", "10", "latitude", "23.7", "longitude", "113.3",
                "speed", "60", "direction", "2");
        waitFor(() -> "客车：2辆".equals(text(twoOne, R.id.tv_bus)));
        // Tapping the marker fills the detail panel with the vehicle's plate.
        twoOne.onMarkerClick(marker(twoOne, "粤B99009"));
        assertEquals("粤B99009", text(twoOne, R.id.tv_car_number));

        // A departure removes the vehicle from the map, from the count (2 becomes 1) and from the
        // backend's busVehicles.
        feed("departure", "vehicleNo", "粤Q66002");
        waitFor(() -> "危化品车：1辆".equals(text(twoOne, R.id.tv_danger)));
        assertNull(marker(twoOne, "粤Q66002"));
        assertNull(Backend.store().getJSONArray("busVehicles").stream()
                .filter(v -> "粤Q66002".equals(((JSONObject) v).getString("vehicleNo"))).findFirst().orElse(null));
    }

    @Test
    public void fedPositionUpdatesOwnVehicleMarkersAndTypeLists() {
        Activity main = home();
        CarControlFragment car = tab(main, R.id.rb_car, CarControlFragment.class);
        waitFor(() -> subscription().getBooleanValue("InternalVehicle") && marker(car, "粤F12303") != null);

        // A known own vehicle moves, and a new plate with vehicleType 1 gains a marker.
        feed("position", "vehicleNo", "粤F12303", "latitude", "23.8", "longitude", "113.31", "speed", "50", "direction", "2");
        waitFor(() -> Math.abs(marker(car, "粤F12303").getPosition().latitude - 23.8) < 1e-4);
        feed("position", "vehicleNo", "粤F12309", "vehicleType", "1", "latitude", "23.9", "longitude", "113.32",
                "speed", "40", "direction", "1");
        waitFor(() -> marker(car, "粤F12309") != null);

        // After the filter button, only two plates remain. The first title line holds the plate,
        // and sorting makes the comparison independent of marker order.
        car.getView().findViewById(R.id.btn_car_lz).performClick();
        idle();
        List<String> shown = new ArrayList<>();
        for (Marker m : markers(car)) {
            shown.add(m.getTitle().split("\n")[0]);
        }
        Collections.sort(shown);
        assertEquals("[粤F12301, 粤F12309]", shown.toString());
    }

    @Test
    public void reportedEventReachesWatchMapListAndNotification() {
        Activity main = home();
        tab(main, R.id.rb_event, EventFragment.class);
        RecyclerView list = main.findViewById(R.id.recycler_common);
        waitFor(() -> list.getAdapter() != null && rowCount(list) > 0);
        int rowsBefore = rowCount(list);
        MotorwayWatchFragment watch = tab(main, R.id.rb_watch, MotorwayWatchFragment.class);
        String before = text(watch, R.id.tv_event_num);
        int markersBefore = markers(watch).size();

        // Builds an other-event report and sends it through RequestHandler as the app would, with
        // an empty listener.
        EventInfoModel model = new EventInfoModel();
        model.setRoadUID("8dd13d88-cb02-4471-876b-1dfe39419ee6");
        model.setRoadDerection(1);
        model.setBeginPile("K150");
        model.setIncidentParentType(10);
        model.setIncidentType(10);
        model.setIncidentSource(1);
        model.setIncidentDetail("K150处有抛洒物");
        RequestHandler.getInstance().getReportOtherEventBaseDetailInfo(SPUtil.getToken(main), JSON.toJSONString(model),
                new HashMap<>(), new RequestListener<EditedResultInfo>() { });

        // The push adds one marker on the watch map, and the event count text goes from 5 to 6.
        waitFor(() -> markers(watch).size() == markersBefore + 1);
        assertTrue(markers(watch).stream().anyMatch(m -> "K150处有抛洒物".equals(((EventInfoModel) m.getObject()).getIncidentDetail())));
        // the seed holds five current events
        assertEquals(main.getString(R.string.event_count, 5), before);
        assertEquals(main.getString(R.string.event_count, 6), text(watch, R.id.tv_event_num));
        // The event list gains a row, and notification id 0 announces the new event.
        waitFor(() -> rowCount(list) == rowsBefore + 1 && notifications().getNotification(0) != null);
        assertEquals("新事件|总数：1", content(notifications().getNotification(0)));
    }

    /**
     * Posts an alarm of type 1 for a plate with a name and speed, and returns the backend's
     * answer.
     */
    private static JSONObject alarm(String plate, String name, String speed) {
        return feed("alarm", "vehicleNo", plate, "alarmName", name, "alarmType", "1", "speed", speed);
    }

    @Test
    public void fedAlarmNotifiesAndItsTapOpensTheListWhichThenRefreshesInstead() throws Exception {
        Activity main = home();
        alarm("粤B88001", "超速报警", "121");
        alarm("粤Q66002", "疲劳驾驶", "60");
        waitFor(() -> notifications().getNotification(1) != null && notifications().getNotification(1).number == 2);
        alarm("粤F12301", "区域越界", "30");
        waitFor(() -> notifications().getNotification(2) != null);
        Notification bus = notifications().getNotification(1);
        assertEquals("两客一危告警|车牌号：粤Q66002\n速度：60\n疲劳驾驶", content(bus));
        assertEquals("内部车辆告警|车牌号：粤F12301\n速度：30\n区域越界", content(notifications().getNotification(2)));

        bus.contentIntent.send();
        ActivityController<AlarmActivity> list = control(AlarmActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        RecyclerView rows = list.get().findViewById(R.id.recyclerAlarm);
        assertEquals("两客一危告警", ((TextView) list.get().findViewById(R.id.tv_title)).getText().toString());
        assertNull(notifications().getNotification(1));
        waitFor(() -> rowCount(rows) == 5);

        alarm("湘F12345", "偏离路线", "66");
        waitFor(() -> rowCount(rows) == 6);
        assertNull(notifications().getNotification(1));

        list.pause().stop();
        alarm("粤B88001", "超速报警", "118");
        waitFor(() -> notifications().getNotification(1) != null);
        assertEquals(1, notifications().getNotification(1).number);
    }

    @Test
    public void carAlarmAloneDoesNotRepeatTheLastBusAlarmAndItsListOpensNoDetail() throws Exception {
        home();
        alarm("粤B88001", "超速报警", "121");
        waitFor(() -> notifications().getNotification(1) != null);
        ((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE)).cancel(1);
        alarm("粤F12301", "区域越界", "30");
        waitFor(() -> notifications().getNotification(2) != null);
        assertNull(notifications().getNotification(1));

        // as from the car tab's alarm button, a row only says there is no detail
        notifications().getNotification(2).contentIntent.send();
        // The list is opened from the car alarm's notification. Tapping its first row shows the
        // no-detail toast instead of opening anything.
        AlarmActivity list = open(AlarmActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        RecyclerView rows = list.findViewById(R.id.recyclerAlarm);
        waitFor(() -> rows.getAdapter() != null && rowCount(rows) > 0);
        idle();
        rows.getChildAt(0).performClick();
        idle();
        assertEquals("暂无告警详情数据", lastToast());
    }
}
