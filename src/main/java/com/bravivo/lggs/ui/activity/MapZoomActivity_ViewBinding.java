/*
 * Connects MapZoomActivity to its layout: the constructor looks up btn_zoom, stores it in the
 * activity's btnZoom field and makes its clicks call toBack. unbind reverses both, so the activity
 * no longer holds the view.
 */
package com.bravivo.lggs.ui.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;
import com.bravivo.lggs.base.BaseMapActivity_ViewBinding;

public class MapZoomActivity_ViewBinding<T extends MapZoomActivity> extends BaseMapActivity_ViewBinding<T> {
  private View view2131624094;

  public MapZoomActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    view = finder.findRequiredView(source, R.id.btn_zoom, "field 'btnZoom' and method 'toBack'");
    target.btnZoom = finder.castView(view, R.id.btn_zoom, "field 'btnZoom'", ImageButton.class);
    view2131624094 = view;
    // The debouncing listener drops repeat clicks that arrive before the first one is handled, so
    // a double tap calls toBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind(), so btnZoom can still be cleared
    // afterwards.
    T target = this.target;

    super.unbind();

    target.btnZoom = null;

    view2131624094.setOnClickListener(null);
    view2131624094 = null;
  }
}
