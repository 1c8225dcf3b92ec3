/*
 * Hands Butter Knife a binding for SubmitTollDataActivity: bind() creates the
 * SubmitTollDataActivity_ViewBinding that attaches the views and returns it as the Unbinder.
 */
package com.bravivo.lggs.ui.activity.event;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SubmitTollDataActivity_ViewBinder implements ViewBinder<SubmitTollDataActivity> {
  @Override
  public Unbinder bind(Finder finder, SubmitTollDataActivity target, Object source) {
    return new SubmitTollDataActivity_ViewBinding<>(target, finder, source);
  }
}
