/*
 * Butter Knife entry point for DeviceListCOActivity: bind passes target, finder and source to a
 * new DeviceListCOActivity_ViewBinding and returns it.
 */
package com.bravivo.lggs.ui.activity.expresswaywatch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DeviceListCOActivity_ViewBinder implements ViewBinder<DeviceListCOActivity> {

    @Override
    public Unbinder bind(Finder finder, DeviceListCOActivity target, Object source) {
        return new DeviceListCOActivity_ViewBinding<>(target, finder, source);
    }
}
