/*
 * Holds seven independent on/off flags, one for each alarm category named by the fields, each with
 * a plain getter and setter. All are primitive booleans, so a new instance has every category off
 * until a setter turns it on, and no flag affects any other.
 */
package com.bravivo.lggs.model;

/**
 * No method summarises the flags; callers read each category on its own.
 */
public class AlarmContent {

    private boolean highwaysVehicleAlarm;

    private boolean administrativeVehicleAlarm;

    private boolean trafficAccidentAlarm;

    private boolean rescueVehicleAlarm;

    private boolean curingVehicleAlarm;

    private boolean busDangerousAlarm;

    private boolean constructionEventAlarm;

    /**
     * Accessors follow the is/set naming used for boolean bean properties, which tools that find
     * properties by accessor names rely on.
     */
    public boolean isHighwaysVehicleAlarm() {
        return highwaysVehicleAlarm;
    }

    public void setHighwaysVehicleAlarm(boolean highwaysVehicleAlarm) {
        this.highwaysVehicleAlarm = highwaysVehicleAlarm;
    }

    public boolean isAdministrativeVehicleAlarm() {
        return administrativeVehicleAlarm;
    }

    public void setAdministrativeVehicleAlarm(boolean administrativeVehicleAlarm) {
        this.administrativeVehicleAlarm = administrativeVehicleAlarm;
    }

    public boolean isTrafficAccidentAlarm() {
        return trafficAccidentAlarm;
    }

    public void setTrafficAccidentAlarm(boolean trafficAccidentAlarm) {
        this.trafficAccidentAlarm = trafficAccidentAlarm;
    }

    public boolean isRescueVehicleAlarm() {
        return rescueVehicleAlarm;
    }

    public void setRescueVehicleAlarm(boolean rescueVehicleAlarm) {
        this.rescueVehicleAlarm = rescueVehicleAlarm;
    }

    public boolean isCuringVehicleAlarm() {
        return curingVehicleAlarm;
    }

    public void setCuringVehicleAlarm(boolean curingVehicleAlarm) {
        this.curingVehicleAlarm = curingVehicleAlarm;
    }

    public boolean isBusDangerousAlarm() {
        return busDangerousAlarm;
    }

    public void setBusDangerousAlarm(boolean busDangerousAlarm) {
        this.busDangerousAlarm = busDangerousAlarm;
    }

    public boolean isConstructionEventAlarm() {
        return constructionEventAlarm;
    }

    public void setConstructionEventAlarm(boolean constructionEventAlarm) {
        this.constructionEventAlarm = constructionEventAlarm;
    }
}
