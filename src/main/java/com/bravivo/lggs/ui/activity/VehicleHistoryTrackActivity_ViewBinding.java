/*
 * Wires the btn_start button of VehicleHistoryTrackActivity so that a click calls startMove. The
 * view is kept only so unbind can remove the listener, and no field of the activity is set.
 */
package com.bravivo.lggs.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;
import com.bravivo.lggs.base.BaseMapActivity_ViewBinding;

public class VehicleHistoryTrackActivity_ViewBinding<T extends VehicleHistoryTrackActivity> extends BaseMapActivity_ViewBinding<T> {
  private View view2131624283;

  public VehicleHistoryTrackActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    view = finder.findRequiredView(source, R.id.btn_start, "method 'startMove'");
    view2131624283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startMove();
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();

    // Clearing the listener and the reference stops later clicks from reaching a finished
    // activity.
    view2131624283.setOnClickListener(null);
    view2131624283 = null;
  }
}
