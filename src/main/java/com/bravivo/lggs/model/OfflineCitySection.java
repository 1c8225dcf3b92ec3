/*
 * A row of a sectioned offline-map city list, either a province header or one city; the
 * constructor used decides the kind.
 */
package com.bravivo.lggs.model;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 离线地图城市列表项
 */
public class OfflineCitySection extends SectionEntity<OfflineMapCity> {

    /**
     * Header row showing a province name.
     */
    public OfflineCitySection(boolean isHeader, String header) {
        // Header rows carry only their text, with no city attached.
        super(isHeader, header);
    }

    /**
     * Content row wrapping one offline-map city.
     */
    public OfflineCitySection(OfflineMapCity city) {
        super(city);
    }
}
