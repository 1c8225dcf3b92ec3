/*
 * Carries a list of IntVclDynamicHistory records, required by the only constructor and replaceable
 * through setList.
 */
package com.bravivo.lggs.eventbus.event;

import com.bravivo.lggs.model.IntVclDynamicHistory;

import java.util.List;

public class EventToHistoryTrackActivity {
    /**
     * Kept by reference, so the caller's later edits to the list show here.
     */
    private List<IntVclDynamicHistory> list;

    public EventToHistoryTrackActivity(List<IntVclDynamicHistory> list) {
        this.list = list;
    }

    public List<IntVclDynamicHistory> getList() {
        return list;
    }

    public void setList(List<IntVclDynamicHistory> list) {
        this.list = list;
    }
}
