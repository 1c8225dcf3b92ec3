/*
 * Lets ButterKnife create EventFragment's binding: bind() passes the finder, fragment and view
 * source to EventFragment_ViewBinding, whose constructor does all the work.
 */
package com.bravivo.lggs.ui.fragment.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EventFragment_ViewBinder implements ViewBinder<EventFragment> {
  @Override
  public Unbinder bind(Finder finder, EventFragment target, Object source) {
    return new EventFragment_ViewBinding<>(target, finder, source);
  }
}
