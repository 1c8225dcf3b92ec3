/*
 * Gives ButterKnife a HeadTestActivity_ViewBinding for the given activity, passing through the
 * finder and source it looks views up in.
 */
package com.bravivo.lggs.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HeadTestActivity_ViewBinder implements ViewBinder<HeadTestActivity> {
  @Override
  public Unbinder bind(Finder finder, HeadTestActivity target, Object source) {
    return new HeadTestActivity_ViewBinding<>(target, finder, source);
  }
}
