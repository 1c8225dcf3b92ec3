/*
 * Creates the CarSearchActivity binding; the returned Unbinder is used later to release the bound
 * views and click listeners.
 */
package com.bravivo.lggs.ui.activity.car;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarSearchActivity_ViewBinder implements ViewBinder<CarSearchActivity> {
  @Override public Unbinder bind(Finder finder, CarSearchActivity target, Object source) {
    return new CarSearchActivity_ViewBinding<>(target, finder, source);
  }
}
