/*
 * Carries two lists from the AMap offline map library, one of cities and one of provinces, both
 * required by the only constructor. Each list is kept by reference, not copied, so later changes
 * to the passed lists appear through the getters. Nothing links the two lists, and either may be
 * null.
 */
package com.bravivo.lggs.eventbus.event;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapProvince;

import java.util.ArrayList;

public class EventOfflineMap {

    /**
     * Declared as ArrayList rather than List, so callers must pass that concrete type.
     */
    private ArrayList<OfflineMapCity> offlineMapCityList;
    private ArrayList<OfflineMapProvince> offlineMapProvinceList;

    public EventOfflineMap(ArrayList<OfflineMapCity> offlineMapCityList, ArrayList<OfflineMapProvince> offlineMapProvinceList) {
        this.offlineMapCityList = offlineMapCityList;
        this.offlineMapProvinceList = offlineMapProvinceList;
    }

    public ArrayList<OfflineMapCity> getOfflineMapCityList() {
        return offlineMapCityList;
    }

    public void setOfflineMapCityList(ArrayList<OfflineMapCity> offlineMapCityList) {
        this.offlineMapCityList = offlineMapCityList;
    }

    public ArrayList<OfflineMapProvince> getOfflineMapProvinceList() {
        return offlineMapProvinceList;
    }

    public void setOfflineMapProvinceList(ArrayList<OfflineMapProvince> offlineMapProvinceList) {
        this.offlineMapProvinceList = offlineMapProvinceList;
    }
}
