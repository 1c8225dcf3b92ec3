/*
 * An immutable result that pairs a chosen address text with the code saying which end of the trip
 * it fills.
 */
package com.bravivo.lggs.eventbus.event;

/**
 * 用车计划地址选择结果
 * <p>
 * Sticky-posted by the map point picker; type 1 = 出发地, 2 = 目的地.
 */
public class EventCarPlanAddress {

    private String address;
    /**
     * Decides which of the two address fields the subscriber fills.
     */
    private int type;

    public EventCarPlanAddress(String address, int type) {
        this.address = address;
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public int getType() {
        return type;
    }
}
