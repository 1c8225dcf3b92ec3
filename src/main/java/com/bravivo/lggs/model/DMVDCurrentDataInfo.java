/*
 * Holds one lane's traffic statistics for a device: direction, lane, volume, average speed,
 * occupancy and the time window they cover. Unlike the neighbouring holders its fields are
 * private, so the getters and setters are the only way in, and they store values without checks.
 */
package com.bravivo.lggs.model;

public class DMVDCurrentDataInfo {
    private int DEVICE_ID;; // 设备ID
    private String DeviceUID; // 设备UID
    private String SystemUID; // 设备所属外场系统UID
    /**
     * Direction is a byte while the lane number is an int. The setters take the same narrow types,
     * so callers must cast wider values.
     */
    private byte DIRECTION_NO; // 方向
    private int LANE_NO; // 车道号
    private int VOLUME; // 车流量
    private int SPEED; // 平均车速
    private float OCCUPANCY; // 车道占有率
    /**
     * TIME_ID and LAST_UPDATE are strings, so any time arithmetic needs parsing elsewhere.
     */
    private String TIME_ID; // 统计起始时间
    private String LAST_UPDATE; // 更新时间

    /**
     * This is set independently of VOLUME: nothing here sums per-lane volumes into it, so it holds
     * only what a caller assigns.
     */
    private int TOTAL_VOLUME; // 总车流量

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

    public byte getDIRECTION_NO() {
        return DIRECTION_NO;
    }

    public void setDIRECTION_NO(byte DIRECTION_NO) {
        this.DIRECTION_NO = DIRECTION_NO;
    }

    public int getLANE_NO() {
        return LANE_NO;
    }

    public void setLANE_NO(int LANE_NO) {
        this.LANE_NO = LANE_NO;
    }

    public int getVOLUME() {
        return VOLUME;
    }

    public void setVOLUME(int VOLUME) {
        this.VOLUME = VOLUME;
    }

    public int getSPEED() {
        return SPEED;
    }

    public void setSPEED(int SPEED) {
        this.SPEED = SPEED;
    }

    public float getOCCUPANCY() {
        return OCCUPANCY;
    }

    public void setOCCUPANCY(float OCCUPANCY) {
        this.OCCUPANCY = OCCUPANCY;
    }

    public String getTIME_ID() {
        return TIME_ID;
    }

    public void setTIME_ID(String TIME_ID) {
        this.TIME_ID = TIME_ID;
    }

    public String getLAST_UPDATE() {
        return LAST_UPDATE;
    }

    public void setLAST_UPDATE(String LAST_UPDATE) {
        this.LAST_UPDATE = LAST_UPDATE;
    }

    public int getTOTAL_VOLUME() {
        return TOTAL_VOLUME;
    }

    public void setTOTAL_VOLUME(int TOTAL_VOLUME) {
        this.TOTAL_VOLUME = TOTAL_VOLUME;
    }
}
