/*
 * Wires the facility-check screen's views into the activity's fields and sends taps on the back
 * container to its backs(View) method. The constructor binds everything once, and unbind reverses
 * each assignment so the activity stops holding views.
 */
package com.bravivo.lggs.ui.activity.expresswaywatch;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;
import com.bravivo.lggs.view.EmptyLayout;

public class FacilityCheckActivity_ViewBinding<T extends FacilityCheckActivity> implements Unbinder {
  protected T target;

  private View backView;

  public FacilityCheckActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The back view is looked up once, cast into llBack and also kept in backView, so that unbind
    // can detach its click listener later.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'backs'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backs(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv_facility = finder.findRequiredViewAsType(source, R.id.rv_facility_check, "field 'rv_facility'", RecyclerView.class);
    target.emptyLayout = finder.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBack = null;
    target.tvTitle = null;
    target.rv_facility = null;
    target.emptyLayout = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
