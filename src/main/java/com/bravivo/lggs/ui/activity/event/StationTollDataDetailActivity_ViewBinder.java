/*
 * Entry point for binding StationTollDataDetailActivity: bind creates the binding and returns it
 * as the Unbinder the caller keeps to release the views later.
 */
package com.bravivo.lggs.ui.activity.event;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StationTollDataDetailActivity_ViewBinder implements ViewBinder<StationTollDataDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, StationTollDataDetailActivity target, Object source) {
    return new StationTollDataDetailActivity_ViewBinding<>(target, finder, source);
  }
}
