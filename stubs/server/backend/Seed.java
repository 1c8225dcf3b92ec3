/*
 * Seed: part of the small working replacement of the app's backend (see Backend), for the tests and the start command.
 * Turns stubs/seed.json into the store: replaces "@D<n>" date macros (today + n days, so current events, plans and
 * yesterday's toll data stay current), generates each road's piles from its pile spec (a straight line from a start
 * point), and fills what follows from the piles: positions and distances of stations, devices, events, vehicles and
 * alarms, and the vehicles' history track points.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Seed {

    private static final Pattern MACRO = Pattern.compile("^@D([+-]\\d+)?(.*)$", Pattern.DOTALL);
    private static final Pattern PILE = Pattern.compile("K(\\d+)(?:\\+(\\d+))?");

    private Seed() {}

    static void prepare(JSONObject root) {
        macros(root);
        JSONObject settings = root.getJSONObject("settings");
        String pileTime = settings.getJSONObject("changeTimes").getString("piles");
        JSONArray piles = new JSONArray();
        for (Object o : root.getJSONArray("roads")) {
            JSONObject road = (JSONObject) o, spec = road.getJSONObject("piles");
            for (int k = spec.getIntValue("from"); k <= spec.getIntValue("to"); k++) {
                JSONObject p = new JSONObject(true);
                double[] at = at(road, k, 0), side = side(road);
                p.put("pileUID", road.getString("roadCode") + "-K" + k);
                p.put("roadUID", road.getString("roadUID"));
                p.put("roadCode", road.getString("roadCode"));
                p.put("roadName", road.getString("roadName"));
                p.put("roadType", road.getIntValue("roadType"));
                p.put("pileNo", "K" + k);
                p.put("latitude", at[0]);
                p.put("longitude", at[1]);
                p.put("leftLatitude", at[0] - side[0]);
                p.put("leftLongitude", at[1] - side[1]);
                p.put("rightLatitude", at[0] + side[0]);
                p.put("rightLongitude", at[1] + side[1]);
                p.put("updateTime", pileTime);
                p.put("systemCode", "GuangleHighway");
                piles.add(p);
            }
        }
        root.put("piles", piles);
        for (Object o : root.getJSONArray("tollStations")) locate(root, (JSONObject) o, "pileNo", "pileDistance");
        for (Object o : root.getJSONArray("devices")) {
            JSONObject d = (JSONObject) o;
            locate(root, d, "pileNo", "pileDistance");
            JSONObject road = road(root, d.getString("roadUID"));
            if (!d.containsKey("directionName")) d.put("directionName", directionName(road, d.getIntValue("direction")));
        }
        for (Object o : root.getJSONArray("events")) {
            JSONObject e = (JSONObject) o;
            locate(root, e, "beginPile", "beginPileDistance");
            if (!e.containsKey("roadDerectionName")) {
                e.put("roadDerectionName", directionName(road(root, e.getString("roadUID")), e.getIntValue("roadDerection")));
            }
            if (!e.containsKey("incidentTypeName")) {
                e.put("incidentTypeName", settings.getJSONObject("incidentTypes").getString(e.getString("incidentType")));
            }
        }
        for (String kind : new String[]{"vehicles", "busVehicles", "alarms"}) {
            for (Object o : root.getJSONArray(kind)) {
                JSONObject v = (JSONObject) o;
                locate(root, v, "pile", null);
                if (v.containsKey("tracks")) v.put("trackPoints", track(root, v));
            }
        }
    }

    /** Replaces "@D", "@D-1", "@D+3 08:00:00" ... by today's date plus n days (and the rest of the text). */
    private static Object macros(Object v) {
        if (v instanceof JSONObject) {
            for (Map.Entry<String, Object> e : ((JSONObject) v).entrySet()) e.setValue(macros(e.getValue()));
        } else if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            for (int i = 0; i < a.size(); i++) a.set(i, macros(a.get(i)));
        } else if (v instanceof String) {
            Matcher m = MACRO.matcher((String) v);
            if (m.matches()) {
                int days = m.group(1) == null ? 0 : Integer.parseInt(m.group(1).replace("+", ""));
                return Backend.dayOffset(days) + m.group(2);
            }
        }
        return v;
    }

    static JSONObject road(JSONObject root, String roadUID) {
        JSONObject r = Backend.find(root.getJSONArray("roads"), "roadUID", roadUID);
        return r != null ? r : root.getJSONArray("roads").getJSONObject(0);
    }

    static String directionName(JSONObject road, int direction) {
        JSONObject d = Backend.find(road.getJSONArray("directions"), "roadDirection", direction);
        return d != null ? d.getString("directionDescription") : "双向";
    }

    /** Kilometres and metres of a pile text "K120" or "K120+300", or null. */
    static int[] pile(String text) {
        Matcher m = PILE.matcher(text == null ? "" : text);
        return m.find() ? new int[]{Integer.parseInt(m.group(1)), m.group(2) == null ? 0 : Integer.parseInt(m.group(2))} : null;
    }

    /** Latitude and longitude of km + m on a road (its pile spec is a straight line). */
    static double[] at(JSONObject road, int km, int m) {
        JSONObject s = road.getJSONObject("piles");
        double x = km + m / 1000.0 - s.getIntValue("from");
        return new double[]{round(s.getDoubleValue("lat") + x * s.getDoubleValue("dLat")),
                round(s.getDoubleValue("lon") + x * s.getDoubleValue("dLon"))};
    }

    /** Half the corridor width, across the road. */
    private static double[] side(JSONObject road) {
        JSONObject s = road.getJSONObject("piles");
        double dy = s.getDoubleValue("dLat"), dx = s.getDoubleValue("dLon"), len = Math.sqrt(dx * dx + dy * dy);
        return new double[]{round(0.003 * dx / len), round(-0.003 * dy / len)};
    }

    private static double round(double v) { return Math.round(v * 1e6) / 1e6; }

    /** Fills latitude/longitude (when absent) and distance of a seed record from its pile. */
    static void locate(JSONObject root, JSONObject o, String pileKey, String distKey) {
        int[] p = distance(root, o, pileKey, distKey);
        if (p != null && o.getDoubleValue("latitude") == 0 && o.getDoubleValue("longitude") == 0) {
            double[] at = at(road(root, o.getString("roadUID")), p[0], p[1]);
            o.put("latitude", at[0]);
            o.put("longitude", at[1]);
        }
    }

    /** Fills the road and distance (m from K0) of a record from its pile; returns the pile (km, m) or null. */
    static int[] distance(JSONObject root, JSONObject o, String pileKey, String distKey) {
        int[] p = pile(o.getString(pileKey));
        if (p == null) return null;
        if (distKey != null && o.containsKey(distKey)) p[1] = o.getIntValue(distKey);
        if (!o.containsKey("roadUID")) o.put("roadUID", road(root, o.getString("roadUID")).getString("roadUID"));
        o.put("distance", p[0] * 1000 + p[1]);
        return p;
    }

    /** An event placed on the map only: its beginPile is the nearest pile of its road. */
    static void nearestPile(JSONObject root, JSONObject e) {
        double lat = e.getDoubleValue("latitude"), lon = e.getDoubleValue("longitude"), best = Double.MAX_VALUE;
        if (e.getString("beginPile") != null || lat == 0 && lon == 0) return;
        for (Object o : root.getJSONArray("piles")) {
            JSONObject p = (JSONObject) o;
            double d = Math.pow(p.getDoubleValue("latitude") - lat, 2) + Math.pow(p.getDoubleValue("longitude") - lon, 2);
            if (p.getString("roadUID").equals(e.getString("roadUID")) && d < best) {
                best = d;
                e.put("beginPile", p.getString("pileNo"));
            }
        }
    }

    /** Track points of a vehicle: per track spec {start, stepMin, from, to} one point per km, stepMin apart. */
    private static JSONArray track(JSONObject root, JSONObject v) {
        JSONArray out = new JSONArray();
        JSONObject road = road(root, v.getString("roadUID"));
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (Object o : v.getJSONArray("tracks")) {
            JSONObject t = (JSONObject) o;
            int from = pile(t.getString("from"))[0], to = pile(t.getString("to"))[0], step = to >= from ? 1 : -1;
            int stepMin = Math.max(1, t.getIntValue("stepMin"));
            long start;
            try {
                start = f.parse(Backend.norm(t.getString("start"))).getTime();
            } catch (ParseException e) {
                throw new IllegalArgumentException("track start: " + t, e);
            }
            for (int k = from, i = 0; k != to + step; k += step, i++) {
                JSONObject p = new JSONObject(true);
                double[] at = at(road, k, 0);
                p.put("vehicleNo", v.getString("vehicleNo"));
                p.put("latitude", at[0]);
                p.put("longitude", at[1]);
                p.put("position_Time", Backend.fmt(new java.util.Date(start + i * stepMin * 60000L)));
                p.put("direction", step > 0 ? 2 : 1);
                p.put("oD_Rate", 60 / stepMin);
                p.put("locator_Rate", 60 / stepMin);
                out.add(p);
            }
        }
        return out;
    }
}
