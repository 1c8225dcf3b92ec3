/*
 * Holds one vehicle identifier from a push entry, mapped from its JSON key through the accessors.
 */
package com.bravivo.lggs.model;

/**
 * 推送：离开路段的两客一危车辆
 * <p>
 * One entry of a type-2 socket push. The live map removes the shown vehicle whose plate number
 * equals Vin, so the server puts the plate number in this field.
 */
public class SocketPushBusDanger {

    /**
     * 车辆标识（车牌号码）
     */
    private String Vin;

    /**
     * Returns the text as parsed; null when the entry had no Vin.
     */
    public String getVin() {
        return Vin;
    }

    public void setVin(String vin) {
        this.Vin = vin;
    }
}
