/*
 * Holds one SysPersonalSettingInfo, passed to the constructor and replaceable through setInfo,
 * with no null check.
 */
package com.bravivo.lggs.eventbus.event;

import com.bravivo.lggs.model.SysPersonalSettingInfo;

public class EventRefreshUser {
    private SysPersonalSettingInfo info;

    public EventRefreshUser(SysPersonalSettingInfo info) {
        this.info = info;
    }

    public SysPersonalSettingInfo getInfo() {
        return info;
    }

    public void setInfo(SysPersonalSettingInfo info) {
        this.info = info;
    }
}
