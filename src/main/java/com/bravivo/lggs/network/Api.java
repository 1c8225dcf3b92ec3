/*
 * Collects the network endpoints and request parameter names the app uses. Three helpers return
 * the base addresses for the token server, the data API and the socket. The public URL constants
 * are built once, when the class is initialised, by appending a path to those bases. Params holds
 * form field names, fixed field values and operation names. TokenRefreshInterceptor combines these
 * with URL_GET_TOKEN to request and refresh tokens.
 */
package com.bravivo.lggs.network;

/**
 * 主要用于维护网络请求的基础连接和参数名称
 */

public class Api {

    /**
     * Base for the token server. It uses a different port from the data API base below, so
     * URL_GET_TOKEN and the data endpoints are built from separate helpers.
     */
    private static String getBaseServerUrl() {
        return "http://www.server.example:8088";
    }

    private static String getBaseApiUrl() {
        return "http://www.server.example:8090/api";
    }

    /**
     * The only public base. Callers read the socket address directly rather than through a
     * constant.
     */
    public static String getBaseSocketUrl() {
        return "ws://www.server.example:6070";
    }

    /**
     * These constants are evaluated during class initialisation, once per process, so a change to
     * a base helper reaches every URL built from it.
     */
    public static final String URL_GET_TOKEN = getBaseServerUrl() + "/OAuth/Token";
    /**
     * Data endpoints grouped by area. Each one is the API base plus a fixed path; for example,
     * API_EVENT_DATA is the API base followed by /EventData.
     */
    public static final String API_EVENT_DATA = getBaseApiUrl() + "/EventData";
    public static final String API_DEVICE_DATA = getBaseApiUrl() + "/DeviceData";
    public static final String API_VEHICLE_DATA = getBaseApiUrl() + "/VehicleData";
    public static final String API_USER_DATA = getBaseApiUrl() + "/SystemData";
    public static final String API_FILE = getBaseApiUrl() + "/File";
    public static final String API_APP_VERSION = getBaseApiUrl() + "/AppVersion";

    /**
     * CODE_401 has the same text that TokenRefreshInterceptor compares whole response bodies
     * against. That class uses its own literal, though, so changing one does not change the other.
     */
    public static final String CODE_401 = "401";
    public static final String CODE_001 = "001";
    public static final String CODE_002 = "002";
    public static final String CODE_003 = "003";
    public static final String CODE_004 = "004";
    public static final String CODE_005 = "005";
    public static final String CODE_006 = "006";

    public static class Params {
        /**
         * Form field names for the token login. Their exact spelling and case, such as PassWord
         * and LoginName, is what gets sent.
         */
        public static final String LOGIN_NAME = "LoginName";
        public static final String LOGIN_TYPE = "LoginType";
        public static final String PASSWORD = "PassWord";
        public static final String SYSTEM_CODE = "SystemCode";
        public static final String UPDATE_TIME = "UpdatedTime";
        public static final String DATA_VALUE = "dataValue";//GetDeviceSettingInfo请求时的value值

        /**
         * Header name and prefix for authorised calls. VALUE_BEARER ends in a space, so
         * VALUE_BEARER + token gives the full header value, which is how the interceptor builds
         * it.
         */
        public static final String AUTHORIZATION = "Authorization";
        public static final String VALUE_BEARER = "Bearer ";

        /**
         * OAuth form field names. Two grant types are used: client_credentials with login name and
         * password for a fresh login, and refresh_token with the stored refresh token for renewal.
         */
        public static final String GRANT_TYPE = "grant_type";
        public static final String CLIENT_ID = "client_id";
        public static final String CLIENT_SECRET = "client_secret";
        public static final String REFRESH_TOKEN = "refresh_token";

        public static final String VALUE_GRANT_TYPE_REFRESH = "refresh_token";
        public static final String VALUE_GRANT_TYPE = "client_credentials";
        public static final String VALUE_CLIENT_ID = "YOUR_CLIENT_ID";
        public static final String VALUE_CLIENT_SECRET = "YOUR_CLIENT_SECRET";

        public static final String METHOD_NAME = "methodName";
        /**
         * System code values. CODE_GUANGLE is the one the interceptor's login sends as SystemCode.
         */
        public static final String CODE_RUNONE = "runone";
        public static final String CODE_GUANGLE = "GuangleHighway";

        /**
         * Operation names for base data: system info, roads, stations and the change state of
         * basic data. Constant names do not always mirror their values; for example,
         * GET_GUANG_LE_LATLNG holds GetSystemManagerInfo, so match an operation by its value.
         */
        public static final String GET_GUANG_LE_LATLNG = "GetSystemManagerInfo";
        public static final String GET_ROAD_INFO = "GetAllHighWayRoadInfo";
        public static final String GET_ALL_STATION = "GetAllTollStationInfo";
        public static final String GET_BASIC_DATA_CHANGE_STATE = "GetBasicDataChangeState";

        /**
         * Vehicle operations. GET_ALL_TWO_ONE holds GetAllLastestVehicleDynamic, and the value is
         * sent with exactly this spelling.
         */
        public static final String GET_ALL_CAR_DATA = "GetAllInternalVehicleDynamicData";
        public static final String GET_ALL_TOLL_EVENT_TYPE = "GetAllTollEventType";
        public static final String GET_ALL_TWO_ONE = "GetAllLastestVehicleDynamic";

        /**
         * Operation names for events, devices, duty records, vehicles, charge statistics and
         * uploads. Several constants prefixed GET_ name report or submit calls; for example,
         * GET_CHARGE_EVENT_UP holds ReportTollStationEventDetailInfo. Judge each operation by its
         * value, not its constant name.
         */
        public static final String GET_ALL_CURRENT_EVENT = "GetAllCurrentEvent";
        public static final String GET_SEARVH_EVENT_LIST = "SearchEvent";
        public static final String GET_PERSON_SETTING_INFO = "GetSysPersonalSettingInfo";
        public static final String GET_ALL_DEVICE = "GetAllDeviceBaseInfo";
        public static final String GET_VIDEO_HISTORY_SETTING = "GetVideoHistorySetting";
        public static final String GET_SINGLE_MONITORING = "GetTollStationDeviceInfo";
        public static final String GET_ALARM_VEHICLE_INFO = "GetAlarmVehicleInfo";
        public static final String GET_ALARM_INFO = "GetAMAlarmInfo";
        public static final String GET_CAR_ALL_NO = "GetUseExecCarInfo";
        public static final String GET_CURRENT_DUTY_PERSONAL_NAME = "GetCurrentDutyPersonalName";
        public static final String SAVE_DUTY_RECORD_NAME = "SaveSysDutyRecordInfo";
        public static final String GET_BUS_DANGER_DETAIL = "GetBDVehicleDetailInfo";
        public static final String GET_INT_VCL_BASE_INFO = "GetIntVclBaseInfo";
        public static final String GET_CURRENT_EVENT_PAGE = "GetAllCurrentEventByPage";
        public static final String GET_HISTORY_EVENT_PAGE = "GetAllHistoryEventByPage";
        public static final String GET_TOLL_EVENT_DETAIL = "GetTollStationEventDetailInfo";//收费站事件详情
        public static final String GET_ACCIDENT_EVENT_DETAIL = "GetAccidentEventDetailInfo";//事故详情
        public static final String GET_CONSTRUCTION_EVENT_DETAIL = "GetConstructionEventDetailInfo";//施工详情
        public static final String GET_USER_INFO = "GetUserInfo";//获取登录用户的详细信息
        public static final String GET_TOLL_EVENT_PAGE = "GetAllTollStationEventByPage";//获取所有收费站事件分页
        public static final String SAVE_PERSON_SETTING_INFO = "SaveSysPersonalSettingInfo";//保存个人设置信息
        public static final String GET_BUS_DANGER_HISTORY_COUNT = "GetBusDangeroursHistoryCount";//查询客车运行信息数量
        public static final String SEARCH_EVENT_BY_TYPE = "SearchEventByType";//根据类型查询所有事件
        public static final String GET_SUBMIT_EVENT_PAGE = "GetAllConstructEventByPage";//提交事件界面列表
        public static final String GET_STATION_DETAIL = "GetTollStationDetailInfo";//收费站详情信息
        public static final String SEARCH_Toll_EVENT_BY_TYPE = "SearchTollEventByType";//收费站历史事件
        public static final String GET_OTHER_EVENT_UP = "ReportOtherEventBaseDetailInfo";//其他事件上报
        public static final String GET_ACCIDENT_EVENT_UP = "ReportAccidentEventDetailInfo";//事故事件上报
        public static final String GET_CHARGE_EVENT_UP = "ReportTollStationEventDetailInfo";//收费站事件上报
        public static final String SUBMIT_USE_CAR_PLAN = "InputIntVclDrivedRecordInfo";//用车计划
        public static final String GET_CAR_PLAN = "GetIntVclDrivedRecordInfo";//获取用车计划列表
        public static final String SEARCH_HISTORY_DATA_BY_PAGE = "SearchHistoryTrajectoryDataByPage";//历史数据查询(个别车辆多页展示、根据车辆信息)
        public static final String SAVE_COMMENT_RECORD_INFO = "SaveSysCommentRecordInfo";//帮助reddot显示，设置查看过的帮助版本号
        public static final String GET_CAR_HISTORY_RECORD = "SearchHistoryTrajectory";//历史数据查询(单页展示、根据车辆信息)
        public static final String GET_FACILITY_LIST = "GetNewAllHighWayRoadInfo";//设施使用状况列表
        public static final String GET_DEVICE_SETTING = "GetDeviceSettingInfo";//保存的联动预案
        public static final String STOP_CONSTRUCTION_EVENT = "StopOrCancelConstructionEvent";//终止或删除施工
        public static final String GET_CONSTRUCT_EVENT_REPORT = "ReportConstructionEventDetailInfo";//上报施工事件详情（填报过程表）
        public static final String GET_EDIT_EVENT_UP = "AddConstructionEventDeal";//编辑施工事件上报
        public static final String GET_CAR_DETAIL = "GetIntVclDetailInfo";//车辆详情查询
        public static final String GET_CAR_HISTORY_SECTION = "GetIntVclDynamicHistoryCount";//(多页展示根据单项记录)
        public static final String GET_CAR_HISTORY_TWO_SECTION = "GetIntVclDynamicHistoryList";//(多页展示根据某个数组)
        public static final String GET_CAR_HISTORY_DETAILS = "GetIntVclDynamicHistoryTrajectory";//(详细文字)
        public static final String GET_CAR_HISTORY_QUERY = "SearchIntVclDrivedRecordInfoList";//车辆运行轨迹查询(查询车辆)
        public static final String UPDATE_USER_PASSWORD = "UpdateUserPassword";//修改密码
        public static final String GET_ALL_PILE_INFO = "GetAllPileInfo";//获取所有桩号
        public static final String APP_VERSION_UPDATE = "GetLatestSysAppVersionInfo";//获取最新安卓app版本信息
        public static final String APP_POWER_ALLOCATION = "GetSysRightGroupCode";//获取当前用户各模块权限
        public static final String GET_HIGH_WAY_ROAD_LIST = "GetHighWayRoadList";//数据传递获取所有运营路段
        public static final String GET_ALL_STATION_TOLL_DATA = "SearchTollStationChargeByDate";//获取所有收费站统计数据
        public static final String GET_STATION_TOLL_DATA = "SearchTollStationChargeByUID";//获取单个收费站统计数据
        public static final String Get_TOLL_STATION_CHARGE = "ReportTollStationChargeInfo";//收费站数据上传
        public static final String GET_CHARGE_EXISTS = "TollStationChargeExists";//判断收费站数据是否存在
        public static final String GET_PARENT_EVENT_TYPE = "GetParentEventType";//获取事件父分类
    }

}
