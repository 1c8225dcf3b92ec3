/*
 * ButterKnife binder for SubmitFragment: bind creates a SubmitFragment_ViewBinding, which looks up
 * the views at once and is returned as the Unbinder.
 */
package com.bravivo.lggs.ui.fragment.event;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SubmitFragment_ViewBinder implements ViewBinder<SubmitFragment> {
  @Override
  public Unbinder bind(Finder finder, SubmitFragment target, Object source) {
    return new SubmitFragment_ViewBinding<>(target, finder, source);
  }
}
