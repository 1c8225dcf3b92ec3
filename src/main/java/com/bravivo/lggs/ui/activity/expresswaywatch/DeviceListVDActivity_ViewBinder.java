/*
 * Builds the view binding for this activity when asked, passing on the finder, target and source
 * so the binding can set the view fields.
 */
package com.bravivo.lggs.ui.activity.expresswaywatch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DeviceListVDActivity_ViewBinder implements ViewBinder<DeviceListVDActivity> {
  @Override
  public Unbinder bind(Finder finder, DeviceListVDActivity target, Object source) {
    return new DeviceListVDActivity_ViewBinding<>(target, finder, source);
  }
}
