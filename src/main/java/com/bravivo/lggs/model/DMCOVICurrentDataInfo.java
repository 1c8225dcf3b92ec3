/*
 * Holds the latest CO and VI readings of one device, with their status bytes and update time. It
 * is a mutable holder whose public fields can also be reached through pass-through getters and
 * setters.
 */
package com.bravivo.lggs.model;

public class DMCOVICurrentDataInfo {
    public int DEVICE_ID; //设备ID
    public String DeviceUID; // 设备UID
    public String SystemUID; // 设备所属外场系统UID
    /**
     * Readings are doubles and statuses are bytes. The class neither checks ranges nor ties a
     * status to its reading, so the caller must set each pair together.
     */
    public double CO_DATA; // CO_浓度实时数据
    public double VI_DATA; // VI_浓度实时数据
    /**
     * The update time is kept as text, not as a Date.
     */
    public String LAST_UPDATE; // 更新时间
    public byte CO_STATUS; // CO_状态
    public byte VI_STATUS; // VI_状态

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

    public double getCO_DATA() {
        return CO_DATA;
    }

    public void setCO_DATA(double CO_DATA) {
        this.CO_DATA = CO_DATA;
    }

    public double getVI_DATA() {
        return VI_DATA;
    }

    public void setVI_DATA(double VI_DATA) {
        this.VI_DATA = VI_DATA;
    }

    public String getLAST_UPDATE() {
        return LAST_UPDATE;
    }

    public void setLAST_UPDATE(String LAST_UPDATE) {
        this.LAST_UPDATE = LAST_UPDATE;
    }

    public byte getCO_STATUS() {
        return CO_STATUS;
    }

    public void setCO_STATUS(byte CO_STATUS) {
        this.CO_STATUS = CO_STATUS;
    }

    public byte getVI_STATUS() {
        return VI_STATUS;
    }

    public void setVI_STATUS(byte VI_STATUS) {
        this.VI_STATUS = VI_STATUS;
    }
}
