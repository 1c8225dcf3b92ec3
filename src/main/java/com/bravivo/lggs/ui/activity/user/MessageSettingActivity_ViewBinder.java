/*
 * Creates the MessageSettingActivity_ViewBinding for the given activity, Finder and source, and
 * that object is the returned Unbinder.
 */
package com.bravivo.lggs.ui.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageSettingActivity_ViewBinder implements ViewBinder<MessageSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, MessageSettingActivity target, Object source) {
    return new MessageSettingActivity_ViewBinding<>(target, finder, source);
  }
}
