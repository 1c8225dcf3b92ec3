/*
 * Holds one integer tap type code given at construction, readable and replaceable through its
 * getter and setter.
 */
package com.bravivo.lggs.eventbus.event;

public class EventDoubleTapRefresh {
    int doubleTapType;

    public EventDoubleTapRefresh(int doubleTapType) {
        this.doubleTapType = doubleTapType;
    }

    public int getDoubleTapType() {
        return doubleTapType;
    }

    public void setDoubleTapType(int doubleTapType) {
        this.doubleTapType = doubleTapType;
    }
}
