package com.bravivo.lggs.ui.fragment.event;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Builds a TollDataFragment_ViewBinding for the target; that object fills the view fields and is
 * returned as the Unbinder that clears them.
 */
public final class TollDataFragment_ViewBinder implements ViewBinder<TollDataFragment> {
  @Override public Unbinder bind(Finder finder, TollDataFragment target, Object source) {
    return new TollDataFragment_ViewBinding<>(target, finder, source);
  }
}
