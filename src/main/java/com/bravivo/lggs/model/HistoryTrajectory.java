/*
 * One trip's begin and end times as strings, filled from JSON and later handed back as request
 * parameters.
 */
package com.bravivo.lggs.model;

/**
 * 内部车辆历史轨迹段（一次行程）
 * <p>
 * One row of the GetIntVclDynamicHistoryTrajectory answer: the begin and end time of a trip.
 * The two strings are shown as they arrive and are sent back unchanged when the trip's points
 * are requested.
 */
public class HistoryTrajectory {

    /**
     * 开始时间
     */
    private String BeginTime;
    /**
     * 结束时间
     */
    private String EndTime;

    /**
     * Returns the text exactly as parsed; no date conversion happens here.
     */
    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        this.BeginTime = beginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        this.EndTime = endTime;
    }
}
