/*
 * Carries one device's current published text and display settings as a plain mutable holder. It
 * has public fields and matching getters and setters that store and return values unchanged. No
 * member checks or converts anything, so each value keeps whatever form the source gave it.
 */
package com.bravivo.lggs.model;

public class DMCMSCurrentDataInfo {
    public int DEVICE_ID; // 设备ID
    public String DeviceUID; // 设备UID
    public String SystemUID; // 设备所属外场系统UID
    /**
     * The font number, size and picture number are stored as strings rather than ints, so any
     * numeric use needs parsing by the caller.
     */
    public String TEXT_INFO; // 发布信息的文字内容
    public String FONT_NAME; // 字体编号
    public String FONT_SIZE; // 字体大小
    public String FONT_FORMAT; // 字体格式
    public String FONT_COLOR; // 字体颜色
    public String PIC_NO; // 图片编号
    /**
     * EFFECT and INTERVAL are plain ints with no range check, so the setters accept any value,
     * including zero or negatives.
     */
    public int EFFECT; // 播放效果
    public int INTERVAL; // 播放间隔
    public int USER_ID; // 用户ID
    /**
     * LAST_UPDATE is a string rather than a Date, so ordering records by it depends on the
     * string's format.
     */
    public String LAST_UPDATE; // 更新时间

    /**
     * This is set separately from FONT_FORMAT, and nothing in this class keeps the two in step.
     */
    public String FONT_FORMAT_UP_DOWN; //上下行字体格式

    public int getDEVICE_ID() {
        return DEVICE_ID;
    }

    public void setDEVICE_ID(int DEVICE_ID) {
        this.DEVICE_ID = DEVICE_ID;
    }

    public String getDeviceUID() {
        return DeviceUID;
    }

    public void setDeviceUID(String deviceUID) {
        DeviceUID = deviceUID;
    }

    public String getSystemUID() {
        return SystemUID;
    }

    public void setSystemUID(String systemUID) {
        SystemUID = systemUID;
    }

    public String getTEXT_INFO() {
        return TEXT_INFO;
    }

    public void setTEXT_INFO(String TEXT_INFO) {
        this.TEXT_INFO = TEXT_INFO;
    }

    public String getFONT_NAME() {
        return FONT_NAME;
    }

    public void setFONT_NAME(String FONT_NAME) {
        this.FONT_NAME = FONT_NAME;
    }

    public String getFONT_SIZE() {
        return FONT_SIZE;
    }

    public void setFONT_SIZE(String FONT_SIZE) {
        this.FONT_SIZE = FONT_SIZE;
    }

    public String getFONT_FORMAT() {
        return FONT_FORMAT;
    }

    public void setFONT_FORMAT(String FONT_FORMAT) {
        this.FONT_FORMAT = FONT_FORMAT;
    }

    public String getFONT_COLOR() {
        return FONT_COLOR;
    }

    public void setFONT_COLOR(String FONT_COLOR) {
        this.FONT_COLOR = FONT_COLOR;
    }

    public String getPIC_NO() {
        return PIC_NO;
    }

    public void setPIC_NO(String PIC_NO) {
        this.PIC_NO = PIC_NO;
    }

    public int getEFFECT() {
        return EFFECT;
    }

    public void setEFFECT(int EFFECT) {
        this.EFFECT = EFFECT;
    }

    public int getINTERVAL() {
        return INTERVAL;
    }

    public void setINTERVAL(int INTERVAL) {
        this.INTERVAL = INTERVAL;
    }

    public int getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(int USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getLAST_UPDATE() {
        return LAST_UPDATE;
    }

    public void setLAST_UPDATE(String LAST_UPDATE) {
        this.LAST_UPDATE = LAST_UPDATE;
    }

    public String getFONT_FORMAT_UP_DOWN() {
        return FONT_FORMAT_UP_DOWN;
    }

    public void setFONT_FORMAT_UP_DOWN(String FONT_FORMAT_UP_DOWN) {
        this.FONT_FORMAT_UP_DOWN = FONT_FORMAT_UP_DOWN;
    }

}
