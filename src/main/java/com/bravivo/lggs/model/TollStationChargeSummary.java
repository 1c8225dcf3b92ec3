/*
 * Holds a list of per-station charge entries alongside a total charge and a total traffic count,
 * with plain getters and setters.
 */
package com.bravivo.lggs.model;

import java.util.List;

public class TollStationChargeSummary {

    private List<EMTollStationChargeInfo> TollStationChargeList;

    /**
     * Totals are stored values, not computed from TollStationChargeList, so they match the list
     * only if the code that sets them makes it so.
     */
    private double TotalCharge;

    private int TotalTrafficFlow;

    public double getTotalCharge() {
        return TotalCharge;
    }

    public void setTotalCharge(double totalCharge) {
        TotalCharge = totalCharge;
    }

    public int getTotalTrafficFlow() {
        return TotalTrafficFlow;
    }

    public void setTotalTrafficFlow(int totalTrafficFlow) {
        TotalTrafficFlow = totalTrafficFlow;
    }

    public List<EMTollStationChargeInfo> getTollStationChargeList() {
        return TollStationChargeList;
    }

    public void setTollStationChargeList(List<EMTollStationChargeInfo> tollStationChargeList) {
        TollStationChargeList = tollStationChargeList;
    }
}
