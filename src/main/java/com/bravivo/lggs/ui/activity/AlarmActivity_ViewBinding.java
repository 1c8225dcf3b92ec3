/*
 * Looks up AlarmActivity's title, list, empty layout and swipe layout by id and stores them in its
 * fields, and routes clicks on ll_back to doBack through a debouncing listener. unbind clears
 * those fields and removes the click listener. It can run only once, because a second call throws
 * IllegalStateException.
 */
package com.bravivo.lggs.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;
import com.bravivo.lggs.view.EmptyLayout;

public class AlarmActivity_ViewBinding<T extends AlarmActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View llBackView;

  public AlarmActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has a different type, and the
    // description string names the field in that error.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerAlarm = finder.findRequiredViewAsType(source, R.id.recyclerAlarm, "field 'recyclerAlarm'", RecyclerView.class);
    target.emptyLayout = finder.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "method 'doBack'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBack();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.recyclerAlarm = null;
    target.emptyLayout = null;
    target.refreshLayout = null;

    llBackView.setOnClickListener(null);
    llBackView = null;

    this.target = null;
  }
}
