/*
 * Bundles a zoom type string, an AMap LatLng position and an untyped model object, all set by the
 * only constructor and each replaceable by its setter. Because the model is declared as Object,
 * receivers must cast it to the type they expect. A wrong cast fails with ClassCastException at
 * that point.
 */
package com.bravivo.lggs.eventbus.event;

import com.amap.api.maps.model.LatLng;

public class EventZoomMap {

    private String zoomType;
    private LatLng latLng;
    /**
     * Any object or null is accepted, and nothing ties its type to zoomType.
     */
    private Object model;

    public EventZoomMap(String zoomType, LatLng latLng, Object model) {
        this.zoomType = zoomType;
        this.latLng = latLng;
        this.model = model;
    }

    public String getZoomType() {
        return zoomType;
    }

    public void setZoomType(String zoomType) {
        this.zoomType = zoomType;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public Object getModel() {
        return model;
    }

    public void setModel(Object model) {
        this.model = model;
    }
}
