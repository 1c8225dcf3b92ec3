/*
 * Binds the tab strip, pager, back row, title and empty view of CarSearchActivity and sends taps
 * on ll_back and layout_plan to its onClick(View), which branches on the view id. Every id is
 * required, so a layout missing one fails during binding with a message naming the field. unbind
 * reverses the work and clears target, so it may run only once.
 */
package com.bravivo.lggs.ui.activity.car;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.flyco.tablayout.SlidingTabLayout;
import com.bravivo.lggs.R;

public class CarSearchActivity_ViewBinding<T extends CarSearchActivity> implements Unbinder {
  protected T target;

  private View viewLlBack;

  private View viewLayoutPlan;

  public CarSearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tabCar = finder.findRequiredViewAsType(source, R.id.tab_car, "field 'tabCar'", SlidingTabLayout.class);
    target.pagerEvent = finder.findRequiredViewAsType(source, R.id.pager_event, "field 'pagerEvent'", ViewPager.class);
    // ll_back is both a field and a click source, so it is found once, cast for the field and kept
    // as a raw view for unbind.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flEmpty = finder.findRequiredViewAsType(source, R.id.fl_empty, "field 'flEmpty'", FrameLayout.class);
    // layout_plan has no field; viewLayoutPlan is the only reference used to detach its listener.
    view = finder.findRequiredView(source, R.id.layout_plan, "method 'onClick'");
    viewLayoutPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabCar = null;
    target.pagerEvent = null;
    target.llBack = null;
    target.tvTitle = null;
    target.flEmpty = null;

    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLayoutPlan.setOnClickListener(null);
    viewLayoutPlan = null;

    this.target = null;
  }
}
