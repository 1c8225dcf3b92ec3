/*
 * Holds one roadside pile marker: its UID, the system and road it belongs to, its number, and a
 * centre point. It also stores a left and a right point, each as a longitude/latitude pair, plus
 * an update time string. An instance can be filled either by the all-fields constructor or by the
 * no-argument constructor followed by setters. Nothing checks that the coordinates are in range or
 * that the IDs agree with each other.
 */
package com.bravivo.lggs.model;

/**
 * 桩号表
 */

public class PileInfo
{
    private String PileUID;
    private String SystemUID;
    private String RoadUID;
    private String RoadCode;
    private String PileNo;
    /**
     * Coordinates are single-precision floats; for a longitude between 64 and 128 degrees,
     * adjacent float values are 2^-17 ≈ 0.0000076 degrees apart, so finer digits are rounded away.
     */
    private float Longitude;
    private float Latitude;
    private String SystemCode;
    private String RoadName;
    private int RoadType;
    private String UpdateTime;
    /**
     * The left and right points are independent pairs; nothing computes them from the centre point
     * or from each other.
     */
    private float LeftLongitude;
    private float LeftLatitude;
    private float RightLongitude;
    private float RightLatitude;

    /**
     * The arguments are positional and many share a type, so swapping two floats (for example
     * longitude with latitude) or two Strings compiles silently; each float pair is ordered
     * longitude first.
     */
    public PileInfo(String pileUID, String systemUID, String roadUID, String roadCode, String pileNo, float longitude, float latitude, String systemCode, String roadName, int roadType, String updateTime, float leftLongitude, float leftLatitude, float rightLongitude, float rightLatitude)
    {
        PileUID = pileUID;
        SystemUID = systemUID;
        RoadUID = roadUID;
        RoadCode = roadCode;
        PileNo = pileNo;
        Longitude = longitude;
        Latitude = latitude;
        SystemCode = systemCode;
        RoadName = roadName;
        RoadType = roadType;
        UpdateTime = updateTime;
        LeftLongitude = leftLongitude;
        LeftLatitude = leftLatitude;
        RightLongitude = rightLongitude;
        RightLatitude = rightLatitude;
    }

    /**
     * Leaves every String null and every number 0, for code that creates the object first and
     * fills it through setters.
     */
    public PileInfo()
    {

    }

    public String getPileUID() {
        return PileUID;
    }

    public void setPileUID(String pileUID) {
        PileUID = pileUID;
    }

    public String getSystemUID() {
        return SystemUID;
    }

    public void setSystemUID(String systemUID) {
        SystemUID = systemUID;
    }

    public String getRoadUID() {
        return RoadUID;
    }

    public void setRoadUID(String roadUID) {
        RoadUID = roadUID;
    }

    public String getPileNo() {
        return PileNo;
    }

    public void setPileNo(String pileNo) {
        PileNo = pileNo;
    }

    public float getLongitude() {
        return Longitude;
    }

    public void setLongitude(float longitude) {
        Longitude = longitude;
    }

    public float getLatitude() {
        return Latitude;
    }

    public void setLatitude(float latitude) {
        Latitude = latitude;
    }

    public String getSystemCode() {
        return SystemCode;
    }

    public void setSystemCode(String systemCode) {
        SystemCode = systemCode;
    }

    public String getRoadName() {
        return RoadName;
    }

    public void setRoadName(String roadName) {
        RoadName = roadName;
    }

    public int getRoadType() {
        return RoadType;
    }

    public void setRoadType(int roadType) {
        RoadType = roadType;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public float getLeftLongitude() {
        return LeftLongitude;
    }

    public void setLeftLongitude(float leftLongitude) {
        LeftLongitude = leftLongitude;
    }

    public float getLeftLatitude() {
        return LeftLatitude;
    }

    public void setLeftLatitude(float leftLatitude) {
        LeftLatitude = leftLatitude;
    }

    public float getRightLongitude() {
        return RightLongitude;
    }

    public void setRightLongitude(float rightLongitude) {
        RightLongitude = rightLongitude;
    }

    public float getRightLatitude() {
        return RightLatitude;
    }

    public void setRightLatitude(float rightLatitude) {
        RightLatitude = rightLatitude;
    }

    /**
     * This is the accessor pair for RoadCode; it sits at the end of the class but belongs with the
     * road fields near the top.
     */
    public String getRoadCode() {
        return RoadCode;
    }

    public void setRoadCode(String roadCode) {
        RoadCode = roadCode;
    }
}
