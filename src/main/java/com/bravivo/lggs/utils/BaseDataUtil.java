/*
 * Stores and reads the app's cached base data as strings in one private SharedPreferences file.
 * The data includes an update time, highway and merged-highway lists, station, camera and event
 * JSON, a default road UID, and per-road JSON under caller-chosen keys. Every method reopens the
 * file through the application context, so the class holds no state and needs no setup call.
 * Writes use apply(), which updates the in-memory copy at once and saves to disk in the
 * background. The getters fall back differently when a key is absent: some return null, some
 * return an empty string, and the update time returns UPDATE_TIME_EARLY.
 */
package com.bravivo.lggs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravivo.lggs.AppContext;

/**
 * 基础数据 SharedPreferences 工具类.
 */
public class BaseDataUtil {

    /**
     * Name of the preferences file; every key below lives in it.
     */
    private static final String BASE_DATA_SP = "BaseDataSp";
    /**
     * Sp中数据最后一次保存时间
     */
    private static final String BASE_DATA_UPDATE_TIME = "baseDataUpdateTime";
    /**
     * 初始化数据更新时间
     */
    public static final String UPDATE_TIME_EARLY = "2000-01-01 00:00:00";

    /**
     * 基础数据
     */
    public static final String BASE_HIGH_WAY_LIST = "baseHighWayList";

    /**
     * 默认高速公路UID
     */
    private static final String DEFAULT_ROAD_UID = "defaultRoadUID";

    /**
     * 收费站数据
     */
    private static final String STATION_LIST_JSON = "stationListJson";

    /**
     * 上行监控数据
     */
    private static final String UP_CAMERA_LIST_JSON = "upCameraListJson";

    /**
     * 下行监控数据
     */
    private static final String DOWN_CAMERA_LIST_JSON = "downCameraListJson";

    /**
     * 所有监控数据
     */
    private static final String ALL_CAMERA_LIST_JSON = "allCameraListJson";

    /**
     * 高速合并数据
     */
    public static final String HIGH_WAY_MERGE_LIST = "highWayMergeList";

    /**
     * 事件数据
     */
    private static final String STATION_EVENT_LIST_JSON = "stationEventListJson";

    private static SharedPreferences getBaseDataSp() {
        // Uses the application context, so callers need no Context of their own; MODE_PRIVATE
        // limits the file to this app.
        return AppContext.getAppContext().getSharedPreferences(BASE_DATA_SP, Context.MODE_PRIVATE);
    }

    /**
     * 存储基础数据更新时间
     */
    public static void putBaseDataUpdateTime(String time) {
        getBaseDataSp().edit().putString(BASE_DATA_UPDATE_TIME, time).apply();
    }

    /**
     * 获取基础数据更新时间
     */
    public static String getBaseDataUpdateTime() {
        // Before any time has been saved, this returns UPDATE_TIME_EARLY rather than null.
        return getBaseDataSp().getString(BASE_DATA_UPDATE_TIME, UPDATE_TIME_EARLY);
    }

    /**
     * 存公路 json
     */
    public static void putHighWayRoadJson(String uID, String json) {
        // The road UID itself is the key, so it shares the file with the fixed keys here; a uID
        // equal to one of them would overwrite that entry.
        getBaseDataSp().edit().putString(uID, json).apply();
    }

    /**
     * 获取公路 json，不存在时取默认公路 json
     */
    public static String getHighWayRoadJson(String uID) {
        // The first lookup uses uID exactly as given, without the RECORD prefix that
        // getDefaultRoadUID adds.
        String jsonStr = getBaseDataSp().getString(uID, null);
        // On a miss it reads the default road's key instead. For example, a stored default UID of
        // 12 gives the key RECORD12, and if that key is also absent the result is null.
        if (jsonStr == null)
            jsonStr = getBaseDataSp().getString(getDefaultRoadUID(), null);
        return jsonStr;
    }

    /**
     * 存储基础数据
     */
    public static void putBaseHighWayListJson(String baseDataJson) {
        getBaseDataSp().edit().putString(BASE_HIGH_WAY_LIST, baseDataJson).apply();
    }

    /**
     * 获取基础数据
     */
    public static String getBaseHighWayListJson() {
        // Returns an empty string, not null, when nothing was stored; the merge-list getter
        // behaves the same way.
        return getBaseDataSp().getString(BASE_HIGH_WAY_LIST, "");
    }

    /**
     * 存储默认高速公路UID
     */
    public static void putDefaultRoadUID(String defaultRoadUID) {
        getBaseDataSp().edit().putString(DEFAULT_ROAD_UID, defaultRoadUID).apply();
    }

    /**
     * 获取默认的高速公路uid，注意默认uid还需要拼接“RECORD”
     */
    public static String getDefaultRoadUID() {
        // The result is always prefixed with RECORD, so with no default saved it is just "RECORD",
        // never an empty string.
        return "RECORD" + getBaseDataSp().getString(DEFAULT_ROAD_UID, "");
    }

    /**
     * 存储高速合并分组数据
     */
    public static void putHighwayMergeRoadRecordListJson(String json) {
        getBaseDataSp().edit().putString(HIGH_WAY_MERGE_LIST, json).apply();
    }

    /**
     * 获取高速合并分组数据
     */
    public static String getHighwayMergeRoadRecordListJson() {
        return getBaseDataSp().getString(HIGH_WAY_MERGE_LIST, "");
    }

    /**
     * 存储收费站数据
     */
    public static void putStationListJson(String stationListJson) {
        getBaseDataSp().edit().putString(STATION_LIST_JSON, stationListJson).apply();
    }

    /**
     * 获取收费站数据
     */
    public static String getStationListJson() {
        // This getter and the camera and event getters below return null when the key is absent,
        // unlike the empty-string getters above.
        return getBaseDataSp().getString(STATION_LIST_JSON, null);
    }

    /**
     * 存储上行监控数据
     */
    public static void putUpCameraListJson(String cameraJson) {
        getBaseDataSp().edit().putString(UP_CAMERA_LIST_JSON, cameraJson).apply();
    }

    /**
     * 获取上行监控数据
     */
    public static String getUpCameraListJson() {
        return getBaseDataSp().getString(UP_CAMERA_LIST_JSON, null);
    }

    /**
     * 存储下行监控数据
     */
    public static void putDownCameraListJson(String cameraJson) {
        getBaseDataSp().edit().putString(DOWN_CAMERA_LIST_JSON, cameraJson).apply();
    }

    /**
     * 获取下行监控数据
     */
    public static String getDownCameraListJson() {
        return getBaseDataSp().getString(DOWN_CAMERA_LIST_JSON, null);
    }

    /**
     * 保存所有摄像头数据
     */
    public static void putAllCameraListJson(String cameraJson) {
        getBaseDataSp().edit().putString(ALL_CAMERA_LIST_JSON, cameraJson).apply();
    }

    /**
     * 获取所有摄像头数据
     */
    public static String getAllCameraListJson() {
        return getBaseDataSp().getString(ALL_CAMERA_LIST_JSON, null);
    }

    /**
     * 保存后台事件信息
     */
    public static void putStationEventListJson(String stationListJson) {
        getBaseDataSp().edit().putString(STATION_EVENT_LIST_JSON, stationListJson).apply();
    }

    /**
     * 获取后台事件信息数据
     */
    public static String getStationEventListJson() {
        return getBaseDataSp().getString(STATION_EVENT_LIST_JSON, null);
    }
}
