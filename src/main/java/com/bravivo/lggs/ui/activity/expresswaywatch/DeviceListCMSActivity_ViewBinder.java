/*
 * Butter Knife entry point for DeviceListCMSActivity: bind creates a
 * DeviceListCMSActivity_ViewBinding, which finds the views and is returned as the Unbinder.
 */
package com.bravivo.lggs.ui.activity.expresswaywatch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DeviceListCMSActivity_ViewBinder implements ViewBinder<DeviceListCMSActivity> {

    @Override
    public Unbinder bind(Finder finder, DeviceListCMSActivity target,  Object source) {
        return new DeviceListCMSActivity_ViewBinding<>(target, finder, source);
    }
}
