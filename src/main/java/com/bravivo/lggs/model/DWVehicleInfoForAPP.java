/*
 * Holds one vehicle's type, owning company, person in charge with phone, and licence number, each
 * a String filled from JSON through the setters.
 */
package com.bravivo.lggs.model;

/**
 * 告警车辆信息（两客一危）
 * <p>
 * Answer of GetAlarmVehicleInfo for one plate number. Every field may be null; the detail
 * screen shows null as an empty value and masks the owner and contact names itself.
 */
public class DWVehicleInfoForAPP {

    /**
     * 车辆类型
     */
    private String VehicleType;
    /**
     * 业户名称（所属公司）
     */
    private String OwnerName;
    /**
     * 负责人
     */
    private String PrincipalName;
    /**
     * 负责人电话
     */
    private String PrincipalTelephone;
    /**
     * 经营许可证号
     */
    private String LicenseCode;

    public String getVehicleType() {
        return VehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.VehicleType = vehicleType;
    }

    public String getOwnerName() {
        return OwnerName;
    }

    public void setOwnerName(String ownerName) {
        this.OwnerName = ownerName;
    }

    public String getPrincipalName() {
        return PrincipalName;
    }

    public void setPrincipalName(String principalName) {
        this.PrincipalName = principalName;
    }

    /**
     * Kept as text, so a leading zero or a dash in the number is preserved.
     */
    public String getPrincipalTelephone() {
        return PrincipalTelephone;
    }

    public void setPrincipalTelephone(String principalTelephone) {
        this.PrincipalTelephone = principalTelephone;
    }

    public String getLicenseCode() {
        return LicenseCode;
    }

    public void setLicenseCode(String licenseCode) {
        this.LicenseCode = licenseCode;
    }
}
