/*
 * Holds one traffic incident as a plain mutable bean: its identifiers, type and level codes, its
 * place on a road, who recorded it and when. Each value goes in through its own setter and comes
 * back through its getter. Nothing is checked or derived, so unset ints read 0, the boolean reads
 * false and object fields read null. Several facts are kept twice: a numeric code beside a display
 * name (incident type, road direction), and a pile label beside a pile distance.
 */
package com.bravivo.lggs.model;

import java.util.Date;

public class EventInfoModel
{
    /**
     * Kept as a String, unlike occurTime, endTime and recordTime, which are Dates; no conversion
     * between the two forms happens here.
     */
    private String updateTime;//当前数据更新时间

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Display text for the numeric incidentType code further down; the two are set separately and
     * nothing keeps them in step.
     */
    private String incidentTypeName;
    /**
     * Display text for the int roadDerection code further down; it is not derived from that code.
     */
    private String roadDerectionName;

    public String getIncidentTypeName() {
        return incidentTypeName;
    }

    /**
     * The parameter is named incidentType but only the name field is written; the int incidentType
     * is left untouched.
     */
    public void setIncidentTypeName(String incidentType) {
        this.incidentTypeName = incidentType;
    }

    public String getRoadDerectionName() {
        return roadDerectionName;
    }

    public void setRoadDerectionName(String roadDerection) {
        this.roadDerectionName = roadDerection;
    }

    private boolean isRamp;

    /**
     * The accessors are named getIsRamp and setIsRamp, so JavaBeans-style introspection sees a
     * property called isRamp.
     */
    public boolean getIsRamp() {
        return isRamp;
    }

    public void setIsRamp(boolean isRamps) {
        this.isRamp = isRamps;
    }

    private String DealDetail;//其他

    public String getDealDetail() {
        return DealDetail;
    }

    public void setDealDetail(String dealDetail) {
        // No this prefix is needed because the field DealDetail and the parameter dealDetail
        // differ in the case of their first letter.
        DealDetail = dealDetail;
    }

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String incidentUID;

    public String getIncidentUID() {
        return incidentUID;
    }

    public void setIncidentUID(String incidentUID) {
        this.incidentUID = incidentUID;
    }

    private String systemUID;

    public String getSystemUID() {
        return systemUID;
    }

    public void setSystemUID(String systemUID) {
        this.systemUID = systemUID;
    }

    /**
     * Plain int with no range check; an object never given a state reads 0.
     */
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    private int incidentType;

    public int getIncidentType() {
        return incidentType;
    }

    public void setIncidentType(int incidentType) {
        this.incidentType = incidentType;
    }

    private int incidentLevel;

    public int getIncidentLevel() {
        return incidentLevel;
    }

    public void setIncidentLevel(int incidentLevel) {
        this.incidentLevel = incidentLevel;
    }

    private int incidentSource;

    public int getIncidentSource() {
        return incidentSource;
    }

    public void setIncidentSource(int incidentSource) {
        this.incidentSource = incidentSource;
    }

    private String incidentDetail;

    public String getIncidentDetail() {
        return incidentDetail;
    }

    public void setIncidentDetail(String incidentDetail) {
        this.incidentDetail = incidentDetail;
    }

    private String recordUserUID;

    public String getRecordUserUID() {
        return recordUserUID;
    }

    public void setRecordUserUID(String recordUserUID) {
        this.recordUserUID = recordUserUID;
    }

    /**
     * Dates are mutable and the getter and setter pass the same reference, so changing a returned
     * Date also changes the one stored here.
     */
    private Date occurTime;

    public Date getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(Date occurTime) {
        this.occurTime = occurTime;
    }

    private Date endTime;

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    private String roadCode;

    public String getRoadCode() {
        return roadCode;
    }

    public void setRoadCode(String roadCode) {
        this.roadCode = roadCode;
    }

    private int roadDerection;

    public int getRoadDerection() {
        return roadDerection;
    }

    public void setRoadDerection(int roadDerection) {
        this.roadDerection = roadDerection;
    }

    /**
     * Pile labels are Strings, while beginPileDistance and endPileDistance further down are ints;
     * each is set on its own, so a label and its distance can disagree.
     */
    private String beginPile;

    public String getBeginPile() {
        return beginPile;
    }

    public void setBeginPile(String beginPile) {
        this.beginPile = beginPile;
    }

    private String endPile;

    public String getEndPile() {
        return endPile;
    }

    public void setEndPile(String endPile) {
        this.endPile = endPile;
    }

    private double longitude;

    public double getLongitude() {
        return longitude;
    }

    /**
     * A float argument selects this overload and is widened to double, so it keeps only float
     * precision of about seven significant digits. A double argument selects the double overload
     * further down, which writes the same field at full precision.
     */
    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    private double latitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    private Date recordTime;

    public Date getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(Date recordTime) {
        this.recordTime = recordTime;
    }

    private String systemCode;

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    private int beginPileDistance;

    public int getBeginPileDistance() {
        return beginPileDistance;
    }

    public void setBeginPileDistance(int beginPileDistance) {
        this.beginPileDistance = beginPileDistance;
    }

    private int endPileDistance;

    public int getEndPileDistance() {
        return endPileDistance;
    }

    public void setEndPileDistance(int endPileDistance) {
        this.endPileDistance = endPileDistance;
    }

    /**
     * Writes the same field as the float overload above, without the loss of precision.
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }


    private String recordUserName;

    public String getRecordUserName() {
        return recordUserName;
    }

    public void setRecordUserName(String recordUserName) {
        this.recordUserName = recordUserName;
    }


    private String recordUserOrgUID;

    public String getRecordUserOrgUID() {
        return recordUserOrgUID;
    }

    public void setRecordUserOrgUID(String recordUserOrgUID) {
        this.recordUserOrgUID = recordUserOrgUID;
    }

    private String recordUserOrgName;

    public String getRecordUserOrgName() {
        return recordUserOrgName;
    }

    public void setRecordUserOrgName(String recordUserOrgName) {
        this.recordUserOrgName = recordUserOrgName;
    }

    private int incidentParentType;

    public int getIncidentParentType() {
        return incidentParentType;
    }

    public void setIncidentParentType(int incidentParentType) {
        this.incidentParentType = incidentParentType;
    }

    /**
     * Declared public, so it can be read or written directly as well as through getRoadUID and
     * setRoadUID; both paths reach the same field.
     */
    public String roadUID;
    public String getRoadUID() {
        return roadUID;
    }

    public void setRoadUID(String roadUID) {
        this.roadUID = roadUID;
    }

    /**
     * A String, while endTime is a Date; the two are separate fields and neither is filled from
     * the other.
     */
    private String actualEndTime;

    public String getActualEndTime() {
        return actualEndTime;
    }

    public void setActualEndTime(String actualEndTime) {
        this.actualEndTime = actualEndTime;
    }


    private String tollStationUID;

    public String getTollStationUID() {
        return tollStationUID;
    }

    public void setTollStationUID(String tollStationUID) {
        this.tollStationUID = tollStationUID;
    }

    private String tollStationName;

    public String getTollStationName() {
        return tollStationName;
    }

    public void setTollStationName(String tollStationName) {
        this.tollStationName = tollStationName;
    }
}
