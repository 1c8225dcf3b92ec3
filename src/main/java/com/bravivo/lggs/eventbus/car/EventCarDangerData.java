/*
 * An immutable event that carries an internal car's history points with the query's begin and end
 * time and a type code. The constructor fixes every field; the getters only read them.
 */
package com.bravivo.lggs.eventbus.car;

import com.bravivo.lggs.model.IntVclDynamicHistory;

import java.util.List;

/**
 * 内部车辆历史轨迹数据
 * <p>
 * Sticky-posted once every page of a car's history has arrived. type 2 = 内部车辆.
 */
public class EventCarDangerData {

    /**
     * Stored as passed in, without copying.
     */
    private List<IntVclDynamicHistory> list;
    private int type;
    private String beginTime;
    private String endTime;

    public EventCarDangerData(List<IntVclDynamicHistory> list, int type, String beginTime, String endTime) {
        this.list = list;
        this.type = type;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public List<IntVclDynamicHistory> getList() {
        return list;
    }

    public int getType() {
        return type;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
