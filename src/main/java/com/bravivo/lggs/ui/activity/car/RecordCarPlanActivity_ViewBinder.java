/*
 * Lets ButterKnife bind RecordCarPlanActivity by creating a RecordCarPlanActivity_ViewBinding for
 * the given finder and source.
 */
package com.bravivo.lggs.ui.activity.car;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecordCarPlanActivity_ViewBinder implements ViewBinder<RecordCarPlanActivity> {
  @Override public Unbinder bind(Finder finder, RecordCarPlanActivity target, Object source) {
    return new RecordCarPlanActivity_ViewBinding<>(target, finder, source);
  }
}
