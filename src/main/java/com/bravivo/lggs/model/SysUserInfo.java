/*
 * Plain bean for the signed-in user: UID, name and department list, each read and written through
 * an unchecked getter and setter, so any of them may be null.
 */
package com.bravivo.lggs.model;

import java.util.List;

/**
 * 当前登录用户信息
 * <p>
 * Parsed from GetUserInfo and cached as JSON under "spUserInfo".
 */
public class SysUserInfo {

    /**
     * 用户UID
     */
    private String UserUID;

    /**
     * 用户姓名
     */
    private String UserName;

    /**
     * 所属部门列表，第一个为当前部门
     */
    private List<OrganizationInfo> OrganizationInfoList;

    public String getUserUID() {
        return UserUID;
    }

    public void setUserUID(String userUID) {
        UserUID = userUID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    /**
     * Returns the stored list itself. It is null when nothing was set, so a caller taking the
     * first entry as the current department must check for null and for an empty list.
     */
    public List<OrganizationInfo> getOrganizationInfoList() {
        return OrganizationInfoList;
    }

    public void setOrganizationInfoList(List<OrganizationInfo> organizationInfoList) {
        OrganizationInfoList = organizationInfoList;
    }
}
