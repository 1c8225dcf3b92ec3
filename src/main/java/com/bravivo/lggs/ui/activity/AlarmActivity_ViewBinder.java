/*
 * Lets ButterKnife bind AlarmActivity by creating an AlarmActivity_ViewBinding with the given
 * finder and source.
 */
package com.bravivo.lggs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlarmActivity_ViewBinder implements ViewBinder<AlarmActivity> {
  @Override
  public Unbinder bind(Finder finder, AlarmActivity target, Object source) {
    return new AlarmActivity_ViewBinding<>(target, finder, source);
  }
}
