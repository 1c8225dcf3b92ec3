/*
 * Each test method gets a reset server, screens started as the host starts them, and teardown
 * afterwards. `startServer` runs before each test. `open`, `control` and `follow` start screens
 * and record their controllers in `controllers`, and `closeScreens` takes every one of them down.
 * Waiting happens by idling the main looper in a loop (`waitFor`), because HTTP answers arrive on
 * other threads and are then posted to the main looper. `overlays` reads what a screen drew on a
 * map by searching the map package's fields with reflection.
 */
package com.bravivo.lggs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BaseOverlay;
import com.bravivo.lggs.ui.activity.LoginActivity;
import com.bravivo.lggs.ui.activity.MainActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;
import okhttp3.Dispatcher;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the app's tests: the replacement server runs in the same JVM with its seed data, screens are
 * started as the host starts them and closed after each test, and answers are awaited by idling the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * This list is owned by the test instance. Every screen started through `control` is added
     * here, and `closeScreens` empties it.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() {
        Backend.start();
        // Resetting after every start makes each test begin from the seed data, whatever an
        // earlier test changed in the store.
        Backend.reset();
        // Sticky events left by an earlier test would otherwise be delivered to the screens of
        // this one.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void closeScreens() {
        // runs what the last click posted: ButterKnife takes no other click until its re-enabling runnable has run
        idle();
        // Controllers are torn down in the order they were started, each through pause, stop and
        // destroy, as the host would do.
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app itself
            }
        }
        controllers.clear();
    }

    protected <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        return control(screen, intent).get();
    }

    /** Starts a screen as the host does and keeps its controller, to hand it later intents. */
    protected <T extends Activity> ActivityController<T> control(Class<T> screen, Intent intent) {
        // `setup()` drives the activity through create, start, resume and visible. The following
        // `idle` runs whatever those callbacks posted before the test looks at the screen.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        controllers.add(controller);
        idle();
        return controller;
    }

    /** Starts the activity that the given screen asked the host to start. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        // `getNextStartedActivity` consumes the intent, so two calls to `follow` on the same
        // screen see two different started activities.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        // Only the target class name is compared; the intent's extras are passed on to `open`
        // unchanged.
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            fail("started " + next.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return open(expected, next);
    }

    /** Logs in on the login screen as a user would and returns the home screen it opens. */
    protected Activity logIn(String name, String password) {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_account)).setText(name);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        ((Button) login.findViewById(R.id.btn_login)).performClick();
        // The login screen finishes itself once the login answer has been handled. Waiting for
        // that also guarantees the home-screen intent has been issued before `follow` reads it.
        waitFor(login::isFinishing);
        return follow(login, MainActivity.class);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, because answers come from server and HTTP threads that
        // idling alone does not drive.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling comes before each check, so a reply that is already queued is handled before
            // the condition is read.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("the screen did not change in time");
            }
            try {
                // The short sleep gives background threads time to finish a request and post its
                // reply, before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until no request is running and no answer waits for the main looper. */
    protected static void waitForQuiet() {
        // The dispatcher is taken when the call is made. A client installed later through
        // `OkHttpUtils.initClient` keeps a different dispatcher only if the new builder made one;
        // a builder from `newBuilder()` shares this one.
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Both conditions are needed. A call can be finished while its reply still waits on the
        // main looper, and an idle looper says nothing about requests still in flight.
        waitFor(() -> calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** What a screen drew on its map: the overlay table (overlays by id) that the served map package keeps. */
    protected static List<Object> overlays(View mapView) {
        // Depth 3 means the fields of the map object, and of objects up to three steps below it,
        // are searched.
        Collection<?> found = overlayTable(((MapView) mapView).getMap(), 3);
        // A missing table yields an empty list. The result is copied, so overlays added later do
        // not change a list a test is holding.
        return found == null ? new ArrayList<>() : new ArrayList<>(found);
    }

    /** Finds the overlay table by its type among the map package's fields. */
    private static Collection<?> overlayTable(Object from, int depth) {
        // Superclass fields are searched as well, but the walk stops before `Object`.
        for (Class<?> c = from.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Static and primitive fields cannot hold the table, so they are skipped before
                // `setAccessible` and `get`.
                if (Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive()) {
                    continue;
                }
                f.setAccessible(true);
                Object v;
                try {
                    v = f.get(from);
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
                // The table is recognized only by its declared generic type naming `BaseOverlay`.
                // The runtime value must be a `Map`, and its values are the overlays.
                if (v instanceof Map && f.getGenericType().toString().contains(BaseOverlay.class.getName())) {
                    return ((Map<?, ?>) v).values();
                }
                // The search descends only into objects of the map core packages, which keeps it
                // out of unrelated object graphs. At depth 0, fields are still checked but not
                // entered.
                if (depth > 0 && v != null && v.getClass().getName().startsWith("com.amap.api.mapcore")) {
                    Collection<?> found = overlayTable(v, depth - 1);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        // `null` here means "not found below this object", and lets the caller go on with its next
        // field.
        return null;
    }
}
