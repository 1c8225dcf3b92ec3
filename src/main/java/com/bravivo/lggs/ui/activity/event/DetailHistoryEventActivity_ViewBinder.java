/*
 * ButterKnife entry point for DetailHistoryEventActivity: bind creates a
 * DetailHistoryEventActivity_ViewBinding and returns it as the Unbinder for later release.
 */
package com.bravivo.lggs.ui.activity.event;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailHistoryEventActivity_ViewBinder implements ViewBinder<DetailHistoryEventActivity> {
  @Override
  public Unbinder bind(Finder finder, DetailHistoryEventActivity target, Object source) {
    return new DetailHistoryEventActivity_ViewBinding<>(target, finder, source);
  }
}
