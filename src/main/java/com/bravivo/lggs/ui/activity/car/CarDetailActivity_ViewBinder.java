/*
 * Lets ButterKnife bind CarDetailActivity: bind returns a new CarDetailActivity_ViewBinding, built
 * from the target, finder and source, as its Unbinder.
 */
package com.bravivo.lggs.ui.activity.car;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarDetailActivity_ViewBinder implements ViewBinder<CarDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, CarDetailActivity target, Object source) {
    return new CarDetailActivity_ViewBinding<>(target, finder, source);
  }
}
