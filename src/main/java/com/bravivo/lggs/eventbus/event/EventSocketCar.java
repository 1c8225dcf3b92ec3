/*
 * Carries a list of IntVclDynamicHistory records given at construction, readable and replaceable
 * through getCarList and setCarList.
 */
package com.bravivo.lggs.eventbus.event;

import com.bravivo.lggs.model.IntVclDynamicHistory;

import java.util.List;

public class EventSocketCar {

    /**
     * Kept by reference, so the caller's later edits to the list show here.
     */
    private List<IntVclDynamicHistory> carList;

    public EventSocketCar(List<IntVclDynamicHistory> carList) {
        this.carList = carList;
    }

    public List<IntVclDynamicHistory> getCarList() {
        return carList;
    }

    public void setCarList(List<IntVclDynamicHistory> carList) {
        this.carList = carList;
    }
}
