/*
 * Creates the HistoryRecordActivity view binding; calling unbind on the returned Unbinder clears
 * those bindings.
 */
package com.bravivo.lggs.ui.activity.busdanger;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistoryRecordActivity_ViewBinder implements ViewBinder<HistoryRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, HistoryRecordActivity target, Object source) {
    return new HistoryRecordActivity_ViewBinding<>(target, finder, source);
  }
}
