/*
 * Implements ButterKnife's ViewBinder for DeviceListCOAdapter.ViewHolder by creating the matching
 * ViewBinding. That ViewBinding looks up the holder's views in the source and serves as the
 * returned Unbinder.
 */
package com.bravivo.lggs.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DeviceListCOAdapter$ViewHolder_ViewBinder implements ViewBinder<DeviceListCOAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DeviceListCOAdapter.ViewHolder target, Object source) {
    return new DeviceListCOAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
