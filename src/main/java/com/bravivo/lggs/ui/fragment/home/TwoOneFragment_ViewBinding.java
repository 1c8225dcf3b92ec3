/*
 * Connects a fragment's fields and click handlers to the views in its layout, and later
 * disconnects them. The constructor first lets the base binding bind its own views, then looks up
 * each required view in the source through the Finder and stores it on the target. Six buttons
 * also get a click listener that forwards to a method on the target. Those six button views are
 * kept in this object, so unbind can null the target's fields and detach every listener.
 * Construction binds the views, and one call to unbind undoes that.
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

public class TwoOneFragment_ViewBinding<T extends TwoOneFragment> extends BaseMapFragment_ViewBinding<T> {
  /**
   * Each view field here holds a button that got a listener, so unbind can detach it without
   * looking it up again.
   */
  private View viewRefresh;

  private View viewClassify;

  private View viewZoomBig;

  private View viewZoomSmall;

  private View viewHistory;

  private View viewAlarm;

  public TwoOneFragment_ViewBinding(T target, Finder finder, Object source) {
    // The base binding runs first, so the inherited map views are bound before the fragment's own
    // views.
    super(target, finder, source);

    View view;
    // A required lookup fails when the id is missing from the layout, and the quoted text names
    // the field in that error.
    target.llCarCount = finder.findRequiredViewAsType(source, R.id.ll_car_count, "field 'llCarCount'", LinearLayout.class);
    target.rlBottomContent = finder.findRequiredViewAsType(source, R.id.rl_bottom_content, "field 'rlBottomContent'", RelativeLayout.class);
    target.tvDanger = finder.findRequiredViewAsType(source, R.id.tv_danger, "field 'tvDanger'", TextView.class);
    target.tvBus = finder.findRequiredViewAsType(source, R.id.tv_bus, "field 'tvBus'", TextView.class);
    target.tvCarType = finder.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvCarPhone = finder.findRequiredViewAsType(source, R.id.tv_car_phone, "field 'tvCarPhone'", TextView.class);
    // For a button with both a field and a handler, the view is found once, cast for the field,
    // kept for unbind, and then given its listener.
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'tvRefresh' and method 'toRefresh'");
    target.tvRefresh = finder.castView(view, R.id.btn_refresh, "field 'tvRefresh'", ImageButton.class);
    viewRefresh = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has finished
    // dispatching, so a quick double tap calls toRefresh once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toRefresh();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_classify, "field 'btnClassify' and method 'toClassify'");
    target.btnClassify = finder.castView(view, R.id.btn_classify, "field 'btnClassify'", ImageButton.class);
    viewClassify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toClassify();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_zoom_big, "field 'btnZoomBig' and method 'toZoomBig'");
    target.btnZoomBig = finder.castView(view, R.id.btn_zoom_big, "field 'btnZoomBig'", ImageButton.class);
    viewZoomBig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toZoomBig();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_zoom_small, "field 'btnZoomSmall' and method 'toZoomSmall'");
    target.btnZoomSmall = finder.castView(view, R.id.btn_zoom_small, "field 'btnZoomSmall'", ImageButton.class);
    viewZoomSmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toZoomSmall();
      }
    });
    target.rlTwoOne = finder.findRequiredViewAsType(source, R.id.rl_two_one, "field 'rlTwoOne'", RelativeLayout.class);
    target.tvTwoOne = finder.findRequiredViewAsType(source, R.id.tv_two_one, "field 'tvTwoOne'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_history, "field 'btnHistory' and method 'toHistory'");
    target.btnHistory = finder.castView(view, R.id.btn_history, "field 'btnHistory'", ImageButton.class);
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toHistory();
      }
    });
    target.tvCarNumber = finder.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvCarDirection = finder.findRequiredViewAsType(source, R.id.tv_car_direction, "field 'tvCarDirection'", TextView.class);
    // The alarm button gets only a handler; no field on the target refers to it, so viewAlarm is
    // its only reference.
    view = finder.findRequiredView(source, R.id.btn_alarm, "method 'doClickAlarm'");
    viewAlarm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClickAlarm();
      }
    });
  }

  @Override public void unbind() {
    // The target is copied to a local before super.unbind() runs, so the fields below can still be
    // cleared whatever the base call does to the shared reference.
    T target = this.target;

    super.unbind();
    // Nulling the fields lets the views be collected once the fragment's view is gone; the
    // fragment must not use them after this.
    target.llCarCount = null;
    target.rlBottomContent = null;
    target.tvDanger = null;
    target.tvBus = null;
    target.tvCarType = null;
    target.tvCarPhone = null;
    target.tvRefresh = null;
    target.btnClassify = null;
    target.btnZoomBig = null;
    target.btnZoomSmall = null;
    target.rlTwoOne = null;
    target.tvTwoOne = null;
    target.btnHistory = null;
    target.tvCarNumber = null;
    target.tvCarDirection = null;

    // Removing each listener drops the anonymous listener's hold on the target, so the views no
    // longer keep the fragment reachable.
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewClassify.setOnClickListener(null);
    viewClassify = null;
    viewZoomBig.setOnClickListener(null);
    viewZoomBig = null;
    viewZoomSmall.setOnClickListener(null);
    viewZoomSmall = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;
    viewAlarm.setOnClickListener(null);
    viewAlarm = null;
  }
}
