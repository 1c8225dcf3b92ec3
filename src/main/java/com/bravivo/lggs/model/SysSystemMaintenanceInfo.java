package com.bravivo.lggs.model;

/**
 * 系统维护信息
 * <p>
 * Only named as the element type of SystemManagerInfo.SystemMaintenanceInfoList; no field of it
 * is read, so keys of the list elements are left to fastjson to skip.
 */
public class SysSystemMaintenanceInfo {
}
