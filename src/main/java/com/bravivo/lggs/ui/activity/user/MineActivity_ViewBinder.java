/*
 * Lets ButterKnife bind MineActivity by building a MineActivity_ViewBinding from the target,
 * finder and view source.
 */
package com.bravivo.lggs.ui.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineActivity_ViewBinder implements ViewBinder<MineActivity> {
  @Override
  public Unbinder bind(Finder finder, MineActivity target, Object source) {
    return new MineActivity_ViewBinding<>(target, finder, source);
  }
}
