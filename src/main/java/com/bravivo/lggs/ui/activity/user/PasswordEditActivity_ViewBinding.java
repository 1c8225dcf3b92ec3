/*
 * Connects PasswordEditActivity's four text fields and its OK and back buttons to views found
 * through the Finder. Each findRequired call needs its id to be present in the source.
 * DebouncingOnClickListener drops a second click that arrives before the first has been handled.
 * unbind clears the fields and the click listeners. After that, target is null, so a second unbind
 * throws IllegalStateException.
 */
package com.bravivo.lggs.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;

public class PasswordEditActivity_ViewBinding<T extends PasswordEditActivity> implements Unbinder {
  protected T target;

  /**
   * These keep the OK and back button views so that unbind can remove their listeners.
   */
  private View view2131624137;

  private View view2131624098;

  public PasswordEditActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOldPassword = finder.findRequiredViewAsType(source, R.id.tv_old_password, "field 'tvOldPassword'", EditText.class);
    target.tvNewPassword = finder.findRequiredViewAsType(source, R.id.tv_new_password, "field 'tvNewPassword'", EditText.class);
    target.tvOkPassword = finder.findRequiredViewAsType(source, R.id.tv_ok_password, "field 'tvOkPassword'", EditText.class);
    view = finder.findRequiredView(source, R.id.bt_OK, "method 'onClick'");
    view2131624137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_back, "method 'onBackClick'");
    view2131624098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvOldPassword = null;
    target.tvNewPassword = null;
    target.tvOkPassword = null;

    view2131624137.setOnClickListener(null);
    view2131624137 = null;
    view2131624098.setOnClickListener(null);
    view2131624098 = null;

    this.target = null;
  }
}
