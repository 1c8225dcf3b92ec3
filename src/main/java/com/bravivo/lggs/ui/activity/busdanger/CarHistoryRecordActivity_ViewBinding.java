/*
 * Looks up the activity's views in source and stores them in its fields, after the base binding
 * has run first. The back view gets a debounced click listener that calls the activity's onClick,
 * which finishes it. unbind clears the base bindings, then nulls these fields and removes the
 * click listener so the view no longer refers to the activity.
 */
package com.bravivo.lggs.ui.activity.busdanger;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;
import com.bravivo.lggs.base.BaseLazyActivity_ViewBinding;

public class CarHistoryRecordActivity_ViewBinding<T extends CarHistoryRecordActivity> extends BaseLazyActivity_ViewBinding<T> {
  private View btBackView;

  public CarHistoryRecordActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // The description string is the text used in the error when the required view is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'btBack' and method 'onClick'");
    target.btBack = finder.castView(view, R.id.ll_back, "field 'btBack'", RelativeLayout.class);
    btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flContext = finder.findRequiredViewAsType(source, R.id.fl_context, "field 'flContext'", FrameLayout.class);
    target.textViews = finder.findRequiredViewAsType(source, R.id.text_view, "field 'textViews'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.btBack = null;
    target.tvTitle = null;
    target.flContext = null;
    target.textViews = null;

    // The listener is detached through the saved view reference because the btBack field has
    // already been set to null.
    btBackView.setOnClickListener(null);
    btBackView = null;
  }
}
