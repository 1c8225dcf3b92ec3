/*
 * Creates an EditBeginningConstructionActivity_ViewBinding from the target, finder and source and
 * returns it as the Unbinder for this activity's view binding.
 */
package com.bravivo.lggs.ui.activity.event;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditBeginningConstructionActivity_ViewBinder implements ViewBinder<EditBeginningConstructionActivity> {
  @Override
  public Unbinder bind(Finder finder, EditBeginningConstructionActivity target, Object source) {
    return new EditBeginningConstructionActivity_ViewBinding<>(target, finder, source);
  }
}
