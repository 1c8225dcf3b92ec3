/*
 * An immutable event that carries a vehicle's complete history points with the query's time range
 * and a type code, so the subscriber can draw the track and label its period. The constructor sets
 * every field once; the getters only read them.
 */
package com.bravivo.lggs.eventbus;

import com.bravivo.lggs.model.BusDangerousDynamicData;

import java.util.List;

/**
 * 两客一危历史轨迹数据
 * <p>
 * Sticky-posted once every page of a vehicle's history has arrived, so the track screen opened
 * right after still receives it. type 1 = 两客一危.
 */
public class EventBusDangerData {

    /**
     * Stored as passed in, not copied, so later changes to the poster's list also show here.
     */
    private List<BusDangerousDynamicData> list;
    private int type;
    /**
     * Time range of the query these points belong to.
     */
    private String beginTime;
    private String endTime;

    public EventBusDangerData(List<BusDangerousDynamicData> list, int type, String beginTime, String endTime) {
        this.list = list;
        this.type = type;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public List<BusDangerousDynamicData> getList() {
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
