/*
 * Holds the details of one toll station: identity, name, pile number and distance, coordinates,
 * lane and ETC lane counts, video setting and system code. It also holds the person on duty (UID,
 * times, leader flag, name, phone) and a list of picture paths. All fields are private and reached
 * only through getters and setters, with no checks or derived values.
 */
package com.bravivo.lggs.model;

import java.util.List;

/**
 * Both duty times and the leader flag are Strings; they are stored and returned as given, without
 * parsing.
 */
public class TollStationDetailModel {
    /**
     * 主键
     */
    private String tollStationUID;

    /**
     * 系统
     */
    private String systemUID;

    /**
     * 收费站名
     */
    private String tollStationName;

    /**
     * 桩号
     */
    private String pileNo;

    /**
     * 距离终点（m）
     */
    private int pileDistance;

    /**
     * 是否双向收费
     */
    private boolean isTwoWayPay;

    /**
     * 经度
     */
    private float longitude;

    /**
     * 纬度
     */
    private float latitude;

    /**
     * 收费口数
     */
    private int entranceLaneCount;
    /**
     * 收费口数
     */
    private int exitLaneCount;
    /**
     * ETC口数
     */
    private int ETCEntranceCount;
    /**
     * ETC口数
     */
    private int ETCExitCount;
    /**
     * 收费站含视频配置
     */
    private String videoSetting;
    /**
     * 系统编号
     */
    private String systemCode;
    /**
     * 值班人员UID
     */
    private String dutyPersonUID;
    /**
     * 值班开始时间
     */
    private String dutyStartTime;
    /**
     * 值班结束时间
     */
    private String dutyEndTime;
    /**
     * 是否领班
     */
    private String isLeader;
    /**
     * 值班人员姓名
     */
    private String dutyPersonName;
    /**
     * 值班人员电话
     */
    private String mobilePhone;
    /**
     * 收费站点照片
     */
    private List<String> tollStationPictures;

    public String getTollStationUID() {
        return tollStationUID;
    }

    public void setTollStationUID(String tollStationUID) {
        this.tollStationUID = tollStationUID;
    }

    public String getSystemUID() {
        return systemUID;
    }

    public void setSystemUID(String systemUID) {
        this.systemUID = systemUID;
    }

    public String getTollStationName() {
        return tollStationName;
    }

    public void setTollStationName(String tollStationName) {
        this.tollStationName = tollStationName;
    }

    public String getPileNo() {
        return pileNo;
    }

    public void setPileNo(String pileNo) {
        this.pileNo = pileNo;
    }

    /**
     * Distance is an int count of meters, so it can hold up to 2,147,483,647 m, about 2.1 million
     * km.
     */
    public int getPileDistance() {
        return pileDistance;
    }

    public void setPileDistance(int pileDistance) {
        this.pileDistance = pileDistance;
    }

    /**
     * With a field named isTwoWayPay, bean-based tools see a property twoWayPay through
     * isTwoWayPay and setTwoWayPay, while field-based mapping sees isTwoWayPay.
     */
    public boolean isTwoWayPay() {
        return isTwoWayPay;
    }

    /**
     * No this. prefix is needed here, because the parameter is named twoWayPay and does not shadow
     * the field.
     */
    public void setTwoWayPay(boolean twoWayPay) {
        isTwoWayPay = twoWayPay;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    /**
     * Entrance and exit lane counts are kept separately; nothing checks them against each other or
     * against the ETC counts below.
     */
    public int getEntranceLaneCount() {
        return entranceLaneCount;
    }

    public void setEntranceLaneCount(int entranceLaneCount) {
        this.entranceLaneCount = entranceLaneCount;
    }

    public int getExitLaneCount() {
        return exitLaneCount;
    }

    public void setExitLaneCount(int exitLaneCount) {
        this.exitLaneCount = exitLaneCount;
    }

    /**
     * ETC entrance and exit counts are independent ints; the class does not require them to be at
     * most the matching lane counts.
     */
    public int getETCEntranceCount() {
        return ETCEntranceCount;
    }

    public void setETCEntranceCount(int ETCEntranceCount) {
        this.ETCEntranceCount = ETCEntranceCount;
    }

    public int getETCExitCount() {
        return ETCExitCount;
    }

    public void setETCExitCount(int ETCExitCount) {
        this.ETCExitCount = ETCExitCount;
    }

    public String getVideoSetting() {
        return videoSetting;
    }

    public void setVideoSetting(String videoSetting) {
        this.videoSetting = videoSetting;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getDutyPersonUID() {
        return dutyPersonUID;
    }

    public void setDutyPersonUID(String dutyPersonUID) {
        this.dutyPersonUID = dutyPersonUID;
    }

    /**
     * Start and end are plain text; nothing checks that the end comes after the start.
     */
    public String getDutyStartTime() {
        return dutyStartTime;
    }

    public void setDutyStartTime(String dutyStartTime) {
        this.dutyStartTime = dutyStartTime;
    }

    public String getDutyEndTime() {
        return dutyEndTime;
    }

    public void setDutyEndTime(String dutyEndTime) {
        this.dutyEndTime = dutyEndTime;
    }

    /**
     * isLeader is a String, not a boolean, so its getter is getIsLeader and callers must compare
     * its text instead of testing it as a boolean.
     */
    public String getIsLeader() {
        return isLeader;
    }

    public void setIsLeader(String isLeader) {
        this.isLeader = isLeader;
    }

    public String getDutyPersonName() {
        return dutyPersonName;
    }

    public void setDutyPersonName(String dutyPersonName) {
        this.dutyPersonName = dutyPersonName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    /**
     * The stored list reference is returned, so changes made through it show up in this model; it
     * is null until set.
     */
    public List<String> getTollStationPictures() {
        return tollStationPictures;
    }

    public void setTollStationPictures(List<String> tollStationPictures) {
        this.tollStationPictures = tollStationPictures;
    }
}
