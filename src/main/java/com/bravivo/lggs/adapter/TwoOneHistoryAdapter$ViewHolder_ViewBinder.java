/*
 * Gives ButterKnife the binding for TwoOneHistoryAdapter.ViewHolder. bind returns a new
 * TwoOneHistoryAdapter$ViewHolder_ViewBinding, which fills the holder's view fields from source
 * and, as the returned Unbinder, can clear them later.
 */
package com.bravivo.lggs.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TwoOneHistoryAdapter$ViewHolder_ViewBinder implements ViewBinder<TwoOneHistoryAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TwoOneHistoryAdapter.ViewHolder target, Object source) {
    return new TwoOneHistoryAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
