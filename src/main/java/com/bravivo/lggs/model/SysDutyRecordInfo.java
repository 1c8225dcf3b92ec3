/*
 * Holds one duty assignment: its key, toll station, system, user, duty type, creator fields,
 * creation time and user name. Fields are public and also have getters and setters. The creation
 * time uses java.sql.Date, a subclass of java.util.Date, so a plain java.util.Date cannot be
 * passed to its setter without converting.
 */
package com.bravivo.lggs.model;

import java.sql.Date;

/**
 * 值班人员信息
 *
 */
@SuppressWarnings("ALL")
public class SysDutyRecordInfo {
    /**
     * 主键
     */
    public String dutyRecordUID;
    /**
     * 收费站ID
     */
    public String tollStationUID;
    /**
     * 系统ID
     */
    public String systemUID;
    /**
     * 用户ID
     */
    public String userUID;
    /**
     * 值班类型
     */
    public byte dutyType;

    /**
     * 创建者
     */
    public String basCreator;
    /**
     * 创建者姓名
     */
    public String basCreateName;
    /**
     * 创建时间
     */
    public Date basCreateTime;
    /**
     * 用户名
     */
    public String userName;

    public String getDutyRecordUID() {
        return dutyRecordUID;
    }

    public void setDutyRecordUID(String dutyRecordUID) {
        this.dutyRecordUID = dutyRecordUID;
    }

    public String getSystemUID() {
        return systemUID;
    }

    public void setSystemUID(String systemUID) {
        this.systemUID = systemUID;
    }

    public String getUserUID() {
        return userUID;
    }

    public void setUserUID(String userUID) {
        this.userUID = userUID;
    }

    public String getTollStationUID() {
        return tollStationUID;
    }

    public void setTollStationUID(String tollStationUID) {
        this.tollStationUID = tollStationUID;
    }

    /**
     * dutyType is a signed byte, so it can hold only codes from -128 to 127; a larger int must be
     * narrowed by the caller.
     */
    public byte getDutyType() {
        return dutyType;
    }

    public void setDutyType(byte dutyType) {
        this.dutyType = dutyType;
    }

    public String getBasCreator() {
        return basCreator;
    }

    public void setBasCreator(String basCreator) {
        this.basCreator = basCreator;
    }

    public String getBasCreateName() {
        return basCreateName;
    }

    public void setBasCreateName(String basCreateName) {
        this.basCreateName = basCreateName;
    }

    /**
     * The stored Date reference itself is returned, and Date is mutable, so changing the returned
     * object changes this record too.
     */
    public Date getBasCreateTime() {
        return basCreateTime;
    }

    public void setBasCreateTime(Date basCreateTime) {
        this.basCreateTime = basCreateTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
