/*
 * Hands binding of HistoryTrackActivity to a new HistoryTrackActivity_ViewBinding built from the
 * given target, finder and source.
 */
package com.bravivo.lggs.ui.activity.busdanger;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistoryTrackActivity_ViewBinder implements ViewBinder<HistoryTrackActivity> {
  @Override
  public Unbinder bind(Finder finder, HistoryTrackActivity target, Object source) {
    return new HistoryTrackActivity_ViewBinding<>(target, finder, source);
  }
}
