/*
 * Holds one alarm type string, given at construction and replaceable through setAlarmType, with no
 * checks on its value.
 */
package com.bravivo.lggs.eventbus.event;

public class EventAlarmType {
    private String alarmType;

    public EventAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }
}
