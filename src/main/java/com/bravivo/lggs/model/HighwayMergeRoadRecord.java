/*
 * Gathers what is shown for one road: its identity and pile range, its merge entries, its
 * directions and a picture URL. Each HighwayMergeInfo in mergeInfoList reports its mergeType as
 * its list item type, and highWayRoadDirectionList holds HighWayRoadRecordDirectionInfo rows. Most
 * fields are private with accessors, but the direction list and the picture URL are public and can
 * also be reached directly.
 */
package com.bravivo.lggs.model;

import java.util.List;

public class HighwayMergeRoadRecord {

    /**
     * 道路Uid
     */
    private String roadUID;

    public String getRoadUID() {
        return roadUID;
    }

    public void setRoadUID(String roadUID) {
        this.roadUID = roadUID;
    }

    /**
     * 系统Uid
     */
    private String systemUID;

    public String getSystemUID() {
        return systemUID;
    }

    public void setSystemUID(String systemUID) {
        this.systemUID = systemUID;
    }

    /**
     * 道路编码
     */
    private String roadCode;

    public String getRoadCode() {
        return roadCode;
    }

    public void setRoadCode(String roadCode) {
        this.roadCode = roadCode;
    }

    /**
     * 道路名称
     */
    private String roadName;

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    /**
     * 道路类型
     * 预留字段
     */
    private byte roadType;

    /**
     * roadType is a byte, so it holds -128 to 127; an int argument needs a cast, and a value such
     * as 200 wraps to -56.
     */
    public byte getRoadType() {
        return roadType;
    }

    public void setRoadType(byte roadType) {
        this.roadType = roadType;
    }

    /**
     * 开始桩号
     */
    private String beginPileNo;

    /**
     * Begin and end are each a String pile number plus an int distance, set separately, with no
     * check that begin comes before end.
     */
    public String getBeginPileNo() {
        return beginPileNo;
    }

    public void setBeginPileNo(String beginPileNo) {
        this.beginPileNo = beginPileNo;
    }

    /**
     * 开始桩号距离
     */
    private int beginPileDistance;

    public int getBeginPileDistance() {
        return beginPileDistance;
    }

    public void setBeginPileDistance(int beginPileDistance) {
        this.beginPileDistance = beginPileDistance;
    }

    /**
     * 结束桩号
     */
    private String endPileNo;

    public String getEndPileNo() {
        return endPileNo;
    }

    public void setEndPileNo(String endPileNo) {
        this.endPileNo = endPileNo;
    }

    /**
     * 结束桩号距离
     */
    private int endPileDistance;

    public int getEndPileDistance() {
        return endPileDistance;
    }

    public void setEndPileDistance(int endPileDistance) {
        this.endPileDistance = endPileDistance;
    }

    /**
     * 合并设备与诱导屏
     */
    private List<HighwayMergeInfo> mergeInfoList;

    /**
     * The getter returns the stored list itself, so a caller's changes to it show up here; the
     * field is null until setMergeInfoList runs.
     */
    public List<HighwayMergeInfo> getMergeInfoList() {
        return mergeInfoList;
    }

    public void setMergeInfoList(List<HighwayMergeInfo> mergeInfoList) {
        this.mergeInfoList = mergeInfoList;
    }

    public List<HighWayRoadRecordDirectionInfo> highWayRoadDirectionList;

    public List<HighWayRoadRecordDirectionInfo> getHighWayRoadDirectionList() {
        return highWayRoadDirectionList;
    }

    public void setHighWayRoadDirectionList(List<HighWayRoadRecordDirectionInfo> highWayRoadDirectionList) {
        this.highWayRoadDirectionList = highWayRoadDirectionList;
    }

    public String roadPicUrl;

    public String getRoadPicUrl() {
        return roadPicUrl;
    }

    public void setRoadPicUrl(String roadPicUrl) {
        this.roadPicUrl = roadPicUrl;
    }
}
