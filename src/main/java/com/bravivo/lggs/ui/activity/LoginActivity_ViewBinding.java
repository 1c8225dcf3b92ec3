/*
 * Looks up the login form's views in source through the Finder, assigns them to the matching
 * LoginActivity fields, and routes the login button's clicks to toLogin. unbind reverses this once
 * by nulling the fields and removing the click listener. A second call throws, because target has
 * already been cleared.
 */
package com.bravivo.lggs.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener that the constructor sets.
   */
  private View viewToLogin;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etAccount = finder.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPwd = finder.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'toLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewToLogin = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // send two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin(p0);
      }
    });
    target.cbRemember = finder.findRequiredViewAsType(source, R.id.cb_pawss, "field 'cbRemember'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so the second call fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etAccount = null;
    target.etPwd = null;
    target.btnLogin = null;
    target.cbRemember = null;

    viewToLogin.setOnClickListener(null);
    viewToLogin = null;

    this.target = null;
  }
}
