/*
 * Plain data holder for a single vehicle alarm: its name, codes and IDs, plate number, alarm and
 * vehicle types, time, position, direction and speed. Each value has a getter and a setter, and
 * the setters store what they are given without any checks.
 */
package com.bravivo.lggs.model;

public class AMAlarmInfo {
    /**
     * Name of the alarm as text, kept apart from the numeric AlarmType.
     */
    private String AlarmName;

    /**
     * Code string stored with the alarm; the class gives it no meaning or format.
     */
    private String SystemCode;
    /**
     * 报警ID
     */
    private String VehicleAlarmInfoUID;
    /**
     * 车辆ID
     */
    private String SystemUID;
    /**
     * 车牌号
     */
    private String VehicleNo;
    /**
     * 报警类型
     */
    private int AlarmType;
    /**
     * 车辆类型
     */
    private int VehicleType;

    /**
     * 车辆子类型
     */
    private int vehicleDetailType;
    /**
     * 报警时间
     */
    private String AlarmTime;
    /**
     * 经度
     */
    private double Longitude;
    /**
     * 纬度
     */
    private double Latitude;
    /**
     * 方向
     */
    private String RoadDerection;
    /**
     * 速度
     */
    private int Speed;

    public String getAlarmName() {
        return AlarmName;
    }

    public void setAlarmName(String alarmName) {
        this.AlarmName = alarmName;
    }

    /**
     * The alarm time is kept as a string; no parsing or format check happens here.
     */
    public String getAlarmTime() {
        return AlarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.AlarmTime = alarmTime;
    }

    public int getAlarmType() {
        return AlarmType;
    }

    public void setAlarmType(int alarmType) {
        this.AlarmType = alarmType;
    }

    /**
     * Latitude and longitude are separate doubles and are not validated, so out-of-range values
     * pass through unchanged.
     */
    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        this.Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        this.Longitude = longitude;
    }

    public String getRoadDerection() {
        return RoadDerection;
    }

    public void setRoadDerection(String roadDerection) {
        this.RoadDerection = roadDerection;
    }

    /**
     * Speed is an int, so a fractional value has to be rounded or truncated before it is set.
     */
    public int getSpeed() {
        return Speed;
    }

    public void setSpeed(int speed) {
        this.Speed = speed;
    }

    public String getSystemCode() {
        return SystemCode;
    }

    public void setSystemCode(String systemCode) {
        this.SystemCode = systemCode;
    }

    public String getSystemUID() {
        return SystemUID;
    }

    public void setSystemUID(String systemUID) {
        this.SystemUID = systemUID;
    }

    public String getVehicleAlarmInfoUID() {
        return VehicleAlarmInfoUID;
    }

    public void setVehicleAlarmInfoUID(String vehicleAlarmInfoUID) {
        this.VehicleAlarmInfoUID = vehicleAlarmInfoUID;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.VehicleNo = vehicleNo;
    }

    public int getVehicleType() {
        return VehicleType;
    }

    public void setVehicleType(int vehicleType) {
        this.VehicleType = vehicleType;
    }

    /**
     * The detail type is a separate int next to VehicleType; nothing here ties the two together.
     */
    public int getVehicleDetailType() {
        return vehicleDetailType;
    }

    public void setVehicleDetailType(int vehicleDetailType) {
        this.vehicleDetailType = vehicleDetailType;
    }
}
