/*
 * Finds the activity's views by id and routes the back control to doClickBack through a debouncing
 * click listener; unbind undoes all of it. Each lookup requires the view to exist, and the quoted
 * text names the field for the error message.
 */
package com.bravivo.lggs.ui.activity.expresswaywatch;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;

public class DeviceListPickupActivity_ViewBinding<T extends DeviceListPickupActivity> implements Unbinder {
  protected T target;

  private View llBackView;

  public DeviceListPickupActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'doClickBack'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
    // Kept so unbind can still remove the click listener after the target's field has been
    // cleared.
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClickBack();
      }
    });
    target.progressLoading = finder.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", ProgressBar.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerCommon = finder.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails at once, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBack = null;
    target.progressLoading = null;
    target.tvTitle = null;
    target.recyclerCommon = null;

    // Removing the listener drops its reference to the target.
    llBackView.setOnClickListener(null);
    llBackView = null;

    this.target = null;
  }
}
