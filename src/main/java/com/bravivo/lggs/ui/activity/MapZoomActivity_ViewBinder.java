/*
 * Binds a MapZoomActivity by returning a MapZoomActivity_ViewBinding, whose constructor does the
 * view lookup and click wiring.
 */
package com.bravivo.lggs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MapZoomActivity_ViewBinder implements ViewBinder<MapZoomActivity> {
  @Override
  public Unbinder bind(Finder finder, MapZoomActivity target, Object source) {
    return new MapZoomActivity_ViewBinding<>(target, finder, source);
  }
}
