/*
 * Holds one recorded position of a vehicle: its identifiers, type, state, rate, coordinates,
 * heading and a time string, each with a getter and setter. compareTo orders two records by
 * Position_Time alone, parsing it through DateFormatUtil.formateDate on every call. Because of
 * this, a list of records sorts into time order with Collections.sort. Attribution is public,
 * unlike the other fields, so it can also be read or set directly.
 */
package com.bravivo.lggs.model;

import android.support.annotation.NonNull;

import com.bravivo.lggs.utils.DateFormatUtil;

/**
 * 车辆历史轨迹
 */

public class IntVclDynamicHistory implements Comparable<IntVclDynamicHistory> {

    private String HistoryUID;

    private String SystemUID;

    private int VehicleType;

    private String VehicleNo;

    private int State;

    private int OD_Rate;

    private float Latitude;

    private float Longitude;

    private int Direction;

    /**
     * Stored as text, not as a date, so it must be in a form DateFormatUtil.formateDate accepts,
     * or compareTo treats the record as tied with any other.
     */
    private String Position_Time;

    private String SystemCode;

    public String Attribution;

    public String getHistoryUID() {
        return HistoryUID;
    }

    public void setHistoryUID(String historyUID) {
        HistoryUID = historyUID;
    }

    public String getSystemUID() {
        return SystemUID;
    }

    public void setSystemUID(String systemUID) {
        SystemUID = systemUID;
    }

    public int getVehicleType() {
        return VehicleType;
    }

    public void setVehicleType(int vehicleType) {
        VehicleType = vehicleType;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getOD_Rate() {
        return OD_Rate;
    }

    public void setOD_Rate(int OD_Rate) {
        this.OD_Rate = OD_Rate;
    }

    public float getLatitude() {
        return Latitude;
    }

    public void setLatitude(float latitude) {
        Latitude = latitude;
    }

    public float getLongitude() {
        return Longitude;
    }

    public void setLongitude(float longitude) {
        Longitude = longitude;
    }

    public int getDirection() {
        return Direction;
    }

    public void setDirection(int direction) {
        Direction = direction;
    }

    public String getPosition_Time() {
        return Position_Time;
    }

    public void setPosition_Time(String position_Time) {
        Position_Time = position_Time;
    }

    public String getSystemCode() {
        return SystemCode;
    }

    public void setSystemCode(String systemCode) {
        SystemCode = systemCode;
    }

    public String getAttribution()
    {
        return Attribution;
    }

    public void setAttribution(String attribution)
    {
        Attribution = attribution;
    }

    @Override
    public int compareTo(@NonNull IntVclDynamicHistory vclDynamicHistory) {
        // Points with no position time sort before all points that have one.
        if (getPosition_Time() == null || vclDynamicHistory.getPosition_Time() == null) {
            // Traced: both null gives 0, only this one null gives -1, and only the other null
            // gives 1.
            return getPosition_Time() == null ? (vclDynamicHistory.getPosition_Time() == null ? 0 : -1) : 1;
        }
        // Starts at 0, so if either time fails to parse, the catch below leaves the two records
        // counted as equal instead of letting the exception escape.
        int result = 0;
        try {
            long cPositionTime = DateFormatUtil.formateDate(getPosition_Time()).getTime();
            long oPositionTime = DateFormatUtil.formateDate(vclDynamicHistory.getPosition_Time()).getTime();
            // The millisecond values are compared rather than subtracted, so no long-to-int cast
            // is involved; for 10:00:05 against 10:00:00 the gap is 5000 ms and the result is 1.
            if (cPositionTime > oPositionTime)
                result = 1;
            else if (cPositionTime == oPositionTime)
                result = 0;
            else
                result = -1;
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }
}
