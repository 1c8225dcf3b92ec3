/*
 * Holds one system's details: its UID, name, version, remark, code and north angle. It also nests
 * a SystemSettingInfo and a list of SysSystemMaintenanceInfo, so a single object carries the
 * settings and the maintenance entries together. Fields are public and also have accessors, and
 * nothing here fills the nested parts by default.
 */
package com.bravivo.lggs.model;

import java.util.List;

/**
 * 系统详情信息
 */
public class SystemManagerInfo {

    /**
     * 系统UID
     */
    public String SystemUID;

    /**
     * 系统名称
     */
    public String SystemName;

    /**
     * 系统版本
     */
    public String SystemVersion;

    /**
     * 系统备注
     */
    public String Remark;

    /**
     * 系统编号
     */
    public String SystemCode;

    /**
     * 正北偏角
     */
    public double NorthAngle;

    /**
     * 系统维护信息列表
     */
    public List<SysSystemMaintenanceInfo> SystemMaintenanceInfoList;

    /**
     * 系统设置信息
     */
    public SystemSettingInfo setting;


    /**
     * The settings field is named setting, but its accessors are named SystemSettingInfo, so
     * bean-based tools see a property systemSettingInfo while field-based mapping sees setting.
     */
    public SystemSettingInfo getSystemSettingInfo() {
        return setting;
    }

    public void setSystemSettingInfo(SystemSettingInfo SystemSetting) {
        this.setting = SystemSetting;
    }

    public String getSystemUID() {
        return SystemUID;
    }

    public void setSystemUID(String systemUID) {
        this.SystemUID = systemUID;
    }

    public String getSystemName() {
        return SystemName;
    }

    public void setSystemName(String systemName) {
        this.SystemName = systemName;
    }

    public String getSystemVersion() {
        return SystemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.SystemVersion = systemVersion;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getSystemCode() {
        return SystemCode;
    }

    public void setSystemCode(String systemCode) {
        SystemCode = systemCode;
    }

    /**
     * NorthAngle is a double passed through unchanged; nothing here limits its range or unit.
     */
    public double getNorthAngle() {
        return NorthAngle;
    }

    public void setNorthAngle(double northAngle) {
        NorthAngle = northAngle;
    }

    /**
     * The stored list reference itself is returned, so adding to or removing from it changes this
     * object's list; it is null until set.
     */
    public List<SysSystemMaintenanceInfo> getSystemMaintenanceInfoList() {
        return SystemMaintenanceInfoList;
    }

    public void setSystemMaintenanceInfoList(List<SysSystemMaintenanceInfo> systemMaintenanceInfoList) {
        this.SystemMaintenanceInfoList = systemMaintenanceInfoList;
    }
}
