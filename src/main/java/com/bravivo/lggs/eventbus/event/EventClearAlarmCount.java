/*
 * Holds an alarm type string and a show flag. The only constructor needs both, since no
 * no-argument constructor exists. Either can be replaced later through its setter.
 */
package com.bravivo.lggs.eventbus.event;

public class EventClearAlarmCount {
    private String alarmType;
    /**
     * Read through getIsAlarmShow, not an isX accessor.
     */
    private boolean isAlarmShow;

    public void setIsAlarmShow(boolean isAlarmShow) {
        this.isAlarmShow = isAlarmShow;
    }

    public boolean getIsAlarmShow() {
        return isAlarmShow;
    }

    public EventClearAlarmCount(String alarmType, boolean isAlarmShow) {
        this.alarmType = alarmType;
        this.isAlarmShow = isAlarmShow;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }
}
