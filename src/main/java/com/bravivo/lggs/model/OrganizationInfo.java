/*
 * Holds one department's UID, name, number, parent UID, creation data, built-in flag and remark.
 * Every field is public and also has a getter and setter, so code may read the same value either
 * way. OrgParentUID stores only the parent's UID string, so walking up the hierarchy needs a
 * lookup elsewhere.
 */
package com.bravivo.lggs.model;

/**
 * android 部门信息信息表
 */

public class OrganizationInfo {
    /**部门Uid*/
    public String OrgUID;
    /**部门名称*/
    public String OrgName;
    /**部门编号*/
    public String OrgNo;
    /**上级部门*/
    public String OrgParentUID;
    /**创建时间*/
    public String CreatTime;
    /**创建人*/
    public String Creator;
    /**系统内置*/
    public boolean IsSystemOrg;
    /**备注*/
    public String Remark;

    public String getOrgUID() {
        return OrgUID;
    }

    public void setOrgUID(String orgUID) {
        OrgUID = orgUID;
    }

    public String getOrgName() {
        return OrgName;
    }

    public void setOrgName(String orgName) {
        OrgName = orgName;
    }

    public String getOrgNo() {
        return OrgNo;
    }

    public void setOrgNo(String orgNo) {
        OrgNo = orgNo;
    }

    public String getOrgParentUID() {
        return OrgParentUID;
    }

    public void setOrgParentUID(String orgParentUID) {
        OrgParentUID = orgParentUID;
    }

    /**
     * CreatTime is kept as the text it arrived in; nothing here parses or checks it.
     */
    public String getCreatTime() {
        return CreatTime;
    }

    public void setCreatTime(String creatTime) {
        CreatTime = creatTime;
    }

    public String getCreator() {
        return Creator;
    }

    public void setCreator(String creator) {
        Creator = creator;
    }

    /**
     * This accessor pair follows the JavaBeans boolean pattern, so bean-based tools see a property
     * named systemOrg, while field-based mapping sees IsSystemOrg.
     */
    public boolean isSystemOrg() {
        return IsSystemOrg;
    }

    public void setSystemOrg(boolean systemOrg) {
        IsSystemOrg = systemOrg;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
