/*
 * Binds a DetailCameraActivity by building its ViewBinding and returning it as the Unbinder that
 * later releases those bindings.
 */
package com.bravivo.lggs.ui.activity.expresswaywatch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailCameraActivity_ViewBinder implements ViewBinder<DetailCameraActivity> {
  @Override
  public Unbinder bind(Finder finder, DetailCameraActivity target, Object source) {
    return new DetailCameraActivity_ViewBinding<>(target, finder, source);
  }
}
