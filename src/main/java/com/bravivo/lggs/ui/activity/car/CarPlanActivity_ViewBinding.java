/*
 * Binds the title and recycler fields of CarPlanActivity and sends ll_back taps to its no-argument
 * onClick, which finishes the screen. unbind nulls the fields, detaches the listener and clears
 * target.
 */
package com.bravivo.lggs.ui.activity.car;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;

public class CarPlanActivity_ViewBinding<T extends CarPlanActivity> implements Unbinder {
  protected T target;

  private View viewLlBack;

  public CarPlanActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerCommon = finder.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity handler takes no view, so the tapped view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target marks a finished unbind, so a second call fails here instead of on a null
    // listener view below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.recyclerCommon = null;

    viewLlBack.setOnClickListener(null);
    viewLlBack = null;

    this.target = null;
  }
}
