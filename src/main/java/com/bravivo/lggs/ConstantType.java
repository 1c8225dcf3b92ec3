/*
 * Groups small integer and string codes for login direction, merge type, travel direction, vehicle
 * type, vehicle detail kinds and event status.
 */
package com.bravivo.lggs;

/**
 * 常量类
 *
 */
public class ConstantType {
    /**
     * 二级申诉登录方式
     * 0是双向登录，1是往自贡方向登录，2是往柳州方向登录
     */
    public static final int WAY_BOTH = 0;
    public static final int WAY_LEFT = 1;
    public static final int WAY_RIGHT = 2;

    /**
     * Sliding界面合并类型
     * 起终点，途径站，途径枢纽
     */
    public static final int MERGE_TYPE_START_END = 0;
    /**
     * Numbered from 0, like the login directions above, while DIRECTION_UP and DIRECTION_DOWN
     * below start at 1.
     */
    public static final int MERGE_TYPE_STATION = 1;
    public static final int MERGE_TYPE_HUB = 2;

    /**
     * 行车方向
     *
     */
    public static final int DIRECTION_UP = 1;
    public static final int DIRECTION_DOWN = 2;

    /**
     * 登录界面
     * 登录类型
     */
    public static final String LOGIN_TYPE_ONE = "1";

    /**
     * 车辆类型
     */
    public static final String ALARM_CAR_TYPE_CAR = "2";
    /**
     * Vehicle types are strings, with bus as "1" and car as "2". The int ALARM_VEHICLE_DETAIL_BUS
     * is also 1.
     */
    public static final String ALARM_CAR_TYPE_BUS = "1";

    /**
     * 预案详情
     */
    public static final int ALARM_VEHICLE_DETAIL_LZ = 1;
    public static final int ALARM_VEHICLE_DETAIL_JY = 2;
    public static final int ALARM_VEHICLE_DETAIL_YH = 3;
    public static final int ALARM_VEHICLE_DETAIL_XF = 4;
    public static final int ALARM_VEHICLE_DETAIL_XZ = 5;

    public static final int ALARM_VEHICLE_DETAIL_BUS = 1;
    public static final int ALARM_VEHICLE_DETAIL_DANGER = 2;



    /**
     * 事件状态
     */
    public static final int EVENT_TYPE_ALREADY_CONFIRM = 1;
    /**
     * Declared out of numeric order: 0 is submitted, 1 confirmed and 2 the BEGGING state.
     */
    public static final int EVENT_TYPE_ALREADY_SUBMIT = 0;
    public static final int EVENT_TYPE_ALREADY_BEGGING = 2;


}
