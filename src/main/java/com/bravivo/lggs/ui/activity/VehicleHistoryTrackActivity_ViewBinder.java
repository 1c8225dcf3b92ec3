/*
 * Binds a VehicleHistoryTrackActivity by returning a VehicleHistoryTrackActivity_ViewBinding,
 * which does the click wiring in its constructor.
 */
package com.bravivo.lggs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VehicleHistoryTrackActivity_ViewBinder implements ViewBinder<VehicleHistoryTrackActivity> {
  @Override
  public Unbinder bind(Finder finder, VehicleHistoryTrackActivity target, Object source) {
    return new VehicleHistoryTrackActivity_ViewBinding<>(target, finder, source);
  }
}
