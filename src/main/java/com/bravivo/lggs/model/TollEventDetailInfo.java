/*
 * Holds one toll-station event: its key, system, station, type, duty monitor, occurrence and
 * record times, description, and picture and video info strings. It also has a system code, a
 * station name, a nested TollStationModel, and lists of picture and video paths. Fields are public
 * and also have getters and setters. Nothing here keeps the info strings, the path lists or the
 * nested station consistent with one another.
 */
package com.bravivo.lggs.model;

import java.util.Date;
import java.util.List;

/**
 * 收费站事件详细信息
 */

public class TollEventDetailInfo {
    /**
     * 主键
     */
    public String EventUID;
    /**
     * 系统ID
     */
    public String SystemUID;
    /**
     * 收费站ID
     */

    public String TollStationUID;
    /**
     * 事件类型
     */

    public byte EventType;

    /**
     * 当班监控员
     */

    public String DutyMonitor;
    /**
     * 事件发生时间
     */
    public Date OccurTime;
    /**
     * 事件描述
     */

    public String EventDescription;
    /**
     * 图片信息
     */

    public String PicturesInfo;
    /**
     * 视频信息
     */

    public String VideoInfo;
    /**
     * 记录人
     */

    public String RecordUserUID;
    /**
     * 记录时间
     */

    public Date RecordTime;

    /**
     * The fields from here down sit beside the keyed fields above; nothing in this class fills
     * them from TollStationUID or checks them against it.
     */
    public String SystemCode;

    public String TollStationName;

    /**
     * Holds a whole TollStationModel object, next to the plain TollStationUID string; the two are
     * set separately.
     */
    public TollStationModel TollStationInfo;

    /**
     * Path lists are separate from the PicturesInfo and VideoInfo strings; setting one does not
     * update the other.
     */
    public List<String> picturePath;

    public List<String> videoPath;

    public String getEventUID() {
        return EventUID;
    }

    public void setEventUID(String EventUID) {
        this.EventUID = EventUID;
    }


    public String getSystemUID() {
        return SystemUID;
    }

    public void setSystemUID(String SystemUID) {
        this.SystemUID = SystemUID;
    }

    public String getTollStationUID() {
        return TollStationUID;
    }

    public void setTollStationUID(String TollStationUID) {
        this.TollStationUID = TollStationUID;
    }


    /**
     * EventType is a signed byte, so event codes must fit from -128 to 127.
     */
    public byte getEventType() {
        return EventType;
    }

    public void setEventType(byte EventType) {
        this.EventType = EventType;
    }

    public String getDutyMonitor() {
        return DutyMonitor;
    }

    public void setDutyMonitor(String DutyMonitor) {
        this.DutyMonitor = DutyMonitor;
    }

    /**
     * Returns the mutable java.util.Date itself, so changing it changes this event's occurrence
     * time as well.
     */
    public Date getOccurTime() {
        return OccurTime;
    }

    public void setOccurTime(Date OccurTime) {
        this.OccurTime = OccurTime;
    }

    public String getEventDescription() {
        return EventDescription;
    }

    public void setEventDescription(String EventDescription) {
        this.EventDescription = EventDescription;
    }

    public String getPicturesInfo() {
        return PicturesInfo;
    }

    public void setPicturesInfo(String PicturesInfo) {
        this.PicturesInfo = PicturesInfo;
    }

    public String getVideoInfo() {
        return VideoInfo;
    }

    public void setVideoInfo(String VideoInfo) {
        this.VideoInfo = VideoInfo;
    }

    public String getRecordUserUID() {
        return RecordUserUID;
    }

    public void setRecordUserUID(String RecordUserUID) {
        this.RecordUserUID = RecordUserUID;
    }

    public Date getRecordTime() {
        return RecordTime;
    }

    public void setRecordTime(Date RecordTime) {
        this.RecordTime = RecordTime;
    }
    public String getSystemCode() {
        return SystemCode;
    }

    public void setSystemCode(String systemCode) {
        SystemCode = systemCode;
    }

    public String getTollStationName() {
        return TollStationName;
    }

    public void setTollStationName(String tollStationName) {
        TollStationName = tollStationName;
    }

    public TollStationModel getTollStationInfo() {
        return TollStationInfo;
    }

    public void setTollStationInfo(TollStationModel tollStationInfo) {
        TollStationInfo = tollStationInfo;
    }

    /**
     * Returns the stored list reference, so edits through it change this event; it is null until
     * set.
     */
    public List<String> getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(List<String> picturePath) {
        this.picturePath = picturePath;
    }

    public List<String> getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(List<String> videoPath) {
        this.videoPath = videoPath;
    }
}
