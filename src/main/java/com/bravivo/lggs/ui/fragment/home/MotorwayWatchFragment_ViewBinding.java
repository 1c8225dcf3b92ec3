/*
 * Binds the fragment's views by id into its fields and sends clicks on six of them to its onClick
 * method, and unbind undoes all of it. The constructor first lets the base binding bind its own
 * views. It then looks up each clickable view, casts it into the field, keeps a private reference
 * and attaches a debouncing listener that forwards to target.onClick. The six display-only views
 * are bound without listeners. unbind nulls all twelve fields and detaches the six listeners
 * through the kept references.
 */
package com.bravivo.lggs.ui.fragment.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;
import com.bravivo.lggs.base.BaseMapFragment_ViewBinding;
import com.bravivo.lggs.view.EmptyLayout;

public class MotorwayWatchFragment_ViewBinding<T extends MotorwayWatchFragment> extends BaseMapFragment_ViewBinding<T> {
  /**
   * The clickable views are kept here so unbind can still detach their listeners after the
   * fragment's own fields have been set to null.
   */
  private View btnFacilityView;
  private View tvEventNumView;
  private View btnMineView;
  private View btnZoomBigView;
  private View btnZoomSmallView;
  private View rlBottomContentView;

  public MotorwayWatchFragment_ViewBinding(T target, Finder finder, Object source) {
    // The base class binds the map views first, before any of this fragment's views are bound.
    super(target, finder, source);

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.btn_facility, "field 'btnFacility' and method 'onClick'");
    target.btnFacility = finder.castView(view, R.id.btn_facility, "field 'btnFacility'", ImageButton.class);
    btnFacilityView = view;
    // DebouncingOnClickListener ignores further clicks until the one in progress has been
    // dispatched, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_event_num, "field 'tvEventNum' and method 'onClick'");
    target.tvEventNum = finder.castView(view, R.id.tv_event_num, "field 'tvEventNum'", TextView.class);
    tvEventNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_mine, "field 'btnMine' and method 'onClick'");
    target.btnMine = finder.castView(view, R.id.btn_mine, "field 'btnMine'", ImageButton.class);
    btnMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which finds and casts in one step and
    // attaches no listener.
    target.mEmptyLayout = finder.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    view = finder.findRequiredView(source, R.id.btn_zoom_big, "field 'btnZoomBig' and method 'onClick'");
    target.btnZoomBig = finder.castView(view, R.id.btn_zoom_big, "field 'btnZoomBig'", ImageButton.class);
    btnZoomBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_zoom_small, "field 'btnZoomSmall' and method 'onClick'");
    target.btnZoomSmall = finder.castView(view, R.id.btn_zoom_small, "field 'btnZoomSmall'", ImageButton.class);
    btnZoomSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bottom_content, "field 'rlBottomContent' and method 'onClick'");
    target.rlBottomContent = finder.castView(view, R.id.rl_bottom_content, "field 'rlBottomContent'", RelativeLayout.class);
    rlBottomContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEventType = finder.findRequiredViewAsType(source, R.id.tv_event_type, "field 'tvEventType'", TextView.class);
    target.tvEventPile = finder.findRequiredViewAsType(source, R.id.tv_event_pile, "field 'tvEventPile'", TextView.class);
    target.imgEventLogo = finder.findRequiredViewAsType(source, R.id.img_event_logo, "field 'imgEventLogo'", ImageView.class);
    target.rlPower = finder.findRequiredViewAsType(source, R.id.rl_power, "field 'rlPower'", RelativeLayout.class);
    target.tvPower = finder.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() runs, so the fields below can be cleared whatever
    // the base class does with its own state.
    T target = this.target;

    super.unbind();

    // After this the fragment's view fields are null, which is why the request listeners check
    // tvEventNum and mEmptyLayout before using them.
    target.btnFacility = null;
    target.tvEventNum = null;
    target.btnMine = null;
    target.mEmptyLayout = null;
    target.btnZoomBig = null;
    target.btnZoomSmall = null;
    target.rlBottomContent = null;
    target.tvEventType = null;
    target.tvEventPile = null;
    target.imgEventLogo = null;
    target.rlPower = null;
    target.tvPower = null;

    // Removing each listener stops the views from calling back into the fragment once it is
    // unbound.
    btnFacilityView.setOnClickListener(null);
    btnFacilityView = null;
    tvEventNumView.setOnClickListener(null);
    tvEventNumView = null;
    btnMineView.setOnClickListener(null);
    btnMineView = null;
    btnZoomBigView.setOnClickListener(null);
    btnZoomBigView = null;
    btnZoomSmallView.setOnClickListener(null);
    btnZoomSmallView = null;
    rlBottomContentView.setOnClickListener(null);
    rlBottomContentView = null;
  }
}
