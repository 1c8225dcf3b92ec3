/*
 * Finds the activity's back button, RecyclerView and title view by id, assigns them to its fields
 * and routes back-button clicks to onClick. unbind reverses this: it nulls the fields, removes the
 * click listener and drops the target, so it can run only once.
 */
package com.bravivo.lggs.ui.activity.car;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;

public class HistoryRecordCarDangerActivity_ViewBinding<T extends HistoryRecordCarDangerActivity> implements Unbinder {
  protected T target;

  private View btBackView;

  public HistoryRecordCarDangerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The back view is kept in a field so unbind can later remove its listener.
    View btBackView = finder.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onClick'");
    target.btBack = finder.castView(btBackView, R.id.bt_back, "field 'btBack'", ImageView.class);
    this.btBackView = btBackView;
    btBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clicks pass through DebouncingOnClickListener before reaching the activity's onClick,
        // which finishes it.
        target.onClick();
      }
    });
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_history, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btBack = null;
    target.mRecyclerView = null;
    target.tvTitle = null;

    // Removing the listener drops the button's reference to the activity.
    btBackView.setOnClickListener(null);
    btBackView = null;

    this.target = null;
  }
}
