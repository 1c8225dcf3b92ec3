/*
 * An immutable request naming which push stream to switch and whether to turn it on or off, both
 * as int codes fixed at construction.
 */
package com.bravivo.lggs.eventbus.event;

/**
 * 通过 WebSocket 发送推送开关消息
 * <p>
 * eventType 1 = 两客一危 (BusDangerous), 2 = 内部车辆 (InternalVehicle);
 * messageType 1 = 开启 (True), 2 = 关闭 (False).
 */
public class EventSendSocketMessage {

    private int eventType;
    /**
     * On/off code; only the two values in the class comment have a meaning.
     */
    private int messageType;

    public EventSendSocketMessage(int eventType, int messageType) {
        this.eventType = eventType;
        this.messageType = messageType;
    }

    public int getEventType() {
        return eventType;
    }

    public int getMessageType() {
        return messageType;
    }
}
