package com.bravivo.lggs.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BaseOverlay;
import com.amap.api.maps.model.Marker;
import com.bravivo.lggs.AppTestBase;
import com.bravivo.lggs.R;
import com.bravivo.lggs.model.EventInfoModel;
import com.bravivo.lggs.ui.activity.event.DetailAccidentEventActivity;
import com.bravivo.lggs.ui.activity.event.DetailConstructionEventActivity;
import com.bravivo.lggs.ui.fragment.home.MotorwayWatchFragment;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The motorway-watch tab and the screens it reaches: facilities, toll stations, cameras, boards, zoom and offline maps. */
public class WatchTest extends AppTestBase {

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
        for (Object o : overlays(((MapView) map).getMap(), 3)) {
            if (o instanceof Marker && ((Marker) o).getObject() != null) {
                out.add((Marker) o);
            }
        }
        return out;
    }

    /** The map's overlay table (a Map of overlays by id), found by type in the served map package's fields. */
    private static Collection<?> overlays(Object from, int depth) {
        for (Class<?> c = from.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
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
                if (v instanceof Map && f.getGenericType().toString().contains(BaseOverlay.class.getName())) {
                    return ((Map<?, ?>) v).values();
                }
                if (depth > 0 && v != null && v.getClass().getName().startsWith("com.amap.api.mapcore")) {
                    Collection<?> found = overlays(v, depth - 1);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return depth == 3 ? Collections.emptyList() : null;
    }

    private static Marker eventMarker(Activity main, String incidentUID) {
        for (Marker m : objectMarkers(main.findViewById(R.id.map_view))) {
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
            com.alibaba.fastjson.JSONObject e = (com.alibaba.fastjson.JSONObject) o;
            if (e.getIntValue("state") != 3 && e.getString("actualEndTime") == null) {
                n++;
            }
        }
        return n;
    }

    /** Home after the start-up sync, with the watch tab's events loaded. */
    private Activity watchLoaded(String user) {
        Activity main = logIn(user, "123456");
        waitFor(() -> text(main, R.id.tv_event_num).equals(main.getString(R.string.event_count, currentEvents())));
        waitForQuiet();
        return main;
    }

    @Test
    public void overviewMapShowsCurrentEventsAndOpensTheirDetail() {
        Activity main = watchLoaded("admin");
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_power).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_power).getVisibility());
        assertEquals(currentEvents(), objectMarkers(main.findViewById(R.id.map_view)).size());

        MotorwayWatchFragment watch = watch(main);
        Marker building = eventMarker(main, "ev-003");
        assertTrue(watch.onMarkerClick(building));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_bottom_content).getVisibility());
        assertEquals(main.getString(R.string.event_type_construction), text(main, R.id.tv_event_type));
        assertEquals("K150+0 至 K152+500", text(main, R.id.tv_event_pile));
        main.findViewById(R.id.rl_bottom_content).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailConstructionEventActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("ev-003", detail.getStringExtra("EXTRA_EVENT_UID"));

        idle();
        watch.onMarkerClick(eventMarker(main, "ev-002"));
        assertEquals(main.getString(R.string.event_type_accident), text(main, R.id.tv_event_type));
        main.findViewById(R.id.rl_bottom_content).performClick();
        detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailAccidentEventActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("ev-002", detail.getStringExtra("EXTRA_EVENT_UID"));

        watch.onMapClick(null);
        assertEquals(View.GONE, main.findViewById(R.id.rl_bottom_content).getVisibility());
        idle();
        main.findViewById(R.id.btn_zoom_big).performClick();
        idle();
        main.findViewById(R.id.btn_zoom_small).performClick();
        idle();
        main.findViewById(R.id.tv_event_num).performClick();
        idle();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_event)).isChecked());
    }

    private static void tap(View v, long at) {
        v.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void doubleTapOnTheWatchTabReloadsTheEvents() {
        Activity main = watchLoaded("admin");
        com.alibaba.fastjson.JSONObject ended = Backend.store().getJSONArray("events").getJSONObject(0);
        ended.put("state", 3);
        View tab = main.findViewById(R.id.rb_watch);
        long now = android.os.SystemClock.uptimeMillis();
        tap(tab, now);
        tap(tab, now + 150);
        waitFor(() -> main.getString(R.string.toast_refresh_success).equals(lastToast()));
        assertEquals(main.getString(R.string.event_count, currentEvents()), text(main, R.id.tv_event_num));
        assertEquals(currentEvents(), objectMarkers(main.findViewById(R.id.map_view)).size());
    }
}
