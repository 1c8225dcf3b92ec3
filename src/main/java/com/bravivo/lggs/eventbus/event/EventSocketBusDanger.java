package com.bravivo.lggs.eventbus.event;

import com.bravivo.lggs.model.BusDangerousDynamicData;

import java.util.List;

/**
 * Socket公交危险驾驶员
 */
public class EventSocketBusDanger {

    /**
     * Given only through the constructor or setBusDangerList, and kept by reference, so the
     * caller's later edits to the list show here.
     */
    private List<BusDangerousDynamicData> busDangerList;

    public EventSocketBusDanger(List<BusDangerousDynamicData> busDangerList) {
        this.busDangerList = busDangerList;
    }

    public List<BusDangerousDynamicData> getBusDangerList() {
        return busDangerList;
    }

    public void setBusDangerList(List<BusDangerousDynamicData> busDangerList) {
        this.busDangerList = busDangerList;
    }
}
