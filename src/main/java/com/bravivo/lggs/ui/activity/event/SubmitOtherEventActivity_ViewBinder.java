/*
 * Binds the activity's views by returning a SubmitOtherEventActivity_ViewBinding built from the
 * target, the finder and the source; the returned Unbinder releases those bindings.
 */
package com.bravivo.lggs.ui.activity.event;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SubmitOtherEventActivity_ViewBinder implements ViewBinder<SubmitOtherEventActivity> {
  @Override
  public Unbinder bind(Finder finder, SubmitOtherEventActivity target, Object source) {
    return new SubmitOtherEventActivity_ViewBinding<>(target, finder, source);
  }
}
