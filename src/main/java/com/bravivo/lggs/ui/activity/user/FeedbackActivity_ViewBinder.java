/*
 * Hands the activity, Finder and source to a new FeedbackActivity_ViewBinding, which does the
 * lookups and is returned as the Unbinder.
 */
package com.bravivo.lggs.ui.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedbackActivity_ViewBinder implements ViewBinder<FeedbackActivity> {
  @Override
  public Unbinder bind(Finder finder, FeedbackActivity target, Object source) {
    return new FeedbackActivity_ViewBinding<>(target, finder, source);
  }
}
