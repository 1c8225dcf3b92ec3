/*
 * Lets ButterKnife bind a BaseLazyFragment by building the base binding, which fills only the
 * three shared views.
 */
package com.bravivo.lggs.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Found by ButterKnife for BaseLazyFragment subclasses that have no binder of their own
 * (CurrentEventFragment, HistoryEventFragment).
 */
public final class BaseLazyFragment_ViewBinder implements ViewBinder<BaseLazyFragment> {
  @Override public Unbinder bind(Finder finder, BaseLazyFragment target, Object source) {
    return new BaseLazyFragment_ViewBinding<>(target, finder, source);
  }
}
