/*
 * Wires the car control fragment's layout to its fields, on top of the map binding supplied by the
 * parent class. The constructor looks up each view by id, stores it on the fragment and attaches a
 * click handler, and unbind() undoes both. Every clickable view goes to the single
 * target.onClick(View), so that method must tell the views apart by the view it receives. The
 * parent constructor runs first, and the parent's unbind() runs before this class clears its own
 * fields.
 */
package com.bravivo.lggs.ui.fragment.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;
import com.bravivo.lggs.base.BaseMapFragment_ViewBinding;

public class CarControlFragment_ViewBinding<T extends CarControlFragment> extends BaseMapFragment_ViewBinding<T> {
  /**
   * Each viewXxx field keeps the view that a listener was attached to, so unbind() can detach it.
   * For the alarm button it is the only reference, because the fragment has no field for that
   * view.
   */
  private View viewBtnMore;

  private View viewBtnCarYh;

  private View viewBtnCarJy;

  private View viewBtnCarLz;

  private View viewBtnCarXz;

  private View viewBtnCarRefresh;

  private View viewBtnCarRecord;

  private View viewBtnCarSearch;

  private View viewBtnZoomBig;

  private View viewBtnZoomSmall;

  private View viewLayoutBottomContainer;

  private View viewBtnAlarm;

  /**
   * If a view is missing from source, findRequiredView throws, and if a view has another class,
   * castView throws; the quoted text names the field or method in that error message. target is
   * final so the anonymous listeners can capture it.
   */
  public CarControlFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    view = finder.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onClick'");
    target.btnMore = finder.castView(view, R.id.btn_more, "field 'btnMore'", ImageButton.class);
    viewBtnMore = view;
    // DebouncingOnClickListener ignores clicks that arrive before the re-enable it posts to the
    // main thread has run, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_car_yh, "field 'btnCarYh' and method 'onClick'");
    target.btnCarYh = finder.castView(view, R.id.btn_car_yh, "field 'btnCarYh'", ImageButton.class);
    viewBtnCarYh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_car_jy, "field 'btnCarJy' and method 'onClick'");
    target.btnCarJy = finder.castView(view, R.id.btn_car_jy, "field 'btnCarJy'", ImageButton.class);
    viewBtnCarJy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_car_lz, "field 'btnCarLz' and method 'onClick'");
    target.btnCarLz = finder.castView(view, R.id.btn_car_lz, "field 'btnCarLz'", ImageButton.class);
    viewBtnCarLz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_car_xz, "field 'btnCarXz' and method 'onClick'");
    target.btnCarXz = finder.castView(view, R.id.btn_car_xz, "field 'btnCarXz'", ImageButton.class);
    viewBtnCarXz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // layoutLeft only gets a field and no click handler, so findRequiredViewAsType does the lookup
    // and the cast in one call.
    target.layoutLeft = finder.findRequiredViewAsType(source, R.id.layout_left, "field 'layoutLeft'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.btn_car_refresh, "field 'btnCarRefresh' and method 'onClick'");
    target.btnCarRefresh = finder.castView(view, R.id.btn_car_refresh, "field 'btnCarRefresh'", ImageButton.class);
    viewBtnCarRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_car_record, "field 'btnCarRecord' and method 'onClick'");
    target.btnCarRecord = finder.castView(view, R.id.btn_car_record, "field 'btnCarRecord'", ImageButton.class);
    viewBtnCarRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_car_search, "field 'btnCarSearch' and method 'onClick'");
    target.btnCarSearch = finder.castView(view, R.id.btn_car_search, "field 'btnCarSearch'", ImageButton.class);
    viewBtnCarSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutBelow = finder.findRequiredViewAsType(source, R.id.layout_below, "field 'layoutBelow'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.btn_zoom_big, "field 'btnZoomBig' and method 'onClick'");
    target.btnZoomBig = finder.castView(view, R.id.btn_zoom_big, "field 'btnZoomBig'", ImageButton.class);
    viewBtnZoomBig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_zoom_small, "field 'btnZoomSmall' and method 'onClick'");
    target.btnZoomSmall = finder.castView(view, R.id.btn_zoom_small, "field 'btnZoomSmall'", ImageButton.class);
    viewBtnZoomSmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The bottom container is a RelativeLayout, not a button, but it is made clickable the same
    // way, so taps on it also reach onClick.
    view = finder.findRequiredView(source, R.id.layout_bottom_container, "field 'layoutBottomContainer' and method 'onClick'");
    target.layoutBottomContainer = finder.castView(view, R.id.layout_bottom_container, "field 'layoutBottomContainer'", RelativeLayout.class);
    viewLayoutBottomContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These five views only display data and get no listener, so they have no matching viewXxx
    // field.
    target.tvSpeed = finder.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.rlPower = finder.findRequiredViewAsType(source, R.id.rl_power, "field 'rlPower'", RelativeLayout.class);
    target.tvPower = finder.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
    target.tvCarNumber = finder.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvCarType = finder.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    // btn_alarm is bound for its click only: its description lists just the method, and the view
    // is never stored on the fragment.
    view = finder.findRequiredView(source, R.id.btn_alarm, "method 'onClick'");
    viewBtnAlarm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind(), so the fields below can still be cleared
    // whatever the parent does with its own reference.
    T target = this.target;

    super.unbind();
    // Clearing these fields drops the fragment's hold on the view tree. They are null afterwards,
    // so fragment code that runs later must not use them.
    target.btnMore = null;
    target.btnCarYh = null;
    target.btnCarJy = null;
    target.btnCarLz = null;
    target.btnCarXz = null;
    target.layoutLeft = null;
    target.btnCarRefresh = null;
    target.btnCarRecord = null;
    target.btnCarSearch = null;
    target.layoutBelow = null;
    target.btnZoomBig = null;
    target.btnZoomSmall = null;
    target.layoutBottomContainer = null;
    target.tvSpeed = null;
    target.rlPower = null;
    target.tvPower = null;
    target.tvCarNumber = null;
    target.tvCarType = null;


    // Listeners are removed before the stored views are dropped, because each anonymous listener
    // holds the fragment. The alarm button is detached here even though no fragment field refers
    // to it.
    viewBtnMore.setOnClickListener(null);
    viewBtnMore = null;
    viewBtnCarYh.setOnClickListener(null);
    viewBtnCarYh = null;
    viewBtnCarJy.setOnClickListener(null);
    viewBtnCarJy = null;
    viewBtnCarLz.setOnClickListener(null);
    viewBtnCarLz = null;
    viewBtnCarXz.setOnClickListener(null);
    viewBtnCarXz = null;
    viewBtnCarRefresh.setOnClickListener(null);
    viewBtnCarRefresh = null;
    viewBtnCarRecord.setOnClickListener(null);
    viewBtnCarRecord = null;
    viewBtnCarSearch.setOnClickListener(null);
    viewBtnCarSearch = null;
    viewBtnZoomBig.setOnClickListener(null);
    viewBtnZoomBig = null;
    viewBtnZoomSmall.setOnClickListener(null);
    viewBtnZoomSmall = null;
    viewLayoutBottomContainer.setOnClickListener(null);
    viewLayoutBottomContainer = null;
    viewBtnAlarm.setOnClickListener(null);
    viewBtnAlarm = null;
  }
}
