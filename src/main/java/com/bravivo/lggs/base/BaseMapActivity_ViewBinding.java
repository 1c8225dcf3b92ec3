/*
 * Fills mMapView of a BaseMapActivity from map_view and throws if the layout lacks it; unbind
 * nulls it, and a second unbind throws.
 */
package com.bravivo.lggs.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.amap.api.maps.MapView;
import com.bravivo.lggs.R;

/**
 * Binds the map view shared by every BaseMapActivity layout. Subclass bindings call this
 * constructor first.
 */
public class BaseMapActivity_ViewBinding<T extends BaseMapActivity> implements Unbinder {
  protected T target;

  public BaseMapActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required, because initViews and every lifecycle forward use the map view without a null
    // check.
    target.mMapView = finder.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;

    this.target = null;
  }
}
