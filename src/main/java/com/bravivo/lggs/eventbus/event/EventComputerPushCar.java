/*
 * A marker event carrying only a type code, so the subscriber knows which vehicle group to redraw.
 */
package com.bravivo.lggs.eventbus.event;

/**
 * 推送车辆数据计算完成
 * <p>
 * Posted from the worker thread that merged a push into the vehicle list, so the map is redrawn
 * on the main thread. type 1 = 两客一危, 2 = 内部车辆.
 */
public class EventComputerPushCar {

    private int type;

    public EventComputerPushCar(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
