/*
 * A construction event's detail, used in both directions: it is parsed from the server's answer,
 * and it is filled through the setters before being serialised for a report. It combines the
 * shared event base info and handling records with the construction-specific unit, on-site person,
 * phone and content.
 */
package com.bravivo.lggs.model;

import java.util.List;

/**
 * 施工事件详细信息
 * <p>
 * Answer of GetConstructionEventDetailInfo, and the body the app sends (as JSON text, dates
 * "yyyy-MM-dd HH:mm:ss") with ReportConstructionEventDetailInfo when a construction is reported
 * or edited; the JSON keys follow the getters below.
 */
public class ConstructionEventDetailInfo {

    /**
     * 事件基本信息
     */
    private EventInfoModel eventBaseInfo;

    /**
     * 事件处置记录
     */
    private List<EventDeal> eventDealList;

    /**
     * 施工单位
     */
    private String department;

    /**
     * 现场负责人
     */
    private String header;

    /**
     * 联系电话
     */
    private String telephone;

    /**
     * 施工内容
     */
    private String content;

    /**
     * Every getter returns the stored reference; a field left null is omitted when the object is
     * serialised, since fastjson skips null values.
     */
    public EventInfoModel getEventBaseInfo() {
        return eventBaseInfo;
    }

    public void setEventBaseInfo(EventInfoModel eventBaseInfo) {
        this.eventBaseInfo = eventBaseInfo;
    }

    public List<EventDeal> getEventDealList() {
        return eventDealList;
    }

    public void setEventDealList(List<EventDeal> eventDealList) {
        this.eventDealList = eventDealList;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
