/*
 * Binds SouthLineActivity's llBack, tvTitle and rv_facility to views found in source, and makes a
 * tap on the back container call toBack. unbind nulls those fields, detaches the listener from the
 * kept backView and clears target, so a second call throws IllegalStateException.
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

public class SouthLineActivity_ViewBinding<T extends SouthLineActivity> implements Unbinder {
  protected T target;

  private View backView;

  public SouthLineActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The back view is both the llBack field and the click source, so it is fetched once and then
    // cast.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'toBack'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv_facility = finder.findRequiredViewAsType(source, R.id.rv_facility_check, "field 'rv_facility'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBack = null;
    target.tvTitle = null;
    target.rv_facility = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
