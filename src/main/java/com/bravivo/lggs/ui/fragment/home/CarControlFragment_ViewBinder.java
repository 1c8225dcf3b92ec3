/*
 * Butter Knife binder for CarControlFragment: bind passes the target, finder and source to a new
 * CarControlFragment_ViewBinding and returns it as the Unbinder.
 */
package com.bravivo.lggs.ui.fragment.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class CarControlFragment_ViewBinder implements ViewBinder<CarControlFragment> {
  @Override
  public Unbinder bind(Finder finder, CarControlFragment target, Object source) {
    return new CarControlFragment_ViewBinding<>(target, finder, source);
  }
}
