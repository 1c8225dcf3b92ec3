/*
 * Creates a DetailAccidentEventActivity_ViewBinding for the given activity, finder and source; the
 * returned Unbinder releases those bindings.
 */
package com.bravivo.lggs.ui.activity.event;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailAccidentEventActivity_ViewBinder implements ViewBinder<DetailAccidentEventActivity> {
  @Override
  public Unbinder bind(Finder finder, DetailAccidentEventActivity target, Object source) {
    return new DetailAccidentEventActivity_ViewBinding<>(target, finder, source);
  }
}
