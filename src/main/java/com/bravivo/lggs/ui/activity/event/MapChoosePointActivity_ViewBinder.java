/*
 * Creates the view binding for MapChoosePointActivity from source through finder, and returns it
 * so its unbind can later release the views.
 */
package com.bravivo.lggs.ui.activity.event;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MapChoosePointActivity_ViewBinder implements ViewBinder<MapChoosePointActivity> {
  @Override
  public Unbinder bind(Finder finder, MapChoosePointActivity target, Object source) {
    return new MapChoosePointActivity_ViewBinding<>(target, finder, source);
  }
}
