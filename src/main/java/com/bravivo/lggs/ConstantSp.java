/*
 * Holds two fixed key strings for the up and down north camera entries.
 */
package com.bravivo.lggs;

/**
 * Sp类
 *
 */
public class ConstantSp {


    /**
     * 摄像机南北
     */
    public static final String SP_UP_CAMERA_NORTH = "spUpCameraNorth";
    public static final String SP_DOWN_CAMERA_NORTH = "spDownCameraNorth";

}
