/*
 * Entry point for binding SubmitConstructEventActivity: bind creates the binding and returns it as
 * the Unbinder used to release those views later.
 */
package com.bravivo.lggs.ui.activity.event;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SubmitConstructEventActivity_ViewBinder implements ViewBinder<SubmitConstructEventActivity> {
  @Override
  public Unbinder bind(Finder finder, SubmitConstructEventActivity target, Object source) {
    return new SubmitConstructEventActivity_ViewBinding<>(target, finder, source);
  }
}
