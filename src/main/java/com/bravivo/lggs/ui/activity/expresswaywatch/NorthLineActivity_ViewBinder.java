/*
 * Returns the NorthLineActivity_ViewBinding that binds the given activity's views; its Unbinder
 * releases them again.
 */
package com.bravivo.lggs.ui.activity.expresswaywatch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NorthLineActivity_ViewBinder implements ViewBinder<NorthLineActivity> {
  @Override
  public Unbinder bind(Finder finder, NorthLineActivity target, Object source) {
    return new NorthLineActivity_ViewBinding<>(target, finder, source);
  }
}
