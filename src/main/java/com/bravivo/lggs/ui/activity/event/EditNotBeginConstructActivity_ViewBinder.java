/*
 * Creates the view binding for EditNotBeginConstructActivity from source through finder, and
 * returns the object whose unbind later releases those views.
 */
package com.bravivo.lggs.ui.activity.event;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditNotBeginConstructActivity_ViewBinder implements ViewBinder<EditNotBeginConstructActivity> {
  @Override
  public Unbinder bind(Finder finder, EditNotBeginConstructActivity target, Object source) {
    return new EditNotBeginConstructActivity_ViewBinding<>(target, finder, source);
  }
}
