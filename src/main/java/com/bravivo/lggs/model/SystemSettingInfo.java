/*
 * Holds a system's settings: its UID, how many minutes alarm information is kept, and a map centre
 * as longitude and latitude. It uses public fields with matching getters and setters.
 */
package com.bravivo.lggs.model;

/**
 * 系统设置信息
 */
@SuppressWarnings("ALL")

public class SystemSettingInfo {

    /**
     * 系统UID
     */
    public String SystemUID;

    /**
     * 报警信息保留策略(分钟)
     */
    public int AlarmSaveMinutes;


    /**
     * 中心经度
     */
    public double CenterLongitude;

    /**
     * 中心纬度
     */
    public double CenterLatitude;

    public String getSystemUID() {
        return SystemUID;
    }

    public void setSystemUID(String systemUID) {
        SystemUID = systemUID;
    }

    /**
     * The value is a count of minutes, so one day of retention is 24 × 60 = 1440.
     */
    public int getAlarmSaveMinutes() {
        return AlarmSaveMinutes;
    }

    public void setAlarmSaveMinutes(int alarmSaveMinutes) {
        AlarmSaveMinutes = alarmSaveMinutes;
    }

    /**
     * The centre coordinates are doubles, unlike the float coordinates in the pile and station
     * classes.
     */
    public double getCenterLongitude() {
        return CenterLongitude;
    }

    public void setCenterLongitude(double centerLongitude) {
        CenterLongitude = centerLongitude;
    }

    public double getCenterLatitude() {
        return CenterLatitude;
    }

    public void setCenterLatitude(double centerLatitude) {
        CenterLatitude = centerLatitude;
    }
}
