/*
 * ButterKnife entry point for DetailConstructionEventActivity: bind creates a
 * DetailConstructionEventActivity_ViewBinding for the target and source and returns it as the
 * Unbinder.
 */
package com.bravivo.lggs.ui.activity.event;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailConstructionEventActivity_ViewBinder implements ViewBinder<DetailConstructionEventActivity> {
  @Override
  public Unbinder bind(Finder finder, DetailConstructionEventActivity target, Object source) {
    return new DetailConstructionEventActivity_ViewBinding<>(target, finder, source);
  }
}
