/*
 * Central table of shared integer and string codes: broadcast message codes, cache and bus keys,
 * event, device and road classifications, dialog selectors and shift values. Nothing here runs.
 * The values only work if senders and receivers use the same constant, and string values used as
 * storage keys must not change or earlier stored data is no longer found.
 */
package com.bravivo.lggs;

/**
 * 常量类
 */
public class Constant {

    /**
     * Fragment广播常量值
     */
    /**
     * 超时或无权限
     */
    public static final int WHAT_NO_PERMISSION = 1001;
    /**
     * Text code paired with WHAT_NO_PERMISSION. It is a String, so it matches "401" as text, not
     * the number 401.
     */
    public static final String WHAT_NO_PERMISSION_VALUE = "401";
    /**
     * token刷新成功
     */
    public static final int WHAT_TOKEN_IS_REFRESH = 1002;

    /**
     * refreshToken也过期，请求失败，需要重新验证登录
     */
    public static final int WHAT_INVALID_GRANT = 1003;

    /**
     * 刷新视图
     */
    public static final int WHAT_REFRESH_VIEW = 1004;

    /**
     * 没有数据改变
     */
    public static final int WHAT_NO_DATA_CHANGE = 1005;

    /**
     * A separate 2000 range, so these request-stage codes cannot be mistaken for the 1001 to 1005
     * codes above.
     */
    public static final int WHAT_BEFORE = 2001;
    public static final int WHAT_RESPONSE = 2002;
    public static final int WHAT_ERROR = 2003;


    public static final String UID = "8dd13d88-cb02-4471-876b-1dfe39419ee6";

    public static final String TOKEN = "LOGIN_TOKEN";
    public static final String REFRESH_TOKEN = "REFRESH_TOKEN";
    public static final String INIT = "runone_init";
    public static final String TAG = "cancelRequest";
    /**
     * 登录账户
     */
    public static final String USER_ACCOUNT = "UserAccount";
    /**
     * 登录密码
     */
    public static final String USER_PASSWORD = "UserPassword";

    /**
     * 事件入口 APP端
     */
    public static final int INCIDENT_SOURCE = 1;


    /**
     * 输入事件编号，或者上报日期范围，对事件过滤现实
     */
    public final static int EVENT_WAY_KEYWORD = 1;
    /**
     * Each group below starts again at 1, so a value is only meaningful together with its group: 2
     * means EVENT_WAY_TIME here but EVENT_STATE_BEGINING in the next group.
     */
    public final static int EVENT_WAY_TIME = 2;
    public final static int EVENT_STATE_NO_BEGIN = 1;
    public final static int EVENT_STATE_BEGINING = 2;
    public final static int EVENT_STATE_END = 3;

    public final static int EVENT_CLASS_CURRENT = 1;
    public final static int EVENT_CLASS_HISTORY = 2;
    public final static int EVENT_CLASS_TOLL = 3;
    public final static int EVENT_CLASS_CONSTRUCTION = 4;


    /**
     * 施工
     */
    public final static int EVENT_PARENT_TYPE_CONSTRUCTION = 3;

    /**
     * 事件类型
     */
    public final static int EVENT_TYPE_TAOFEI = 1;
    /**
     * The values are not contiguous (1, 2, 3, 6, 10, 11), so test against the named constants
     * rather than a numeric range.
     */
    public final static int EVENT_TYPE_CHONGKA = 2;
    public final static int EVENT_TYPE_JIUFEN = 3;
    public final static int EVENT_TYPE_SHIGONG = 3;

    public final static int EVENT_TYPE_SHIGU = 6;
    public final static int EVENT_TYPE_OTHER = 10;
    public final static int EVENT_TYPE_DATE = 11;


    public static final String BUS_CHECK_EVENT = "BUS_CHECK_EVENT";
    public static final String KEY_RECORD_LINE = "recordLine";
    public static final String KEY_NORTH_LINE = "northLine";
    public static final String KEY_SOUTH_LINE = "southLine";

    /**
     * 设备类型
     */
    public static final int DEVICE_TYPE_VD = 1;
    /**
     * These are distinct powers of two, so several types fit in one int: board plus camera is 2 |
     * 4 = 6, and (6 & DEVICE_TYPE_CAMERA) != 0 detects the camera.
     */
    public static final int DEVICE_TYPE_BOARD = 2;
    public static final int DEVICE_TYPE_CAMERA = 4;
    public static final int DEVICE_TYPE_CO = 8;

    /**
     * Three-digit, zero-padded strings. Compare them with equals, since "001" and "1" differ.
     */
    public static final String DATA_CODE_STATION_001 = "001";
    public static final String DATA_CODE_DEVICE_002 = "002";
    public static final String DATA_CODE_USER_003 = "003";
    public static final String DATA_CODE_BUS_004 = "004";
    public static final String DATA_CODE_ROAD_005 = "005";
    public static final String DATA_CODE_PILE_006 = "006";


    /**
     * TODO : 缩放回传类型
     */
    //事故
    public static final String BUS_ZOOM_ACCIDENT_DETAIL = "BUS_ZOOM_ACCIDENT_DETAIL";
    //施工
    public static final String BUS_ZOOM_CONSTRUCTION_DETAIL = "BUS_ZOOM_CONSTRUCTION_DETAIL";
    //流量点
    public static final String BUS_ZOOM_STATION_DETAIL = "BUS_ZOOM_STATION_DETAIL";
    //摄像机
    public static final String BUS_ZOOM_CAMERA_DETAIL = "BUS_ZOOM_CAMERA_DETAIL";
    //二级信息
    public static final String BUS_ZOOM_TWO_ONE_DETAIL = "BUS_ZOOM_TWO_ONE_DETAIL";
    //事件UID
    public static final String EXTRA_EVENT_UID = "EXTRA_EVENT_UID";
    //缩放类型
    public static final String EXTRA_ZOOM_TYPE = "EXTRA_ZOOM_TYPE";


    /**
     * 消息设置开关
     */
    public static final int MESSAGE_SETING_OFF = 1;
    /**
     * Note the inversion: 0 means on and 1 means off, the reverse of the usual boolean-to-int
     * mapping.
     */
    public static final int MESSAGE_SETING_ON = 0;

    /**
     * Camera权限
     */
    public static final int REQUEST_CODE_CAMERA = 0X1;
    /**
     * Sdcard权限
     */
    public static final int REQUEST_CODE_SDCARD = 0X2;
    /**
     * Audio权限
     */
    public static final int REQUEST_CODE_AUDIO = 0X3;

    /**
     * 缓存
     */
    public static final String SP_USER_INFO = "spUserInfo";
    public static final String SP_USER_JSON = "spUserJson";

    public static final String SP_ROAD_LIST_JSON = "spRoadListJson";
    public static final String SP_UP_CAMERA_JSON = "upCameraListJson";
    public static final String SP_DOWN_CAMERA_JSON = "downCameraListJson";
    public static final String SP_ALL_CAMERA_JSON = "allCameraListJson";

    public static final String SP_DOWN_CAMERA_TO_ROAD = "downCameraToRoad";
    public static final String SP_UP_CAMERA_TO_ROAD = "upCameraToRoad";
    public static final String SP_IS_TRAFFIC = "isTraffic";


    /**
     * 无需升级
     */
    public static final int APP_VERSION_NOT_UPDATE = 0;
    /**
     * 可选升级
     */
    public static final int APP_VERSION_ENABLE_UPDATE = 1;
    /**
     * 强制升级
     */
    public static final int APP_VERSION_FORCE_UPDATE = 2;

    /**
     * 服务端返回
     */
    public static final String APP_TO_LOGON = "toLogin";

    /**
     * Uses the format yyyy-MM-dd HH:mm:ss. AppContext.updateTime starts at this value.
     */
    public static final String UPDATE_TIME_EARLY = "2000-01-01 00:00:00";
    public static final String UPDATE_TIME_ALL_RECORD = "updateAllRecord";


    //路段类型编码
    public static final String TYPE_ROAD_CODA_RECORD = "001";
    /**
     * These reuse the strings "002" and "003" that DATA_CODE_DEVICE_002 and DATA_CODE_USER_003
     * hold, so a code's meaning depends on which field it came from.
     */
    public static final String TYPE_ROAD_CODA_NORTH = "002";
    public static final String TYPE_ROAD_CODA_SOUTH = "003";

    /**
     * 进出方向
     */
    public static final int DIRECTION_GZ = 1;
    public static final int DIRECTION_HN = 2;
    public static final int DIRECTION_ALL = 3;


    /**
     * 哪个dialog弹出
     */
    public static final int DIALOG_CAR_DIRECTION_GZ = 1;
    /**
     * These dialog selectors use the same values 1 to 3 as DIRECTION_GZ, DIRECTION_HN and
     * DIRECTION_ALL.
     */
    public static final int DIALOG_CAR_DIRECTION_HN = 2;
    public static final int DIALOG_CAR_DIRECTION_ALL = 3;

    /**
     * The order differs from the road codes: here SOUTH is 2 and NORTH is 3, while
     * TYPE_ROAD_CODA_NORTH is "002" and SOUTH is "003", so map by name, not by number.
     */
    public static final int DIALOG_ROAD_TYPE_RECORD = 1;
    public static final int DIALOG_ROAD_TYPE_SOUTH = 2;
    public static final int DIALOG_ROAD_TYPE_NORTH = 3;
    public static final int DIALOG_ROAD_TYPE_ALL = 4;

    public static final int DIALOG_CAR_TYPE_BUS = 1;
    public static final int DIALOG_CAR_TYPE_DANGER = 2;
    public static final int DIALOG_CAR_TYPE_ALL = 3;


    /**
     * 班次
     */
    public static final String CLASS_START_WORK = "1";//上班
    /**
     * Shift values are the strings "1" to "3", not ints, unlike most codes in this class.
     */
    public static final String CLASS_OFF_WORK = "2";//下班

    public static final String CLASS_FORCE_WORK = "3";//强制交班


}
