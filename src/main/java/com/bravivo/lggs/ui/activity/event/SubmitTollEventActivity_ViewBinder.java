/*
 * Creates the view binding for SubmitTollEventActivity when ButterKnife binds it. It passes the
 * target, finder and source to a new SubmitTollEventActivity_ViewBinding and returns that as the
 * Unbinder.
 */
package com.bravivo.lggs.ui.activity.event;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SubmitTollEventActivity_ViewBinder implements ViewBinder<SubmitTollEventActivity> {
  @Override public Unbinder bind(Finder finder, SubmitTollEventActivity target, Object source) {
    return new SubmitTollEventActivity_ViewBinding<>(target, finder, source);
  }
}
