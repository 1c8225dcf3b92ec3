/*
 * Creates the UserDutyRegisterDialog_ViewBinding that ButterKnife uses to attach the dialog's
 * annotated views and click handler to the given source.
 */
package com.bravivo.lggs.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserDutyRegisterDialog_ViewBinder implements ViewBinder<UserDutyRegisterDialog> {
  @Override
  public Unbinder bind(Finder finder, UserDutyRegisterDialog target, Object source) {
    return new UserDutyRegisterDialog_ViewBinding<>(target, finder, source);
  }
}
