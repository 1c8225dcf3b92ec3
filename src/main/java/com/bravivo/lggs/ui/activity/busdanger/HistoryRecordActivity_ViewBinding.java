/*
 * Finds the title and list views in source and stores them in the activity's fields. It also gives
 * the back view a debounced click listener that calls onClick, which finishes the activity. The
 * target is kept until unbind, which nulls the fields, detaches the listener and then drops the
 * target.
 */
package com.bravivo.lggs.ui.activity.busdanger;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;

public class HistoryRecordActivity_ViewBinding<T extends HistoryRecordActivity> implements Unbinder {
  protected T target;

  private View btBackView;

  public HistoryRecordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_history, "field 'mRecyclerView'", RecyclerView.class);
    // The back view has no field of its own; it is looked up only to attach the click listener.
    view = finder.findRequiredView(source, R.id.bt_back, "method 'onClick'");
    btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end of unbind, a second call throws here instead of
    // clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tvTitle = null;
    target.mRecyclerView = null;

    btBackView.setOnClickListener(null);
    btBackView = null;

    this.target = null;
  }
}
