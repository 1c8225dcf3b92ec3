/*
 * Returns the SouthLineActivity_ViewBinding that binds the given activity's views; its Unbinder
 * releases them again.
 */
package com.bravivo.lggs.ui.activity.expresswaywatch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SouthLineActivity_ViewBinder implements ViewBinder<SouthLineActivity> {
  @Override
  public Unbinder bind(Finder finder, SouthLineActivity target, Object source) {
    return new SouthLineActivity_ViewBinding<>(target, finder, source);
  }
}
