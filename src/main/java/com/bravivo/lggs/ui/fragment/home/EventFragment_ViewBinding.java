/*
 * Binds EventFragment's views: the constructor finds six views by id, stores them on the fragment,
 * and hooks the submit and search frames to onClickUp and toSearchActivity. unbind() clears those
 * fields, detaches both listeners and drops the fragment, so a second unbind() call fails.
 */
package com.bravivo.lggs.ui.fragment.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.flyco.tablayout.SlidingTabLayout;
import com.bravivo.lggs.R;

public class EventFragment_ViewBinding<T extends EventFragment> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here so unbind() can remove their listeners.
   */
  private View viewFlSubmit;

  private View viewFlSearch;

  public EventFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tabEvent = finder.findRequiredViewAsType(source, R.id.tab_event, "field 'tabEvent'", SlidingTabLayout.class);
    target.pagerEvent = finder.findRequiredViewAsType(source, R.id.pager_event, "field 'pagerEvent'", ViewPager.class);
    // A missing view makes findRequiredView throw and a wrong view class makes castView throw; the
    // quoted text names the field and method in that error.
    view = finder.findRequiredView(source, R.id.fl_submit, "field 'flSubmit' and method 'onClickUp'");
    target.flSubmit = finder.castView(view, R.id.fl_submit, "field 'flSubmit'", FrameLayout.class);
    viewFlSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUp();
      }
    });
    view = finder.findRequiredView(source, R.id.fl_search, "field 'flSearch' and method 'toSearchActivity'");
    target.flSearch = finder.castView(view, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
    viewFlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSearchActivity();
      }
    });
    target.llPower = finder.findRequiredViewAsType(source, R.id.ll_power, "field 'llPower'", LinearLayout.class);
    target.tvPower = finder.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here, because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabEvent = null;
    target.pagerEvent = null;
    target.flSubmit = null;
    target.flSearch = null;
    target.llPower = null;
    target.tvPower = null;

    // Removing the listeners releases the anonymous listeners, which hold the fragment.
    viewFlSubmit.setOnClickListener(null);
    viewFlSubmit = null;
    viewFlSearch.setOnClickListener(null);
    viewFlSearch = null;

    this.target = null;
  }
}
