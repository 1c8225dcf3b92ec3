/*
 * Connects RecordCarPlanActivity's annotated fields and its onClick method to views in the given
 * source, and undoes that in unbind. The constructor looks up each view by id through the Finder
 * and assigns it to the activity. For each clickable view it keeps a reference and attaches a
 * debouncing listener that forwards to target.onClick. unbind clears the activity's fields and
 * these listeners, and it can run only once, because a second call throws.
 */
package com.bravivo.lggs.ui.activity.car;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;

public class RecordCarPlanActivity_ViewBinding<T extends RecordCarPlanActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind; that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * These references are kept only so unbind can remove the click listeners. llBackView has a
   * listener but no matching field in the activity.
   */
  private View rlStartTimeView;
  private View rlEndTimeView;
  private View rlBackTimeView;
  private View tvStartAddressView;
  private View tvEndAddressView;
  private View layoutSubmitView;
  private View llBackView;

  public RecordCarPlanActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type, so a layout mismatch surfaces at bind time instead of as a null field
    // later.
    target.etCarNo = finder.findRequiredViewAsType(source, R.id.et_car_no, "field 'etCarNo'", AutoCompleteTextView.class);
    target.tvStartTime = finder.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // then reused as the host of the listener.
    View view = finder.findRequiredView(source, R.id.rl_start_time, "field 'rlStartTime' and method 'onClick'");
    target.rlStartTime = finder.castView(view, R.id.rl_start_time, "field 'rlStartTime'", RelativeLayout.class);
    rlStartTimeView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks. Each listener passes the
    // clicked view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEndTime = finder.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_end_time, "field 'rlEndTime' and method 'onClick'");
    target.rlEndTime = finder.castView(view, R.id.rl_end_time, "field 'rlEndTime'", RelativeLayout.class);
    rlEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBackTime = finder.findRequiredViewAsType(source, R.id.tv_back_time, "field 'tvBackTime'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_back_time, "field 'rlBackTime' and method 'onClick'");
    target.rlBackTime = finder.castView(view, R.id.rl_back_time, "field 'rlBackTime'", RelativeLayout.class);
    rlBackTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_start_address, "field 'tvStartAddress' and method 'onClick'");
    target.tvStartAddress = finder.castView(view, R.id.tv_start_address, "field 'tvStartAddress'", TextView.class);
    tvStartAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_address, "field 'tvEndAddress' and method 'onClick'");
    target.tvEndAddress = finder.castView(view, R.id.tv_end_address, "field 'tvEndAddress'", TextView.class);
    tvEndAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etDriver = finder.findRequiredViewAsType(source, R.id.et_driver, "field 'etDriver'", EditText.class);
    target.etDriverPhone = finder.findRequiredViewAsType(source, R.id.et_driver_phone, "field 'etDriverPhone'", EditText.class);
    target.etCarUser = finder.findRequiredViewAsType(source, R.id.et_car_user, "field 'etCarUser'", EditText.class);
    target.etUseDesc = finder.findRequiredViewAsType(source, R.id.et_use_desc, "field 'etUseDesc'", EditText.class);
    target.ll = finder.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.layout_submit, "field 'layoutSubmit' and method 'onClick'");
    target.layoutSubmit = finder.castView(view, R.id.layout_submit, "field 'layoutSubmit'", RelativeLayout.class);
    layoutSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_back is bound only for its click, which finishes the activity through onClick; the
    // activity declares no field for it.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The target check makes a second call throw instead of touching fields that are already
   * cleared.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled so the activity holds no views after unbinding.
    target.etCarNo = null;
    target.tvStartTime = null;
    target.rlStartTime = null;
    target.tvEndTime = null;
    target.rlEndTime = null;
    target.tvBackTime = null;
    target.rlBackTime = null;
    target.tvStartAddress = null;
    target.tvEndAddress = null;
    target.etDriver = null;
    target.etDriverPhone = null;
    target.etCarUser = null;
    target.etUseDesc = null;
    target.ll = null;
    target.layoutSubmit = null;

    // Listeners are detached from the stored views so those views no longer reach the target
    // through them, and then the stored references are dropped.
    rlStartTimeView.setOnClickListener(null);
    rlStartTimeView = null;
    rlEndTimeView.setOnClickListener(null);
    rlEndTimeView = null;
    rlBackTimeView.setOnClickListener(null);
    rlBackTimeView = null;
    tvStartAddressView.setOnClickListener(null);
    tvStartAddressView = null;
    tvEndAddressView.setOnClickListener(null);
    tvEndAddressView = null;
    layoutSubmitView.setOnClickListener(null);
    layoutSubmitView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;

    // target is cleared last, which makes the already-cleared check at the top throw on any later
    // call.
    this.target = null;
  }
}
