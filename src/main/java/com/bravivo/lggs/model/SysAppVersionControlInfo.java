/*
 * Version information from the server: the latest version, how urgent updating is, where the
 * install package is downloaded, and what changed.
 */
package com.bravivo.lggs.model;

/**
 * App 版本控制信息
 */
public class SysAppVersionControlInfo {

    /**
     * Version number in digits, compared with the installed versionCode.
     */
    private String VersionCode;

    /**
     * 是否升级 0 无需升级 1 可选升级 2 强制升级 (Constant.APP_VERSION_*)
     */
    private int IsUpdate;

    /**
     * 安装包下载地址
     */
    private String UpdateUrl;

    /**
     * 更新日志
     */
    private String UpdateLog;

    /**
     * Held as text, so it must be parsed to a number before it can be compared with the installed
     * versionCode.
     */
    public String getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(String versionCode) {
        VersionCode = versionCode;
    }

    /**
     * An int, so an IsUpdate missing from the JSON reads as 0, meaning no update is needed.
     */
    public int getIsUpdate() {
        return IsUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        IsUpdate = isUpdate;
    }

    public String getUpdateUrl() {
        return UpdateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        UpdateUrl = updateUrl;
    }

    public String getUpdateLog() {
        return UpdateLog;
    }

    public void setUpdateLog(String updateLog) {
        UpdateLog = updateLog;
    }
}
