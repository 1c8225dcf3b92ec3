/*
 * Builds the view binding for this activity when asked, passing on the finder, target and source
 * so the binding can set the view fields.
 */
package com.bravivo.lggs.ui.activity.expresswaywatch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FacilityCheckActivity_ViewBinder implements ViewBinder<FacilityCheckActivity> {
  @Override
  public Unbinder bind(Finder finder, FacilityCheckActivity target, Object source) {
    return new FacilityCheckActivity_ViewBinding<>(target, finder, source);
  }
}
