/*
 * Creates a TwoOneFragment_ViewBinding for the given target, finder and source whenever
 * ButterKnife binds a TwoOneFragment.
 */
package com.bravivo.lggs.ui.fragment.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TwoOneFragment_ViewBinder implements ViewBinder<TwoOneFragment> {
  @Override
  public Unbinder bind(Finder finder, TwoOneFragment target, Object source) {
    return new TwoOneFragment_ViewBinding<>(target, finder, source);
  }
}
