/*
 * Creates the binding object that attaches HistoryRecordCarDangerActivity's annotated views and
 * click handler to the given source.
 */
package com.bravivo.lggs.ui.activity.car;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistoryRecordCarDangerActivity_ViewBinder
    implements ViewBinder<HistoryRecordCarDangerActivity> {
  @Override
  public Unbinder bind(Finder finder, HistoryRecordCarDangerActivity target, Object source) {
    return new HistoryRecordCarDangerActivity_ViewBinding<>(target, finder, source);
  }
}
