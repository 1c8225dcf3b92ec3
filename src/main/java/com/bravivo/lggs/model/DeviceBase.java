/*
 * Adapts DeviceBaseModel to a sectioned list, where each instance is either a titled header row or
 * a device item row.
 */
package com.bravivo.lggs.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 外场设备基础信息类型
 */

public class DeviceBase extends SectionEntity<DeviceBaseModel> {

    public DeviceBase(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public DeviceBase(DeviceBaseModel deviceBaseModel) {
        super(deviceBaseModel);
    }
}
