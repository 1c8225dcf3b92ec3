/*
 * Pairs a device UID and numeric type with its setting data in string form. It is a mutable holder
 * whose public fields can also be reached through getters and setters that do no checks.
 */
package com.bravivo.lggs.model;

public class DeviceSettingInfo {
    public String DeviceUID; // 设备UID
    public int DeviceType; // 设备类型
    public String DeviceData; // 设备数据

    public String getDeviceUID() {
        return DeviceUID;
    }

    public void setDeviceUID(String deviceUID) {
        DeviceUID = deviceUID;
    }

    public int getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(int deviceType) {
        DeviceType = deviceType;
    }

    public String getDeviceData() {
        return DeviceData;
    }

    public void setDeviceData(String deviceData) {
        DeviceData = deviceData;
    }
}
