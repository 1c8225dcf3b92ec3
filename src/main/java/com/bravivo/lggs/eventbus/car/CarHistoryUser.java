/*
 * Wraps one list of IntVclDynamicHistory records, set by the constructor or setInfo and read back
 * through getInfo.
 */
package com.bravivo.lggs.eventbus.car;

import com.bravivo.lggs.model.IntVclDynamicHistory;

import java.util.List;

public class CarHistoryUser {
    /**
     * Kept by reference, not copied, so later changes to the caller's list show through getInfo.
     */
    private List<IntVclDynamicHistory> info;

    public CarHistoryUser(List<IntVclDynamicHistory> info) {
        this.info = info;
    }

    public List<IntVclDynamicHistory> getInfo() {
        return info;
    }

    public void setInfo(List<IntVclDynamicHistory> info) {
        this.info = info;
    }
}
