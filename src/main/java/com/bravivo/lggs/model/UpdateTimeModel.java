/*
 * Records when one kind of data, identified by a data code and a system code, was last updated,
 * along with a description. The update time is kept as a string exactly as given and is never
 * parsed.
 */
package com.bravivo.lggs.model;

/**
 * 数据更新时间
 */

public class UpdateTimeModel {
    private String dataCode;// 编码
    private long id;
    private String dataDescription;// 描述
    private String dataUpdateTime; // 数据更新时间
    private String systemCode;

    public UpdateTimeModel(long id, String systemCode, String dataCode, String dataDescription,String dataUpdateTime) {
        this.id = id;
        this.systemCode = systemCode;
        this.dataCode = dataCode;
        this.dataDescription = dataDescription;
        this.dataUpdateTime = dataUpdateTime;
    }

    public UpdateTimeModel() {
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public long getId() {
        return id;
    }

    /**
     * There are two setId overloads. This int version widens to the long field, so both store the
     * same value, and a call with an int argument such as setId(5) picks this one.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getDataDescription() {
        return dataDescription;
    }

    public void setDataDescription(String dataDescription) {
        this.dataDescription = dataDescription;
    }

    public String getDataCode() {
        return dataCode;
    }

    public void setDataCode(String dataCode) {
        this.dataCode = dataCode;
    }

    public String getDataUpdateTime() {
        return dataUpdateTime;
    }

    public void setDataUpdateTime(String dataUpdateTime) {
        this.dataUpdateTime = dataUpdateTime;
    }

    public void setId(long id) {
        this.id = id;
    }
}
