/*
 * Records where one road meets another: the relation's UID, the UIDs of both roads, and the
 * crossing's name, pile number, distance and coordinates. It also holds the crossing road's code
 * and name and two 1-or-0 flags. It is a plain bean with private fields and plain accessors, and
 * it validates nothing.
 */
package com.bravivo.lggs.model;

/**
 * 道路关联信息
 */
public class HighWayRoadRecordRelationInfo {
    /**
     * 道路关联信息表UID
     */
    private String roadRelationUID;

    public String getRoadRelationUID() {
        return roadRelationUID;
    }

    public void setRoadRelationUID(String roadRelationUID) {
        this.roadRelationUID = roadRelationUID;
    }


    /**
     * 道路表UID
     */
    private String roadUID;

    public String getRoadUID() {
        return roadUID;
    }

    public void setRoadUID(String roadUID) {
        this.roadUID = roadUID;
    }

    /**
     * 相交道路表UID
     */
    private String crossRoadUID;

    public String getCrossRoadUID() {
        return crossRoadUID;
    }

    public void setCrossRoadUID(String crossRoadUID) {
        this.crossRoadUID = crossRoadUID;
    }

    /**
     *  是否是双向 1是双向道路 0是单向道路
     */
    private int isTwoWay;

    /**
     * The flag is an int, not a boolean, so a value other than 1 or 0 is stored as given, and an
     * object never set reads 0.
     */
    public int getIsTwoWay() {
        return isTwoWay;
    }

    public void setIsTwoWay(int isTwoWay) {
        this.isTwoWay = isTwoWay;
    }

    /**
     * 交叉点名称
     */
    private String crossName;

    public String getCrossName() {
        return crossName;
    }

    public void setCrossName(String crossName) {
        this.crossName = crossName;
    }

    /**
     * 交叉点桩号
     */
    private String crossPileNo;

    /**
     * The pile number String and crossPileDistance int are set separately and never checked
     * against each other.
     */
    public String getCrossPileNo() {
        return crossPileNo;
    }

    public void setCrossPileNo(String crossPileNo) {
        this.crossPileNo = crossPileNo;
    }

    /**
     * 交叉点桩号距离
     */
    private int crossPileDistance;

    public int getCrossPileDistance() {
        return crossPileDistance;
    }

    public void setCrossPileDistance(int crossPileDistance) {
        this.crossPileDistance = crossPileDistance;
    }

    /**
     * 经度x
     */
    private float crossLongitude;

    /**
     * Coordinates here are float, while EventInfoModel and IntVclDetailInfo hold theirs as double.
     * A value such as 116.397428 is therefore kept only to within about 0.000004.
     */
    public float getCrossLongitude() {
        return crossLongitude;
    }

    public void setCrossLongitude(float crossLongitude) {
        this.crossLongitude = crossLongitude;
    }

    /**
     * 纬度y
     */
    private float crossLatitude;

    public float getCrossLatitude() {
        return crossLatitude;
    }

    public void setCrossLatitude(float crossLatitude) {
        this.crossLatitude = crossLatitude;
    }

    /**
     * 相交道路编码
     */
    private String crossRoadCode;

    public String getCrossRoadCode() {
        return crossRoadCode;
    }

    public void setCrossRoadCode(String crossRoadCode) {
        this.crossRoadCode = crossRoadCode;
    }

    /**
     * 相交道路名称
     */
    private String crossRoadName;

    public String getCrossRoadName() {
        return crossRoadName;
    }

    public void setCrossRoadName(String crossRoadName) {
        this.crossRoadName = crossRoadName;
    }

    /**
     * 是否启用 1是启用 0是禁用
     */
    private int isUse;

    /**
     * Follows the same int-flag pattern as isTwoWay: the getter returns whatever was set, or 0 if
     * nothing was.
     */
    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }
}
