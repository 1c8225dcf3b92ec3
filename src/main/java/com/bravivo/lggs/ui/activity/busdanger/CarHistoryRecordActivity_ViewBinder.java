/*
 * Creates the CarHistoryRecordActivity view binding; calling unbind on the returned Unbinder
 * clears those bindings.
 */
package com.bravivo.lggs.ui.activity.busdanger;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarHistoryRecordActivity_ViewBinder implements ViewBinder<CarHistoryRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, CarHistoryRecordActivity target, Object source) {
    return new CarHistoryRecordActivity_ViewBinding<>(target, finder, source);
  }
}
