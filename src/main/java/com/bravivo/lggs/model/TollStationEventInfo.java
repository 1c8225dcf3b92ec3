/*
 * Holds one event recorded at a toll station: its type, who logged it and when, when it occurred,
 * a free-text description, and picture and video info. It also carries station display fields and
 * a confirmation flag. Every field is public and also has a plain getter and setter, so callers
 * may use either. Instances compare by occurTime with the newest first, so sorting a list of
 * events gives a latest-first order.
 */
package com.bravivo.lggs.model;

import android.support.annotation.NonNull;

import java.util.Date;

public class TollStationEventInfo implements Comparable<TollStationEventInfo> {
    public String eventUID;
    public String systemUID;
    public String tollStationUID;
    /**
     * Numeric event type. eventTypeName holds its readable label separately, and nothing in this
     * class keeps the two in step.
     */
    public byte eventType;
    public String eventTypeName;
    public String dutyMonitor;
    public Date occurTime;
    public String eventDescription;
    public String picturesInfo;
    public String videoInfo;
    public String recordUserUID;
    public Date recordTime;

    /**
     * The fields below describe the station the event belongs to, plus whether the event has been
     * confirmed. They are set independently of tollStationUID, so nothing here checks that they
     * match it.
     */
    public String systemCode;
    public String tollStationName;
    public TollStationModel tollStationInfo;
    public boolean isConfirm;


    public String getEventUID() {
        return eventUID;
    }

    public void setEventUID(String eventUID) {
        this.eventUID = eventUID;
    }

    public String getSystemUID() {
        return systemUID;
    }

    public void setSystemUID(String systemUID) {
        this.systemUID = systemUID;
    }

    public String getTollStationUID() {
        return tollStationUID;
    }

    public void setTollStationUID(String tollStationUID) {
        this.tollStationUID = tollStationUID;
    }

    public byte getEventType() {
        return eventType;
    }

    public void setEventType(byte eventType) {
        this.eventType = eventType;
    }

    public String getDutyMonitor() {
        return dutyMonitor;
    }

    public void setDutyMonitor(String dutyMonitor) {
        this.dutyMonitor = dutyMonitor;
    }

    public Date getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(Date occurTime) {
        this.occurTime = occurTime;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    public String getPicturesInfo() {
        return picturesInfo;
    }

    public void setPicturesInfo(String picturesInfo) {
        this.picturesInfo = picturesInfo;
    }

    public String getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(String videoInfo) {
        this.videoInfo = videoInfo;
    }

    public String getRecordUserUID() {
        return recordUserUID;
    }

    public void setRecordUserUID(String recordUserUID) {
        this.recordUserUID = recordUserUID;
    }

    public Date getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(Date recordTime) {
        this.recordTime = recordTime;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getTollStationName() {
        return tollStationName;
    }

    public void setTollStationName(String tollStationName) {
        this.tollStationName = tollStationName;
    }

    public TollStationModel getTollStationInfo() {
        return tollStationInfo;
    }

    public void setTollStationInfo(TollStationModel tollStationInfo) {
        this.tollStationInfo = tollStationInfo;
    }

    public boolean isConfirm() {
        return isConfirm;
    }

    /**
     * The setter is named setConfirm while the field is isConfirm, following the bean convention
     * for a boolean property called confirm.
     */
    public void setConfirm(boolean confirm) {
        isConfirm = confirm;
    }

    public String getEventTypeName() {
        return eventTypeName;
    }

    public void setEventTypeName(String eventTypeName) {
        this.eventTypeName = eventTypeName;
    }

    /**
     * Orders by occurTime, descending: a later event compares as smaller, so it sorts first. Both
     * events must have a non-null occurTime, or getTime throws NullPointerException. Example: this
     * at 2000 ms and o at 1000 ms gives -1, placing this ahead of o; equal times give 0.
     */
    @Override
    public int compareTo(@NonNull TollStationEventInfo o) {
        long otherTime = o.getOccurTime().getTime();
        long thisTime = getOccurTime().getTime();
        int result = 1;
        if (thisTime > otherTime)
            result = -1;
        else if (thisTime < otherTime)
            result = 1;
        else
            result = 0;
        return result;
    }
}
