/*
 * Carries a list of SocketPushBusDanger records, required by the only constructor and replaceable
 * through setModel.
 */
package com.bravivo.lggs.eventbus.event;

import com.bravivo.lggs.model.SocketPushBusDanger;

import java.util.List;

/**
 * Socket危险驾驶员出界
 */
public class EventSocketDangerOut {
    /**
     * Package-private, so code in the same package can reach it without the accessors.
     */
    List<SocketPushBusDanger> model;

    public EventSocketDangerOut(List<SocketPushBusDanger> model) {
        this.model = model;
    }

    public List<SocketPushBusDanger> getModel() {
        return model;
    }

    public void setModel(List<SocketPushBusDanger> model) {
        this.model = model;
    }
}
