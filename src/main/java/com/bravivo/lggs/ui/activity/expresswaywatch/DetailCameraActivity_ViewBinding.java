/*
 * Attaches the camera detail screen's views to the target activity's fields, and makes the back
 * layout call finishSelf. unbind clears those fields and the back listener. It may be called only
 * once, because a second call throws IllegalStateException.
 */
package com.bravivo.lggs.ui.activity.expresswaywatch;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.amap.api.maps.MapView;
import com.bravivo.lggs.R;

public class DetailCameraActivity_ViewBinding<T extends DetailCameraActivity> implements Unbinder {
  /**
   * Holds the activity until unbind. A null value means the bindings are already cleared.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the back listener.
   */
  private View layoutBackView;

  public DetailCameraActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The back layout is looked up once as a plain View, so the same instance is cast into
    // layoutBack and given the finishSelf listener.
    View view = finder.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'finishSelf'");
    target.layoutBack = finder.castView(view, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishSelf();
      }
    });
    // These views only get fields here. The activity registers its own click listeners for the
    // zoom, traffic and up/down views.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'tvTitle'", TextView.class);
    target.rvCameraHistory = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvCameraHistory'", RecyclerView.class);
    target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.btnZoom = finder.findRequiredViewAsType(source, R.id.btn_zoom, "field 'btnZoom'", ImageButton.class);
    target.btnTraffic = finder.findRequiredViewAsType(source, R.id.btn_traffic, "field 'btnTraffic'", ImageButton.class);
    target.tvUpCamera = finder.findRequiredViewAsType(source, R.id.tv_up_camera, "field 'tvUpCamera'", TextView.class);
    target.tvDownCamera = finder.findRequiredViewAsType(source, R.id.tv_down_camera, "field 'tvDownCamera'", TextView.class);
    target.mMapView = finder.findRequiredViewAsType(source, R.id.mv_watch, "field 'mMapView'", MapView.class);
    target.tvDirection = finder.findRequiredViewAsType(source, R.id.tv_direction, "field 'tvDirection'", TextView.class);
    target.tvPile = finder.findRequiredViewAsType(source, R.id.tv_pile, "field 'tvPile'", TextView.class);
    target.imgView = finder.findRequiredViewAsType(source, R.id.img_mark, "field 'imgView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutBack = null;
    target.tvTitle = null;
    target.rvCameraHistory = null;
    target.swipeRefresh = null;
    target.btnZoom = null;
    target.btnTraffic = null;
    target.tvUpCamera = null;
    target.tvDownCamera = null;
    target.mMapView = null;
    target.tvDirection = null;
    target.tvPile = null;
    target.imgView = null;

    // The listener holds the target, so it is removed before the reference is dropped, and a click
    // after unbind no longer reaches the activity.
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;

    // This is cleared last so the guard above catches any later call.
    this.target = null;
  }
}
