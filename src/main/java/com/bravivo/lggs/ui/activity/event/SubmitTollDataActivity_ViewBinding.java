/*
 * Fills SubmitTollDataActivity's view fields from the source through Butter Knife's Finder and
 * sends taps on the back and submit layouts to the activity's onClick(View) through debouncing
 * listeners. The constructor binds everything at once. unbind() nulls the fields, removes both
 * listeners and clears target, so the object can be unbound only once.
 */
package com.bravivo.lggs.ui.activity.event;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;

public class SubmitTollDataActivity_ViewBinding<T extends SubmitTollDataActivity> implements Unbinder {
  protected T target;

  private View llBackView;
  private View layoutSubmitView;

  /**
   * A missing id or a view of another type makes the required lookup throw, with the quoted field
   * named in the message, so the layout must keep all eight ids.
   */
  public SubmitTollDataActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A view with a click handler is found once as a View and then cast, so the same object serves
    // the field and is kept in llBackView or layoutSubmitView for removing the listener in
    // unbind().
    View view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.layout_submit, "field 'layoutSubmit' and method 'onClick'");
    target.layoutSubmit = finder.castView(view, R.id.layout_submit, "field 'layoutSubmit'", RelativeLayout.class);
    layoutSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.spinTollAll = finder.findRequiredViewAsType(source, R.id.spin_toll_all, "field 'spinTollAll'", Spinner.class);
    target.tvDateTime = finder.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
    target.ivDateTime = finder.findRequiredViewAsType(source, R.id.iv_date_time, "field 'ivDateTime'", ImageView.class);
    target.tvTollMoney = finder.findRequiredViewAsType(source, R.id.tv_toll_money, "field 'tvTollMoney'", EditText.class);
    target.tvExitFlow = finder.findRequiredViewAsType(source, R.id.tv_exit_flow, "field 'tvExitFlow'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBack = null;
    target.tvTitle = null;
    target.layoutSubmit = null;
    target.spinTollAll = null;
    target.tvDateTime = null;
    target.ivDateTime = null;
    target.tvTollMoney = null;
    target.tvExitFlow = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    layoutSubmitView.setOnClickListener(null);
    layoutSubmitView = null;

    this.target = null;
  }
}
