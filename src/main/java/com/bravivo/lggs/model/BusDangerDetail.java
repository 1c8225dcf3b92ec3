package com.bravivo.lggs.model;

/**
 * 两客一危车辆详情
 * <p>
 * Result type of GetBDVehicleDetailInfo. No screen reads its fields, so it holds none; the
 * vehicle detail screen uses DWVehicleInfoForAPP instead.
 */
public class BusDangerDetail {
}
