/*
 * Methods: part of the small working replacement of the app's backend (see Backend), for the tests and the start command.
 * The data API's operations, one table entry per methodName the app's RequestHandler sends,
 * grouped by the path the app posts them to. Every read answers from the store and the request's parameters; every
 * write changes the store. Answers use the key names of the app's model classes (fastjson matches them
 * case-insensitively).
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static backend.Backend.add;
import static backend.Backend.day;
import static backend.Backend.find;
import static backend.Backend.list;
import static backend.Backend.newestFirst;
import static backend.Backend.norm;
import static backend.Backend.now;
import static backend.Backend.page;
import static backend.Backend.uid;
import static backend.Backend.view;

final class Methods {

    interface Op { Object run(Backend.Req r); }

    /** An answer with another Code than "001" (e.g. "004" = no change since UpdatedTime). */
    static final class Reply {
        final String code; final Object data;
        Reply(String code, Object data) { this.code = code; this.data = data; }
    }

    /** Operations that need no token. */
    static final Set<String> PUBLIC = new HashSet<>(Collections.singletonList("GetLatestSysAppVersionInfo"));
    static final Map<String, Op> TABLE = new HashMap<>();
    /** Rows per page of the history-track queries (HistoryTrajectoryCount.pageCount). */
    static final int TRACK_ROWS = 20;
    /** Gap that splits a track into trips (minutes). */
    static final int TRIP_GAP_MIN = 30;
    /** Base-data kinds behind BasicDataChangeModel's flags (settings.changeTimes keys). */
    static final String[][] CHANGE_FLAGS = {{"pileChange", "piles"}, {"deviceDataChange", "devices"},
            {"highWayRoadChange", "roads"}, {"tollStationChange", "tollStations"},
            {"tollEventTypeChange", "tollEventTypes"}, {"serviceAreaChange", "serviceAreas"}};
    static final String[] EVENT_TEXT = {"content", "incidentDetail", "incidentTypeName", "roadDerectionName", "beginPile",
            "endPile", "tollStationName", "department", "header", "recordUserName", "dealDetail"};
    static final String[] TOLL_TEXT = {"eventDescription", "eventTypeName", "tollStationName", "dutyMonitor"};
    static final String[] FIXED_EVENT_KEYS = {"incidentUID", "recordUserUID", "recordUserName", "recordUserOrgUID",
            "recordUserOrgName", "recordTime", "eventDealList", "actualEndTime"};

    static String answer(Backend.Req r) {
        String name = r.form.get("methodName");
        Op op = name == null ? null : TABLE.get(name);
        if (op == null) return Backend.envelope("002", "unknown methodName: " + name, "");
        Object out;
        synchronized (Backend.store()) { out = op.run(r); }
        if (out instanceof Reply) return Backend.envelope(((Reply) out).code, "", ((Reply) out).data);
        return Backend.envelope("001", "", out);
    }

    static {
        // ================================================================ /api/AppVersion
        TABLE.put("GetLatestSysAppVersionInfo", r -> settings().getJSONObject("appVersion"));

        // ================================================================ /api/EventData
        TABLE.put("GetAllCurrentEvent", r -> events(e -> !ended(e), "recordTime"));
        TABLE.put("GetAllCurrentEventByPage", r -> pageOf(r, events(e -> !ended(e), "recordTime"), "incidentUID"));
        TABLE.put("GetAllHistoryEventByPage", r -> pageOf(r, events(Methods::ended, "occurTime"), "incidentUID"));
        TABLE.put("GetAllConstructEventByPage", r -> pageOf(r, events(e -> !ended(e) && construction(e), "recordTime"), "incidentUID"));
        TABLE.put("GetAllTollStationEventByPage", r -> pageOf(r, tollEvents(t -> true), "eventUID"));
        TABLE.put("GetAccidentEventDetailInfo", r -> detail(find("events", "incidentUID", r.get("EventUID")), false));
        TABLE.put("GetConstructionEventDetailInfo", r -> detail(find("events", "incidentUID", r.get("EventUID")), true));
        TABLE.put("GetTollStationEventDetailInfo", r -> find("tollEvents", "eventUID", r.get("EventUID")));
        TABLE.put("SearchEvent", r -> {
            String cls = r.get("EventClass"), q = r.get("SearchContent").trim();
            boolean byDate = "2".equals(r.get("SearchWay"));
            if ("3".equals(cls)) return pageOf(r, tollEvents(t -> matches(t, q, byDate, TOLL_TEXT)), "eventUID");
            Predicate<JSONObject> of = "2".equals(cls) ? Methods::ended
                    : "4".equals(cls) ? e -> !ended(e) && construction(e) : e -> !ended(e);
            return pageOf(r, events(e -> of.test(e) && matches(e, q, byDate, EVENT_TEXT), "recordTime"), "incidentUID");
        });
        TABLE.put("SearchEventByType", r -> {   // the history tab's type buttons: "3" construction, "6" accident (any other)
            boolean building = "3".equals(r.get("IncidentType"));
            return pageOf(r, events(e -> ended(e) && construction(e) == building, "occurTime"), "incidentUID");
        });
        TABLE.put("SearchTollEventByType", r -> pageOf(r,
                tollEvents(t -> t.getString("eventType").equals(r.get("TollEventType"))), "eventUID"));
        TABLE.put("GetAllTollEventType", r -> store().getJSONArray("tollEventTypes"));
        TABLE.put("ReportOtherEventBaseDetailInfo", r -> {
            JSONObject in = r.json("EventBaseInfo");
            if (in.getString("roadUID") == null) return result(0, "缺少路段");
            JSONObject e = add("events", newEvent(r, in));
            if (e.getString("content") == null) e.put("content", e.getString("incidentDetail"));
            addDeal(r, e, e.getString("incidentDetail"), r.files);
            pushEvent(e);
            return result(1, "上报成功");
        });
        TABLE.put("ReportConstructionEventDetailInfo", r -> {
            JSONObject in = r.json("ConstructionEventDetailInfo"), base = in.getJSONObject("eventBaseInfo");
            if (base == null || base.getString("roadUID") == null && base.getString("tollStationUID") == null) {
                return result(0, "缺少事件信息");
            }
            JSONObject e = find("events", "incidentUID", base.getString("incidentUID"));
            boolean isNew = e == null;
            if (e == null) {
                e = add("events", newEvent(r, base));
            } else if (ended(e)) {
                return result(0, "事件已结束");
            } else {
                for (String k : base.keySet()) if (!Arrays.asList(FIXED_EVENT_KEYS).contains(k)) e.put(k, base.get(k));
                named(e);
            }
            if (e.getIntValue("incidentParentType") == 0) e.put("incidentParentType", 3);
            for (String k : new String[]{"department", "header", "telephone", "content"}) if (in.containsKey(k)) e.put(k, in.get(k));
            List<String> files = r.files;
            JSONArray deals = in.getJSONArray("eventDealList");
            for (int i = 0; deals != null && i < deals.size(); i++) {
                JSONObject d = deals.getJSONObject(i);
                if (d.get("dealUID") == null && d.get("dealTime") == null && !str(d, "dealDetail").isEmpty()) {   // not a loaded one
                    addDeal(r, e, d.getString("dealDetail"), files);
                    files = Collections.emptyList();
                }
            }
            if (!files.isEmpty()) addDeal(r, e, "", files);
            e.put("updateTime", now());
            if (isNew) pushEvent(e);
            return result(1, "提交成功");
        });
        TABLE.put("ReportAccidentEventDetailInfo", r -> dealOn(r, r.get("EventUID"), false));
        TABLE.put("AddConstructionEventDeal", r -> dealOn(r, r.get("IncidentUID"), false));
        TABLE.put("StopOrCancelConstructionEvent", r -> dealOn(r, r.get("IncidentUID"), true));
        TABLE.put("ReportTollStationEventDetailInfo", r -> {
            JSONObject in = r.json("TollStationEventInfo");
            JSONObject st = find("tollStations", "tollStationUID", in.getString("tollStationUID"));
            if (st == null) return result(0, "收费站不存在");
            JSONObject type = find("tollEventTypes", "tollEventType", in.getString("eventType"));
            JSONObject t = new JSONObject(true);
            t.put("eventUID", uid());
            t.put("tollStationUID", st.getString("tollStationUID"));
            t.put("tollStationName", st.getString("tollStationName"));
            t.put("eventType", in.getIntValue("eventType"));
            t.put("eventTypeName", type == null ? "" : type.getString("tollEventName"));
            t.put("dutyMonitor", in.getString("dutyMonitor"));
            t.put("occurTime", in.get("occurTime") == null ? now() : norm(in.get("occurTime")));
            t.put("eventDescription", in.getString("eventDescription"));
            t.put("isConfirm", in.getBooleanValue("isConfirm"));
            t.put("recordUserUID", r.user.getString("userUID"));
            t.put("recordTime", now());
            t.put("picturePath", media(r.files, false));
            t.put("videoPath", media(r.files, true));
            add("tollEvents", t);
            return result(1, "上报成功");
        });
        TABLE.put("TollStationChargeExists", r ->
                charge(r.get("TollStationUID"), day(r.get("ChargeDate"))) != null ? "True" : "False");
        TABLE.put("ReportTollStationChargeInfo", r -> {
            JSONObject in = r.json("EMTollStationChargeInfo");
            JSONObject st = find("tollStations", "tollStationUID", in.getString("tollStationUID"));
            String date = day(in.get("chargeDate"));
            if (st == null || date.length() != 10) return result(0, "收费站或日期不正确");
            JSONObject c = charge(st.getString("tollStationUID"), date);
            if (c == null) {
                c = add("tollCharges", new JSONObject(true));
                c.put("chargeUID", uid());
            }
            c.put("tollStationUID", st.getString("tollStationUID"));
            c.put("tollStationName", st.getString("tollStationName"));
            c.put("chargeDate", date);
            c.put("chargeAmount", in.getDoubleValue("chargeAmount"));
            c.put("exportTrafficFlow", in.getIntValue("exportTrafficFlow"));
            c.put("reportUser", r.user.getString("userName"));
            c.put("reportDate", now());
            return result(1, "上传成功");
        });
        TABLE.put("SearchTollStationChargeByDate", r -> {
            String d = day(r.get("ChargeDate"));
            return chargeSummary(c -> day(c.get("chargeDate")).equals(d));
        });
        TABLE.put("SearchTollStationChargeByUID", r -> {
            String date = day(r.get("ChargeDate")), month = date.substring(0, Math.min(7, date.length()));
            return chargeSummary(c -> c.getString("tollStationUID").equals(r.get("TollStationUID"))
                    && day(c.get("chargeDate")).startsWith(month));
        });

        // ================================================================ /api/DeviceData
        TABLE.put("GetBasicDataChangeState", r -> {
            JSONObject out = new JSONObject(true);
            for (String[] f : CHANGE_FLAGS) out.put(f[0], changedSince(r, f[1]));
            return out;
        });
        TABLE.put("GetAllPileInfo", r -> baseData(r, store().getJSONArray("piles"), "piles"));
        TABLE.put("GetAllDeviceBaseInfo", r -> baseData(r, (list("devices").stream()
                .filter(d -> r.get("DeviceType").isEmpty() || d.getString("deviceType").equals(r.get("DeviceType")))
                .map(Methods::device).collect(Collectors.toList())), "devices"));
        TABLE.put("GetAllTollStationInfo", r -> baseData(r, (list("tollStations").stream()
                .map(Methods::station).collect(Collectors.toList())), "tollStations"));
        TABLE.put("GetTollStationDetailInfo", r -> find("tollStations", "tollStationUID", r.get("TollStationUID")));
        TABLE.put("GetTollStationDeviceInfo", r -> (list("devices").stream()
                .filter(d -> r.get("TollStationUID").equals(d.getString("tollStationUID")))
                .filter(d -> r.get("DeviceType").isEmpty() || d.getString("deviceType").equals(r.get("DeviceType")))
                .map(Methods::device).collect(Collectors.toList())));
        TABLE.put("GetNewAllHighWayRoadInfo", r -> baseData(r, mergeRoads(), "roads", "devices", "tollStations"));
        TABLE.put("GetAllHighWayRoadInfo", r -> baseData(r, stationRoads(), "roads", "devices", "tollStations"));
        TABLE.put("GetHighWayRoadList", r -> baseData(r, stationRoads(), "roads", "devices", "tollStations"));
        TABLE.put("GetDeviceSettingInfo", r -> {
            JSONObject d = find("devices", "deviceUID", r.get("DeviceUID"));
            if (d == null) return null;
            JSONObject out = new JSONObject(true);
            out.put("deviceUID", d.getString("deviceUID"));
            out.put("deviceType", d.getIntValue("deviceType"));
            Object data = d.get("data");
            out.put("deviceData", data == null ? "" : data instanceof String ? data : JSON.toJSONString(data));
            return out;
        });
        TABLE.put("GetVideoHistorySetting", r -> {   // camera pictures older than LastPictureName
            JSONObject d = find("devices", "deviceUID", r.get("DeviceUID"));
            if (d == null || !(d.get("data") instanceof JSONObject)) return null;
            JSONObject video = view(d.getJSONObject("data"));
            List<Object> pics = new ArrayList<>(video.getJSONArray("VideoPictures"));
            String last = r.get("LastPictureName");
            int at = -1;
            for (int i = 0; i < pics.size(); i++) if (!last.isEmpty() && pics.get(i).toString().endsWith(last)) at = i;
            video.put("VideoPictures", pics.subList(at + 1, pics.size()));
            JSONObject out = new JSONObject(true);
            out.put("deviceUID", d.getString("deviceUID"));
            out.put("deviceType", d.getIntValue("deviceType"));
            out.put("deviceData", video.toJSONString());
            return out;
        });

        // ================================================================ /api/VehicleData
        TABLE.put("GetAllLastestVehicleDynamic", r -> {
            String since = norm(r.form.get("UpdatedTime"));
            List<JSONObject> buses = list("busVehicles");
            if (!since.isEmpty() && buses.stream().noneMatch(b -> norm(b.get("position_Time")).compareTo(since) > 0)) {
                return new Reply("004", new JSONArray());
            }
            return (buses.stream().map(b -> view(b, "tracks", "trackPoints")).collect(Collectors.toList()));
        });
        TABLE.put("GetBDVehicleDetailInfo", r -> view(find("busVehicles", "vehicleNo", r.get("VehicleNo")), "tracks", "trackPoints"));
        TABLE.put("GetAlarmVehicleInfo", r -> view(find("busVehicles", "vehicleNo", r.get("VehicleNo")), "tracks", "trackPoints"));
        TABLE.put("SearchHistoryTrajectory", r -> trips(points("busVehicles", r)));
        TABLE.put("GetBusDangeroursHistoryCount", r -> count(points("busVehicles", r)));
        TABLE.put("SearchHistoryTrajectoryDataByPage", r -> pointPage(points("busVehicles", r), r));
        TABLE.put("GetAllInternalVehicleDynamicData", r -> (list("vehicles").stream()
                .map(v -> view(v, "tracks", "trackPoints", "picturePath")).collect(Collectors.toList())));
        TABLE.put("GetIntVclDetailInfo", r -> {
            JSONObject v = find("vehicles", "vehicleNo", r.get("VehicleNo"));
            if (v == null) return null;
            JSONObject out = view(v, "tracks", "trackPoints");
            List<JSONObject> recs = records(x -> x.getString("vehicleNo").equals(v.getString("vehicleNo")));
            String n = now();
            out.put("drivedRecordInfo", recs.stream().filter(x -> norm(x.get("planDepartureTime")).compareTo(n) <= 0)
                    .findFirst().orElse(recs.isEmpty() ? null : recs.get(recs.size() - 1)));
            return out;
        });
        TABLE.put("GetIntVclBaseInfo", r -> (list("vehicles").stream().map(v -> view(v, "tracks", "trackPoints",
                "picturePath", "latitude", "longitude", "pile", "oD_Rate", "state", "attribution")).collect(Collectors.toList())));
        TABLE.put("GetIntVclDrivedRecordInfo", r -> {
            List<JSONObject> plans = records(x -> x.getIntValue("recordState") == 0);
            Collections.reverse(plans);
            return plans;
        });
        TABLE.put("SearchIntVclDrivedRecordInfoList", r -> page(
                records(x -> x.getString("vehicleNo").equals(r.get("VehicleNo"))), "recordUID", r.get("RecordUID"), r.num("PageSize", 10)));
        TABLE.put("InputIntVclDrivedRecordInfo", r -> {
            JSONObject in = r.json("IntVclDrivedRecordInfo");
            if (find("vehicles", "vehicleNo", in.getString("vehicleNo")) == null) return result(0, "车辆不存在");
            if (norm(in.get("planDepartureTime")).isEmpty()) return result(0, "请填写出发时间");
            JSONObject rec = view(in);
            String id = str(in, "recordUID");
            rec.put("recordUID", id.isEmpty() || id.matches("[0-]+") || find("driveRecords", "recordUID", id) != null ? uid() : id);
            for (String k : new String[]{"planDepartureTime", "planArrivalTime", "planReturnTime"}) rec.put(k, norm(rec.get(k)));
            JSONArray users = rec.getJSONArray("intVclUserInfoList");
            for (int i = 0; users != null && i < users.size(); i++) {
                users.getJSONObject(i).put("recordUID", uid());
                users.getJSONObject(i).put("vclUsedRecordUID", rec.getString("recordUID"));
            }
            rec.put("recordCreator", r.user.getString("userUID"));
            rec.put("recordCreatorName", r.user.getString("userName"));
            rec.put("creationTime", now());
            rec.put("lastUpdateTime", now());
            add("driveRecords", rec);
            return result(1, "提交成功");
        });
        TABLE.put("GetIntVclDynamicHistoryTrajectory", r -> {   // a use record's planned span answers its points, any other span its trips
            List<JSONObject> pts = points("vehicles", r);
            boolean record = !records(x -> x.getString("vehicleNo").equals(r.get("VehicleNo"))
                    && norm(x.get("planDepartureTime")).equals(norm(r.get("StartDate")))
                    && norm(x.get("planArrivalTime")).equals(norm(r.get("EndDate")))).isEmpty();
            return record ? pts : trips(pts);
        });
        TABLE.put("GetIntVclDynamicHistoryCount", r -> count(points("vehicles", r)));
        TABLE.put("GetIntVclDynamicHistoryList", r -> pointPage(points("vehicles", r), r));
        TABLE.put("GetAMAlarmInfo", r -> {
            List<JSONObject> rows = list("alarms").stream().filter(a -> a.getString("vehicleType").equals(r.get("VehicleType")))
                    .sorted(newestFirst("alarmTime")).collect(Collectors.toList());
            return page(rows, "vehicleAlarmInfoUID", r.get("VehicleAlarmInfoUID"), r.num("PageSize", 20));
        });

        // ================================================================ /api/SystemData
        TABLE.put("GetUserInfo", r -> view(r.user, "password", "permissions"));
        TABLE.put("GetSysRightGroupCode", r -> r.user.getString("permissions"));
        TABLE.put("GetSystemManagerInfo", r -> settings().getJSONObject("system"));
        TABLE.put("GetSysPersonalSettingInfo", r -> setting(r.user));
        TABLE.put("SaveSysPersonalSettingInfo", r -> {
            Object alarm = r.json("SysPersonalSettingInfo").get("alarmContent");
            if (alarm == null) return result(0, "缺少设置内容");
            JSONObject s = setting(r.user);
            s.put("alarmContent", alarm instanceof String ? alarm : JSON.toJSONString(alarm));
            s.put("lastUpdateTime", now());
            return result(1, "保存成功");
        });
        TABLE.put("GetCurrentDutyPersonalName", r -> {
            JSONObject st = find("tollStations", "tollStationUID", r.get("TollStationUID"));
            return st == null ? "" : str(st, "dutyPersonName");
        });
        TABLE.put("SaveSysDutyRecordInfo", r -> {
            JSONObject in = r.json("SysDutyRecordInfo");
            JSONObject st = find("tollStations", "tollStationUID", in.getString("tollStationUID"));
            if (st == null) return result(0, "收费站不存在");
            int type = in.getIntValue("dutyType");
            if (type == 1 || type == 2) {
                boolean on = type == 1;
                st.put("dutyPersonUID", on ? r.user.getString("userUID") : "");
                st.put("dutyPersonName", on ? r.user.getString("userName") : "");
                st.put("mobilePhone", on ? r.user.getString("telephone") : "");
                st.put("dutyStartTime", on ? now() : "");
                JSONObject rec = add("dutyRecords", new JSONObject(true));
                rec.put("dutyRecordUID", uid());
                rec.put("tollStationUID", st.getString("tollStationUID"));
                rec.put("userUID", r.user.getString("userUID"));
                rec.put("userName", r.user.getString("userName"));
                rec.put("dutyType", type);
                rec.put("basCreateTime", now());
            } else {
                return result(0, "值班类型不正确");
            }
            return result(1, "登记成功");
        });
        TABLE.put("SaveSysCommentRecordInfo", r -> {
            JSONObject in = r.json("SysCommentRecordInfo");
            String content = in.getString("Content") != null ? in.getString("Content") : str(in, "content");
            if (content.trim().isEmpty()) return result(0, "反馈内容不能为空");
            JSONObject c = add("comments", new JSONObject(true));
            c.put("commentRecordUID", uid());
            c.put("userUID", r.user.getString("userUID"));
            c.put("content", content);
            c.put("contact", in.getString("Contact") != null ? in.getString("Contact") : str(in, "contact"));
            c.put("basCreateTime", now());
            return result(1, "感谢您的反馈");
        });
        TABLE.put("UpdateUserPassword", r -> {
            if (!r.user.getString("password").equals(r.get("OldPassword"))) return result(0, "原密码错误");
            if (r.get("NewPassword").isEmpty()) return result(0, "新密码不能为空");
            r.user.put("password", r.get("NewPassword"));
            return result(1, "修改成功");
        });
    }

    // ------------------------------------------------------------------ helpers

    static JSONObject store() { return Backend.store(); }

    static JSONObject settings() { return store().getJSONObject("settings"); }

    static String str(JSONObject o, String k) { return o.getString(k) == null ? "" : o.getString(k); }

    /** EditedResultInfo: state 1 = success, 0 = failure; message shown by some screens. */
    static JSONObject result(int state, String message) {
        JSONObject o = new JSONObject(true);
        o.put("state", state);
        o.put("message", message);
        return o;
    }

    static JSONArray pageOf(Backend.Req r, List<JSONObject> rows, String uidKey) {
        return page(rows, uidKey, r.get("LastEventUID"), r.num("PageSize", 10));
    }

    // ----- events

    static boolean ended(JSONObject e) { return e.getIntValue("state") == 3 || !str(e, "actualEndTime").isEmpty(); }

    static boolean construction(JSONObject e) { return e.getIntValue("incidentParentType") == 3; }

    static List<JSONObject> events(Predicate<JSONObject> f, String newestBy) {
        return list("events").stream().filter(f).sorted(newestFirst(newestBy)).collect(Collectors.toList());
    }

    static List<JSONObject> tollEvents(Predicate<JSONObject> f) {
        return list("tollEvents").stream().filter(f).sorted(newestFirst("occurTime")).collect(Collectors.toList());
    }

    /** SearchWay 2: same day as occurTime (SearchContent holds a date in any form); 1: keyword in a text field. */
    static boolean matches(JSONObject o, String q, boolean byDate, String[] fields) {
        if (q.isEmpty()) return true;
        if (byDate) return day(o.get("occurTime")).equals(day(q));
        for (String f : fields) if (str(o, f).toLowerCase().contains(q.toLowerCase())) return true;
        return false;
    }

    /** A newly stored event goes to the app's WebSocket connections as a type-4 push. */
    static void pushEvent(JSONObject e) {
        JSONArray a = new JSONArray();
        a.add(view(e, "eventDealList"));
        Backend.push(4, a.toJSONString());
    }

    static JSONObject detail(JSONObject e, boolean construction) {
        if (e == null) return null;
        JSONObject out = new JSONObject(true);
        out.put("eventBaseInfo", view(e, "eventDealList"));
        if (construction) for (String k : new String[]{"department", "header", "telephone", "content"}) out.put(k, e.get(k));
        out.put("eventDealList", e.getJSONArray("eventDealList") == null ? new JSONArray() : e.getJSONArray("eventDealList"));
        return out;
    }

    /** A new event from what the app sent, with the server's parts: uid, times, reporter, display names. */
    static JSONObject newEvent(Backend.Req r, JSONObject in) {
        JSONObject e = new JSONObject(true);
        e.putAll(in);
        e.put("incidentUID", uid());
        e.put("recordTime", now());
        e.put("updateTime", now());
        e.put("recordUserUID", r.user.getString("userUID"));
        e.put("recordUserName", r.user.getString("userName"));
        JSONArray orgs = r.user.getJSONArray("organizationInfoList");
        e.put("recordUserOrgUID", orgs == null || orgs.isEmpty() ? "" : orgs.getJSONObject(0).getString("orgUID"));
        e.put("recordUserOrgName", orgs == null || orgs.isEmpty() ? "" : orgs.getJSONObject(0).getString("orgName"));
        e.put("eventDealList", new JSONArray());
        e.remove("actualEndTime");
        if (e.get("occurTime") == null) e.put("occurTime", now());
        named(e);
        return e;
    }

    /** Normalizes the times and recomputes the names that follow from codes (type, direction, road, station). */
    static void named(JSONObject e) {
        for (String k : new String[]{"occurTime", "endTime", "recordTime"}) if (e.get(k) != null) e.put(k, norm(e.get(k)));
        JSONObject road = Seed.road(store(), e.getString("roadUID"));
        if (e.getString("roadUID") == null) e.put("roadUID", road.getString("roadUID"));
        if (e.getString("roadCode") == null) e.put("roadCode", road.getString("roadCode"));
        e.put("roadDerectionName", Seed.directionName(road, e.getIntValue("roadDerection")));
        Seed.nearestPile(store(), e);
        Seed.distance(store(), e, "beginPile", "beginPileDistance");
        JSONObject types = settings().getJSONObject("incidentTypes");
        String type = types.getString(e.getString("incidentType"));
        e.put("incidentTypeName", type != null ? type : str(types, e.getString("incidentParentType")));
        JSONObject st = find("tollStations", "tollStationUID", e.getString("tollStationUID"));
        if (st != null) e.put("tollStationName", st.getString("tollStationName"));
    }

    /** Appends a deal (EventDeal) by the caller, with the uploaded pictures/videos. */
    static void addDeal(Backend.Req r, JSONObject e, String detail, List<String> files) {
        JSONObject d = new JSONObject(true);
        d.put("dealUID", uid());
        d.put("dealTime", now());
        d.put("updateUserUID", r.user.getString("userUID"));
        d.put("updateUserName", r.user.getString("userName"));
        d.put("dealDetail", detail == null ? "" : detail);
        d.put("picturePath", media(files, false));
        d.put("videoPath", media(files, true));
        if (e.getJSONArray("eventDealList") == null) e.put("eventDealList", new JSONArray());
        e.getJSONArray("eventDealList").add(d);
        if (detail != null && !detail.isEmpty()) e.put("dealDetail", detail);
        e.put("updateTime", now());
    }

    /** A deal on a stored event (photos of an accident, a construction deal); stop = end the event as well. */
    static JSONObject dealOn(Backend.Req r, String incidentUID, boolean stop) {
        JSONObject e = find("events", "incidentUID", incidentUID);
        if (e == null) return result(0, "事件不存在");
        if (ended(e)) return result(0, "事件已结束");
        addDeal(r, e, r.get("DealDetail"), r.files);
        if (stop) {
            e.put("state", 3);
            e.put("actualEndTime", now());
            return result(1, "结束成功");
        }
        return result(1, "上报成功");
    }

    static JSONArray media(List<String> urls, boolean videos) {
        JSONArray out = new JSONArray();
        for (String u : urls) if (u.toLowerCase().matches(".*\\.(mp4|3gp|avi|mov)") == videos) out.add(u);
        return out;
    }

    // ----- toll charges

    static JSONObject charge(String stationUID, String date) {
        for (JSONObject c : list("tollCharges")) {
            if (c.getString("tollStationUID").equals(stationUID) && day(c.get("chargeDate")).equals(date)) return c;
        }
        return null;
    }

    static JSONObject chargeSummary(Predicate<JSONObject> f) {
        List<JSONObject> rows = list("tollCharges").stream().filter(f)
                .sorted(Comparator.comparing((JSONObject c) -> day(c.get("chargeDate"))).thenComparing(c -> c.getString("tollStationName")))
                .collect(Collectors.toList());
        JSONObject out = new JSONObject(true);
        out.put("tollStationChargeList", rows);
        out.put("totalCharge", Math.round(rows.stream().mapToDouble(c -> c.getDoubleValue("chargeAmount")).sum() * 100) / 100.0);
        out.put("totalTrafficFlow", rows.stream().mapToInt(c -> c.getIntValue("exportTrafficFlow")).sum());
        return out;
    }

    // ----- base data

    /** Whether a kind of base data changed after the UpdatedTime the app sent ("" = always). */
    static boolean changedSince(Backend.Req r, String kind) {
        String since = norm(r.form.get("UpdatedTime"));
        return since.isEmpty() || norm(settings().getJSONObject("changeTimes").getString(kind)).compareTo(since) > 0;
    }

    /** The list, or Code 004 with an empty list when none of its kinds changed since UpdatedTime. */
    static Object baseData(Backend.Req r, Object rows, String... kinds) {
        for (String k : kinds) if (changedSince(r, k)) return rows;
        return new Reply("004", new JSONArray());
    }

    static JSONObject device(JSONObject d) { return view(d, "data"); }

    static JSONObject station(JSONObject s) { return view(s, "tollStationPictures"); }

    static List<JSONObject> devicesOn(String roadUID) {
        return list("devices").stream().filter(d -> roadUID.equals(d.getString("roadUID")))
                .sorted(Comparator.comparingInt(d -> d.getIntValue("distance"))).collect(Collectors.toList());
    }

    /** Devices of a road between two distances (m), up = direction 1 (or 3), down = 2 (or 3). */
    static List<JSONObject> between(List<JSONObject> devices, int from, int to, boolean up) {
        return devices.stream().filter(d -> d.getIntValue("distance") >= from && d.getIntValue("distance") < to)
                .filter(d -> d.getIntValue("direction") == 3 || d.getIntValue("direction") == (up ? 1 : 2))
                .map(Methods::device).collect(Collectors.toList());
    }

    static JSONObject roadHead(JSONObject road) {
        JSONObject out = view(road, "piles", "directions", "merges");
        JSONObject p = road.getJSONObject("piles");
        out.put("beginPileNo", "K" + p.getIntValue("from"));
        out.put("beginPileDistance", 0);
        out.put("endPileNo", "K" + p.getIntValue("to"));
        out.put("endPileDistance", 0);
        return out;
    }

    /** GetNewAllHighWayRoadInfo: roads with directions and merge points (start/end, stations, hubs) and their devices. */
    static JSONArray mergeRoads() {
        JSONArray out = new JSONArray();
        for (JSONObject road : list("roads")) {
            JSONObject rec = roadHead(road);
            JSONArray dirs = new JSONArray();
            for (Object o : road.getJSONArray("directions")) {
                JSONObject d = view((JSONObject) o);
                d.put("roadUID", road.getString("roadUID"));
                d.put("directionUID", road.getString("roadCode") + "-" + d.getString("roadDirection"));
                dirs.add(d);
            }
            rec.put("highWayRoadDirectionList", dirs);
            List<JSONObject> merges = new ArrayList<>();
            for (Object o : road.getJSONArray("merges")) {
                JSONObject m = new JSONObject(true), src = (JSONObject) o;
                JSONObject st = find("tollStations", "tollStationUID", src.getString("tollStationUID"));
                int[] pile = Seed.pile(src.getString("pile"));
                m.put("mergeType", src.getIntValue("mergeType"));
                m.put("mergeName", st != null ? st.getString("tollStationName") : src.getString("mergeName"));
                m.put("distance", st != null ? st.getIntValue("distance") : pile == null ? 0 : pile[0] * 1000 + pile[1]);
                JSONArray rel = src.getJSONArray("relations");
                m.put("mergeJson", st != null ? JSON.toJSONString(station(st)) : rel != null ? rel.toJSONString() : "");
                merges.add(m);
            }
            merges.sort(Comparator.comparingInt(m -> m.getIntValue("distance")));
            List<JSONObject> devices = devicesOn(road.getString("roadUID"));
            for (int i = 0; i < merges.size(); i++) {
                int from = i == 0 ? Integer.MIN_VALUE : merges.get(i).getIntValue("distance");
                int to = i == merges.size() - 1 ? Integer.MAX_VALUE : merges.get(i + 1).getIntValue("distance");
                merges.get(i).put("upWayDevices", between(devices, from, to, true));
                merges.get(i).put("downWayDevices", between(devices, from, to, false));
            }
            rec.put("mergeInfoList", merges);
            out.add(rec);
        }
        return out;
    }

    /** GetAllHighWayRoadInfo: roads with their toll stations and each station's devices up to the next station. */
    static JSONArray stationRoads() {
        JSONArray out = new JSONArray();
        for (JSONObject road : list("roads")) {
            JSONObject rec = roadHead(road);
            List<JSONObject> stations = list("tollStations").stream()
                    .filter(s -> road.getString("roadUID").equals(s.getString("roadUID")))
                    .sorted(Comparator.comparingInt(s -> s.getIntValue("distance"))).map(Methods::station).collect(Collectors.toList());
            List<JSONObject> devices = devicesOn(road.getString("roadUID"));
            for (int i = 0; i < stations.size(); i++) {
                int from = i == 0 ? Integer.MIN_VALUE : stations.get(i).getIntValue("distance");
                int to = i == stations.size() - 1 ? Integer.MAX_VALUE : stations.get(i + 1).getIntValue("distance");
                stations.get(i).put("upWayDevices", between(devices, from, to, true));
                stations.get(i).put("downWayDevices", between(devices, from, to, false));
            }
            rec.put("tollStationList", stations);
            out.add(rec);
        }
        return out;
    }

    // ----- vehicles

    /** Drive records, newest planned departure first. */
    static List<JSONObject> records(Predicate<JSONObject> f) {
        return list("driveRecords").stream().filter(f).sorted(newestFirst("planDepartureTime")).collect(Collectors.toList());
    }

    /** The caller's personal setting, made (all alarms on) the first time it is asked for. */
    static JSONObject setting(JSONObject user) {
        JSONObject s = find("personalSettings", "userUID", user.getString("userUID"));
        if (s == null) {
            s = add("personalSettings", new JSONObject(true));
            s.put("personalSettingUID", uid());
            s.put("userUID", user.getString("userUID"));
            JSONObject alarms = new JSONObject(true);
            for (String k : new String[]{"highwaysVehicleAlarm", "administrativeVehicleAlarm", "trafficAccidentAlarm",
                    "rescueVehicleAlarm", "curingVehicleAlarm", "busDangerousAlarm", "constructionEventAlarm"}) alarms.put(k, true);
            s.put("alarmContent", alarms.toJSONString());
            s.put("lastUpdateTime", now());
        }
        return s;
    }

    /** Track points of a vehicle within the request's time span (BegineTime|StartDate .. EndTime|EndDate), oldest first. */
    static List<JSONObject> points(String kind, Backend.Req r) {
        JSONObject v = find(kind, "vehicleNo", r.get("VehicleNo"));
        if (v == null || v.getJSONArray("trackPoints") == null) return new ArrayList<>();
        String from = norm(r.get("BegineTime", "StartDate", "BeginTime")), to = norm(r.get("EndTime", "EndDate"));
        return v.getJSONArray("trackPoints").toJavaList(JSONObject.class).stream()
                .filter(p -> from.isEmpty() || norm(p.get("position_Time")).compareTo(from) >= 0)
                .filter(p -> to.isEmpty() || norm(p.get("position_Time")).compareTo(to) <= 0)
                .sorted(Comparator.comparing(p -> norm(p.get("position_Time")))).collect(Collectors.toList());
    }

    /** Trips (BDHistoryTrajectory / HistoryTrajectory, with the first point's position): split at gaps. */
    static JSONArray trips(List<JSONObject> pts) {
        JSONArray out = new JSONArray();
        JSONObject trip = null;
        long last = 0;
        for (JSONObject p : pts) {
            long t = millis(p.get("position_Time"));
            if (trip == null || t - last > TRIP_GAP_MIN * 60000L) {
                trip = view(p);
                trip.put("beginTime", norm(p.get("position_Time")));
                trip.put("trajectoryName", p.getString("vehicleNo") + " " + norm(p.get("position_Time")));
                out.add(trip);
            }
            trip.put("endTime", norm(p.get("position_Time")));
            last = t;
        }
        return out;
    }

    /** HistoryTrajectoryCount as the app reads it: allCount, pageSize = number of pages, pageCount = rows per page. */
    static JSONObject count(List<JSONObject> pts) {
        JSONObject out = new JSONObject(true);
        out.put("allCount", pts.size());
        out.put("pageCount", TRACK_ROWS);
        out.put("pageSize", (pts.size() + TRACK_ROWS - 1) / TRACK_ROWS);
        return out;
    }

    static JSONArray pointPage(List<JSONObject> pts, Backend.Req r) {
        int rows = r.num("PageCount", TRACK_ROWS), index = r.num("PageIndex", 1);
        JSONArray out = new JSONArray();
        for (int i = (index - 1) * rows; i >= 0 && i < pts.size() && out.size() < rows; i++) out.add(pts.get(i));
        return out;
    }

    static long millis(Object time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(norm(time)).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
