/*
 * Holds one user's personal setting: its UID, the user UID, an alarm-content string and a
 * last-update time string. Plain private fields with getters and setters and no checks.
 */
package com.bravivo.lggs.model;

/**
 * 个人设置信息
 */

public class SysPersonalSettingInfo {

    /**
     * 设置ID
     */
    private String personalSettingUID;

    /**
     * 用户id
     */
    private String userUID;

    /**
     * 报警类型内容
     */
    private String alarmContent;

    /**
     * 修改时间
     */
    private String lastUpdateTime;

    public String getPersonalSettingUID() {
        return personalSettingUID;
    }

    public void setPersonalSettingUID(String personalSettingUID) {
        this.personalSettingUID = personalSettingUID;
    }

    public String getUserUID() {
        return userUID;
    }

    public void setUserUID(String userUID) {
        this.userUID = userUID;
    }

    /**
     * The content is kept as a single String exactly as set; any structure inside it is read
     * elsewhere.
     */
    public String getAlarmContent() {
        return alarmContent;
    }

    public void setAlarmContent(String alarmContent) {
        this.alarmContent = alarmContent;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
