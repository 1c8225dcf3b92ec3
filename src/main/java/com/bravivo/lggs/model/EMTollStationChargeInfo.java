/*
 * Records one toll station's charge report for a charge date: amount, traffic flow, who reported
 * it and when, plus the station and system it belongs to. The fields are private, and the getters
 * and setters pass values through unchanged with no checks.
 */
package com.bravivo.lggs.model;

public class EMTollStationChargeInfo {
    private String ChargeUID; // 唯一ID
    private String SystemUID; // 外场系统UID
    private String TollStationUID; // 收费站UID
    /**
     * ChargeDate and ReportDate are strings, so sorting or comparing them depends on the text
     * format the source uses.
     */
    private String ChargeDate; // 收费日期
    /**
     * The amount is held as a double, and any rounding for display is left to the caller.
     */
    private double ChargeAmount; // 收费额
    private int ExportTrafficFlow; //车流量
    private String ReportUser; //上报人
    private String ReportDate; //上报日期
    private String SystemCode; //系统编码
    /**
     * TollStationName sits alongside TollStationUID, and nothing here checks that the two refer to
     * the same station.
     */
    private String TollStationName; //收费站名称

    public String getChargeUID() {
        return ChargeUID;
    }

    public void setChargeUID(String chargeUID) {
        ChargeUID = chargeUID;
    }

    public String getSystemUID() {
        return SystemUID;
    }

    public void setSystemUID(String systemUID) {
        SystemUID = systemUID;
    }

    public String getTollStationUID() {
        return TollStationUID;
    }

    public void setTollStationUID(String tollStationUID) {
        TollStationUID = tollStationUID;
    }

    public String getChargeDate() {
        return ChargeDate;
    }

    public void setChargeDate(String chargeDate) {
        ChargeDate = chargeDate;
    }

    public double getChargeAmount() {
        return ChargeAmount;
    }

    public void setChargeAmount(double chargeAmount) {
        ChargeAmount = chargeAmount;
    }

    public int getExportTrafficFlow() {
        return ExportTrafficFlow;
    }

    public void setExportTrafficFlow(int exportTrafficFlow) {
        ExportTrafficFlow = exportTrafficFlow;
    }

    public String getReportUser() {
        return ReportUser;
    }

    public void setReportUser(String reportUser) {
        ReportUser = reportUser;
    }

    public String getReportDate() {
        return ReportDate;
    }

    public void setReportDate(String reportDate) {
        ReportDate = reportDate;
    }

    public String getSystemCode() {
        return SystemCode;
    }

    public void setSystemCode(String systemCode) {
        SystemCode = systemCode;
    }

    public String getTollStationName() {
        return TollStationName;
    }

    public void setTollStationName(String tollStationName) {
        TollStationName = tollStationName;
    }
}
