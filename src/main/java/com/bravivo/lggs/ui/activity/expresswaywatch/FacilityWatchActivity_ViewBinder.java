/*
 * Hands ButterKnife a FacilityWatchActivity_ViewBinding for the target activity; the returned
 * Unbinder later clears those bindings.
 */
package com.bravivo.lggs.ui.activity.expresswaywatch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FacilityWatchActivity_ViewBinder implements ViewBinder<FacilityWatchActivity> {
  @Override
  public Unbinder bind(Finder finder, FacilityWatchActivity target, Object source) {
    return new FacilityWatchActivity_ViewBinding<>(target, finder, source);
  }
}
