/*
 * Pairs one selected TollStationModel with a list of toll stations. The no-argument constructor
 * leaves both null for the setters to fill. Nothing checks that the selected station appears in
 * the list, and the list is kept by reference.
 */
package com.bravivo.lggs.eventbus.event;

import com.bravivo.lggs.model.TollStationModel;

import java.util.List;

public class EventRedirectToStationDetail {
    /**
     * Stays null after the no-argument constructor until setTollStationModel runs.
     */
    private TollStationModel tollStationModel;
    private List<TollStationModel> tollStationModelList;

    public EventRedirectToStationDetail() {
    }

    public EventRedirectToStationDetail(TollStationModel tollStationModel, List<TollStationModel> tollStationModelList) {
        this.tollStationModel = tollStationModel;
        this.tollStationModelList = tollStationModelList;
    }

    public TollStationModel getTollStationModel() {
        return tollStationModel;
    }

    public void setTollStationModel(TollStationModel tollStationModel) {
        this.tollStationModel = tollStationModel;
    }

    public List<TollStationModel> getTollStationModelList() {
        return tollStationModelList;
    }

    public void setTollStationModelList(List<TollStationModel> tollStationModelList) {
        this.tollStationModelList = tollStationModelList;
    }
}
