/*
 * Fills FacilityWatchActivity's recyclerFacility and tvTitle fields from the source views and
 * sends taps on the back container to doFinish. The back container is not stored on the activity;
 * it is kept only in backView so that unbind can remove its listener.
 */
package com.bravivo.lggs.ui.activity.expresswaywatch;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;

public class FacilityWatchActivity_ViewBinding<T extends FacilityWatchActivity> implements Unbinder {
  protected T target;

  private View backView;

  public FacilityWatchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerFacility = finder.findRequiredViewAsType(source, R.id.recycler_facility, "field 'recyclerFacility'", RecyclerView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "method 'doFinish'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doFinish();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerFacility = null;
    target.tvTitle = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
