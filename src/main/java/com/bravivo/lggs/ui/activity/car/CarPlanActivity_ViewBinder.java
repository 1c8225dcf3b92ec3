/*
 * Creates the CarPlanActivity binding; the returned Unbinder is what the caller later uses to
 * release the bound views.
 */
package com.bravivo.lggs.ui.activity.car;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarPlanActivity_ViewBinder implements ViewBinder<CarPlanActivity> {
  @Override public Unbinder bind(Finder finder, CarPlanActivity target, Object source) {
    return new CarPlanActivity_ViewBinding<>(target, finder, source);
  }
}
