/*
 * Holds a person's name and telephone under its own recordUID, plus vclUsedRecordUID, which refers
 * to another record by its UID. It has plain getters and setters with no checks, so every field
 * stays null until it is set.
 */
package com.bravivo.lggs.model;

/**
 * 车辆使用登记用户信息
 */
@SuppressWarnings("ALL")

public class IntVclUserInfo {
    private String recordUID;
    private String vclUsedRecordUID;
    private String vclUserName;
    private String vclUserTel;

    public String getRecordUID() {
        return recordUID;
    }

    public void setRecordUID(String recordUID) {
        this.recordUID = recordUID;
    }

    public String getVclUsedRecordUID() {
        return vclUsedRecordUID;
    }

    public void setVclUsedRecordUID(String vclUsedRecordUID) {
        this.vclUsedRecordUID = vclUsedRecordUID;
    }

    public String getVclUserName() {
        return vclUserName;
    }

    public void setVclUserName(String vclUserName) {
        this.vclUserName = vclUserName;
    }

    public String getVclUserTel() {
        return vclUserTel;
    }

    public void setVclUserTel(String vclUserTel) {
        this.vclUserTel = vclUserTel;
    }
}
