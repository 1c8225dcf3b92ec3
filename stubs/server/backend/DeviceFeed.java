/*
 * DeviceFeed: part of the small working replacement of the app's backend (see Backend), for the tests and the start
 * command. The stand-in of the vehicles' own devices (the app never calls it): a device posts form fields to
 * http://127.0.0.1:8090/device/<what>; the store changes and the change is pushed (PushServer) like the rest.
 *   position  vehicleNo, latitude, longitude, speed, direction: moves a stored bus/danger vehicle (push 1) or own
 *             vehicle (push 3); an unknown vehicleNo is added as bus/danger with transType, else as own vehicleType.
 *   departure vehicleNo: a bus/danger vehicle leaves the road (removed, push 2 {"Vin": plate}).
 *   alarm     vehicleNo, alarmName, alarmType, speed: an alarm of a stored vehicle (stored, push 5).
 * The answer is the envelope with the stored record; its Message is the number of connections the push reached.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Map;

import static backend.Backend.add;
import static backend.Backend.find;
import static backend.Backend.now;
import static backend.Backend.uid;
import static backend.Backend.view;

final class DeviceFeed {

    private DeviceFeed() {}

    static String answer(String what, Map<String, String> f) {
        synchronized (Backend.store()) {
            String no = f.get("vehicleNo");
            JSONObject own = find("vehicles", "vehicleNo", no), bus = find("busVehicles", "vehicleNo", no);
            if ("position".equals(what) && no != null) {
                boolean isOwn = own != null || bus == null && f.get("transType") == null;
                JSONObject v = own != null ? own : bus;
                if (v == null) {
                    v = add(isOwn ? "vehicles" : "busVehicles", new JSONObject(true));
                    v.put("vehicleNo", no);
                    if (isOwn) v.put("vehicleType", num(f, "vehicleType"));
                    else v.put("transType", f.get("transType"));
                }
                v.put("latitude", Double.parseDouble(f.get("latitude")));
                v.put("longitude", Double.parseDouble(f.get("longitude")));
                v.put(isOwn ? "oD_Rate" : "locator_Rate", num(f, "speed"));
                v.put("direction", num(f, "direction"));
                v.put("position_Time", now());
                if (isOwn) v.put("state", 1);
                JSONObject out = view(v, "tracks", "trackPoints", "picturePath");
                return Backend.envelope("001", String.valueOf(Backend.push(isOwn ? 3 : 1, one(out))), out);
            }
            if ("departure".equals(what) && bus != null) {
                Backend.store().getJSONArray("busVehicles").remove(bus);
                JSONObject out = new JSONObject(true);
                out.put("Vin", no);
                return Backend.envelope("001", String.valueOf(Backend.push(2, one(out))), out);
            }
            if ("alarm".equals(what) && (own != null || bus != null)) {
                JSONObject v = own != null ? own : bus, a = add("alarms", new JSONObject(true));
                a.put("vehicleAlarmInfoUID", uid());
                a.put("vehicleType", own != null ? 2 : 1);
                a.put("vehicleDetailType", own != null ? 0 : Arrays.asList("30", "31", "32").contains(v.getString("transType")) ? 2 : 1);
                a.put("vehicleNo", no);
                a.put("alarmName", f.get("alarmName"));
                a.put("alarmType", num(f, "alarmType"));
                a.put("alarmTime", now());
                a.put("speed", num(f, "speed"));
                a.put("roadDerection", v.getString("direction"));
                a.put("pile", v.getString("pile"));
                a.put("latitude", v.get("latitude"));
                a.put("longitude", v.get("longitude"));
                return Backend.envelope("001", String.valueOf(Backend.push(5, one(a))), a);
            }
            return Backend.envelope("002", "unknown vehicle or feed: " + what + " " + no, "");
        }
    }

    private static int num(Map<String, String> f, String key) {
        String v = f.get(key);
        return v == null || v.trim().isEmpty() ? 0 : Integer.parseInt(v.trim());
    }

    private static String one(JSONObject o) {
        JSONArray a = new JSONArray();
        a.add(o);
        return a.toJSONString();
    }
}
