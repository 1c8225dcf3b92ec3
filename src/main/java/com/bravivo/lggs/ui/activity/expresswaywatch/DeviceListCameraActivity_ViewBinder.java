/*
 * Butter Knife entry point for DeviceListCameraActivity: bind creates a
 * DeviceListCameraActivity_ViewBinding for the given target and source and returns it as the
 * Unbinder.
 */
package com.bravivo.lggs.ui.activity.expresswaywatch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DeviceListCameraActivity_ViewBinder implements ViewBinder<DeviceListCameraActivity> {

    @Override
    public Unbinder bind(Finder finder, DeviceListCameraActivity target, Object source) {
        return new DeviceListCameraActivity_ViewBinding<>(target, finder, source);
    }
}
