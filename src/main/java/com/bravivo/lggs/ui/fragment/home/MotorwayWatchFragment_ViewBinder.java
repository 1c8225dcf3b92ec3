/*
 * Lets ButterKnife bind a MotorwayWatchFragment by creating a MotorwayWatchFragment_ViewBinding
 * for the given target, finder and source.
 */
package com.bravivo.lggs.ui.fragment.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MotorwayWatchFragment_ViewBinder implements ViewBinder<MotorwayWatchFragment> {
  @Override
  public Unbinder bind(Finder finder, MotorwayWatchFragment target, Object source) {
    return new MotorwayWatchFragment_ViewBinding<>(target, finder, source);
  }
}
