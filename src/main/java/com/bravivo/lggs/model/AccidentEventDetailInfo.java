/*
 * Holds an accident event's detail: its base info and its list of handling records, filled through
 * the setters during JSON parsing and read through the getters.
 */
package com.bravivo.lggs.model;

import java.util.List;

/**
 * 事故事件详细信息
 * <p>
 * Answer of GetAccidentEventDetailInfo: the event itself and its handling records, oldest
 * first as the server sends them.
 */
public class AccidentEventDetailInfo {

    /**
     * 事件基本信息
     */
    private EventInfoModel eventBaseInfo;

    /**
     * Handling records; the detail screens read its size unchecked, so the server always sends a list
     */
    private List<EventDeal> eventDealList;

    public EventInfoModel getEventBaseInfo() {
        return eventBaseInfo;
    }

    public void setEventBaseInfo(EventInfoModel eventBaseInfo) {
        this.eventBaseInfo = eventBaseInfo;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<EventDeal> getEventDealList() {
        return eventDealList;
    }

    public void setEventDealList(List<EventDeal> eventDealList) {
        this.eventDealList = eventDealList;
    }
}
