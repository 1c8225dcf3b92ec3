package com.bravivo.lggs.ui.fragment.event;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Builds a TollEventFragment_ViewBinding for the target; it fills the view fields and is returned
 * as the Unbinder that clears them.
 */
public final class TollEventFragment_ViewBinder implements ViewBinder<TollEventFragment> {
  @Override public Unbinder bind(Finder finder, TollEventFragment target, Object source) {
    return new TollEventFragment_ViewBinding<>(target, finder, source);
  }
}
