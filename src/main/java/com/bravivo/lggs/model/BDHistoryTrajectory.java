/*
 * Data holder for one historical trajectory: a direction, a name, begin and end times as strings,
 * and the list of dynamic data points along it.
 */
package com.bravivo.lggs.model;

import java.util.List;

/**
 * 历史轨迹
 */
public class BDHistoryTrajectory {

    /**
     * The fields are public, so they can be changed directly as well as through the setters.
     */
    public int Direction;
    public String TrajectoryName;
    public String BeginTime;
    public String EndTime;
    public List<BusDangerousDynamicData> VehicleDynamicData;

    public int getDirection() {
        return Direction;
    }

    public void setDirection(int Direction) {
        this.Direction = Direction;
    }

    public String getTrajectoryName() {
        return TrajectoryName;
    }

    public void setTrajectoryName(String TrajectoryName) {
        this.TrajectoryName = TrajectoryName;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String BeginTime) {
        this.BeginTime = BeginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller affect this
     * object; it is null until set.
     */
    public List<BusDangerousDynamicData> getVehicleDynamicData() {
        return VehicleDynamicData;
    }

    public void setVehicleDynamicData(List<BusDangerousDynamicData> VehicleDynamicData) {
        this.VehicleDynamicData = VehicleDynamicData;
    }


}
