/*
 * Carries a list of EventInfoModel records, required by the only constructor and replaceable
 * through setEventList.
 */
package com.bravivo.lggs.eventbus.event;

import com.bravivo.lggs.model.EventInfoModel;

import java.util.List;

/**
 * Socket事件数据
 */
public class EventSocketEvent {

    /**
     * Kept by reference, so the caller's later edits to the list show here.
     */
    private List<EventInfoModel> eventList;

    public EventSocketEvent(List<EventInfoModel> eventList) {
        this.eventList = eventList;
    }

    public List<EventInfoModel> getEventList() {
        return eventList;
    }

    public void setEventList(List<EventInfoModel> eventList) {
        this.eventList = eventList;
    }
}
