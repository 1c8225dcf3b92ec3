/*
 * Groups six boolean flags named for road, toll station, service area, device, pile and toll event
 * type data changes. The fields are public and are also exposed through is/set accessors, and all
 * of them are false until set.
 */
package com.bravivo.lggs.model;

public class BasicDataChangeModel {

    /**
     * Each flag is independent and nothing here combines them, so a caller has to check every flag
     * it cares about.
     */
    public boolean highWayRoadChange;
    public boolean tollStationChange;
    public boolean serviceAreaChange;
    public boolean deviceDataChange;
    public boolean pileChange;
    public boolean tollEventTypeChange;

    public boolean isHighWayRoadChange() {
        return highWayRoadChange;
    }

    public void setHighWayRoadChange(boolean highWayRoadChange) {
        this.highWayRoadChange = highWayRoadChange;
    }

    public boolean isTollStationChange() {
        return tollStationChange;
    }

    public void setTollStationChange(boolean tollStationChange) {
        this.tollStationChange = tollStationChange;
    }

    public boolean isServiceAreaChange() {
        return serviceAreaChange;
    }

    public void setServiceAreaChange(boolean serviceAreaChange) {
        this.serviceAreaChange = serviceAreaChange;
    }

    public boolean isDeviceDataChange() {
        return deviceDataChange;
    }

    public void setDeviceDataChange(boolean deviceDataChange) {
        this.deviceDataChange = deviceDataChange;
    }

    public boolean isPileChange() {
        return pileChange;
    }

    public void setPileChange(boolean pileChange) {
        this.pileChange = pileChange;
    }

    public boolean isTollEventTypeChange() {
        return tollEventTypeChange;
    }

    public void setTollEventTypeChange(boolean tollEventTypeChange) {
        this.tollEventTypeChange = tollEventTypeChange;
    }


}
