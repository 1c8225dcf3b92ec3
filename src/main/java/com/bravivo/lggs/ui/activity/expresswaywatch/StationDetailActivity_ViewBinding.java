/*
 * Binds the station detail layout's views to StationDetailActivity's fields and wires five click
 * handlers to back, toMapZoom, upStation, downStation and doPickup. The constructor runs the base
 * map binding first, then finds each view in source through finder. The clickable views are kept
 * in fields so unbind can detach their listeners. unbind clears every bound field on the activity,
 * removes each listener and drops the stored click views.
 */
package com.bravivo.lggs.ui.activity.expresswaywatch;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jude.rollviewpager.RollPagerView;
import com.bravivo.lggs.R;
import com.bravivo.lggs.base.BaseMapActivity_ViewBinding;

public class StationDetailActivity_ViewBinding<T extends StationDetailActivity> extends BaseMapActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove these listeners and then release the views.
   */
  private View backView;

  private View zoomView;

  private View upStationView;

  private View downStationView;

  private View pickupView;

  public StationDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // findRequiredView fails, with the quoted field and method names in its message, if the layout
    // lacks this id; the same view is then cast into the activity's field.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'back'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
    backView = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap calls back() once;
    // the other click views use the same listener type.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Views without click handlers are found and cast in one step and need no stored reference
    // here.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_zoom, "field 'btnZoom' and method 'toMapZoom'");
    target.btnZoom = finder.castView(view, R.id.btn_zoom, "field 'btnZoom'", ImageButton.class);
    zoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMapZoom();
      }
    });
    target.imageView = finder.findRequiredViewAsType(source, R.id.img_mark, "field 'imageView'", ImageView.class);
    view = finder.findRequiredView(source, R.id.btn_up_station, "field 'btnUpStation' and method 'upStation'");
    target.btnUpStation = finder.castView(view, R.id.btn_up_station, "field 'btnUpStation'", Button.class);
    upStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upStation();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_down_station, "field 'btnDownStation' and method 'downStation'");
    target.btnDownStation = finder.castView(view, R.id.btn_down_station, "field 'btnDownStation'", Button.class);
    downStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downStation();
      }
    });
    target.tvTollName = finder.findRequiredViewAsType(source, R.id.tv_toll_name, "field 'tvTollName'", TextView.class);
    target.tvPile = finder.findRequiredViewAsType(source, R.id.tv_pile, "field 'tvPile'", TextView.class);
    target.tvEntrance = finder.findRequiredViewAsType(source, R.id.tv_entrance, "field 'tvEntrance'", TextView.class);
    target.tvExit = finder.findRequiredViewAsType(source, R.id.tv_exit, "field 'tvExit'", TextView.class);
    target.tvEtcEntrance = finder.findRequiredViewAsType(source, R.id.tv_etc_entrance, "field 'tvEtcEntrance'", TextView.class);
    target.tvEtcExit = finder.findRequiredViewAsType(source, R.id.tv_etc_exit, "field 'tvEtcExit'", TextView.class);
    target.tvStationHeader = finder.findRequiredViewAsType(source, R.id.tv_station_header, "field 'tvStationHeader'", TextView.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rollPagerView = finder.findRequiredViewAsType(source, R.id.roll_pager_view, "field 'rollPagerView'", RollPagerView.class);
    target.tvNoPic = finder.findRequiredViewAsType(source, R.id.tv_no_pic, "field 'tvNoPic'", TextView.class);
    // btn_pickup has a click handler but no field on the activity, so only the listener is
    // attached.
    view = finder.findRequiredView(source, R.id.btn_pickup, "method 'doPickup'");
    pickupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doPickup();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the base unbind runs, and all clearing below goes
    // through that copy.
    T target = this.target;
    super.unbind();

    target.llBack = null;
    target.tvTitle = null;
    target.btnZoom = null;
    target.imageView = null;
    target.btnUpStation = null;
    target.btnDownStation = null;
    target.tvTollName = null;
    target.tvPile = null;
    target.tvEntrance = null;
    target.tvExit = null;
    target.tvEtcEntrance = null;
    target.tvEtcExit = null;
    target.tvStationHeader = null;
    target.tvPhone = null;
    target.rollPagerView = null;
    target.tvNoPic = null;

    // Each anonymous listener captures the activity, so removing it stops the view from
    // referencing the activity; the stored view is then released.
    backView.setOnClickListener(null);
    backView = null;
    zoomView.setOnClickListener(null);
    zoomView = null;
    upStationView.setOnClickListener(null);
    upStationView = null;
    downStationView.setOnClickListener(null);
    downStationView = null;
    pickupView.setOnClickListener(null);
    pickupView = null;
  }
}
