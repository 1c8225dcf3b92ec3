/*
 * Wraps one list of IntVclDrivedRecordInfo records, set by the constructor or setInfo and read
 * back through getInfo.
 */
package com.bravivo.lggs.eventbus.car;

import com.bravivo.lggs.model.IntVclDrivedRecordInfo;

import java.util.List;

public class CarRefreshUser {
    /**
     * Kept by reference, not copied, so later changes to the caller's list show through getInfo.
     */
    private List<IntVclDrivedRecordInfo> info;

    public CarRefreshUser(List<IntVclDrivedRecordInfo> info) {
        this.info = info;
    }

    public List<IntVclDrivedRecordInfo> getInfo() {
        return info;
    }

    public void setInfo(List<IntVclDrivedRecordInfo> info) {
        this.info = info;
    }
}
