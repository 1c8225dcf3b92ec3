/*
 * Builds a StationDetailActivity_ViewBinding for the given activity and source, and returns it as
 * the Unbinder that later releases those bindings.
 */
package com.bravivo.lggs.ui.activity.expresswaywatch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StationDetailActivity_ViewBinder implements ViewBinder<StationDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, StationDetailActivity target, Object source) {
    return new StationDetailActivity_ViewBinding<>(target, finder, source);
  }
}
