/*
 * Lets ButterKnife bind PasswordEditActivity by building a PasswordEditActivity_ViewBinding from
 * the target, finder and view source.
 */
package com.bravivo.lggs.ui.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PasswordEditActivity_ViewBinder implements ViewBinder<PasswordEditActivity> {
  @Override
  public Unbinder bind(Finder finder, PasswordEditActivity target, Object source) {
    return new PasswordEditActivity_ViewBinding<>(target, finder, source);
  }
}
