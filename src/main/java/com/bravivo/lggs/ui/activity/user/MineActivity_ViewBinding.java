/*
 * Connects MineActivity's profile screen to its layout. The constructor looks up each required
 * view in source and stores it in the activity's fields. It gives each clickable row a debounced
 * listener that forwards to target.onClick, which must tell the rows apart by view id. unbind
 * undoes all of this in one call, after which the object cannot be used again. The constructor
 * must run once the layout is in place, and unbind before the activity is dropped, so that no view
 * keeps it reachable.
 */
package com.bravivo.lggs.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;
import com.bravivo.lggs.view.EmptyLayout;

/**
 * Binds the profile rows into MineActivity; the eight clickable rows share one debounced onClick
 * and are kept here so unbind can detach their listeners.
 */
public class MineActivity_ViewBinding<T extends MineActivity> implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The eight row views are kept here rather than read back from target. The update and exit-login
   * rows have no field in the activity, and unbind nulls the others there before it clears the
   * listeners.
   */
  private View llBackView;
  private View layoutDutyRegisterView;
  private View layoutPasswordEditView;
  private View layoutMessageSettingView;
  private View layoutOpinionFeedbackView;
  private View layoutOfflineMapView;
  private View layoutOpinionUpdateView;
  private View layoutExitLoginView;

  public MineActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing from the layout. A
    // renamed id therefore shows up as soon as the screen opens, not as a later null.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    // castView checks that the view is a RelativeLayout. If the layout changes it to another type,
    // binding fails here with the field name in the message.
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
    llBackView = view;
    // Each listener is its own anonymous class that captures target. A quick second tap, on this
    // row or another debounced row, is dropped until the main thread enables clicks again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are display-only: they get a field but no listener, so unbind only nulls them.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserDepartment = finder.findRequiredViewAsType(source, R.id.tv_user_department, "field 'tvUserDepartment'", TextView.class);
    view = finder.findRequiredView(source, R.id.layout_duty_register, "field 'layoutDutyRegister' and method 'onClick'");
    target.layoutDutyRegister = finder.castView(view, R.id.layout_duty_register, "field 'layoutDutyRegister'", RelativeLayout.class);
    layoutDutyRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_password_edit, "field 'layoutPasswordEdit' and method 'onClick'");
    target.layoutPasswordEdit = finder.castView(view, R.id.layout_password_edit, "field 'layoutPasswordEdit'", RelativeLayout.class);
    layoutPasswordEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_message_setting, "field 'layoutMessageSetting' and method 'onClick'");
    target.layoutMessageSetting = finder.castView(view, R.id.layout_message_setting, "field 'layoutMessageSetting'", RelativeLayout.class);
    layoutMessageSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_opinion_feedback, "field 'layoutOpinionFeedback' and method 'onClick'");
    target.layoutOpinionFeedback = finder.castView(view, R.id.layout_opinion_feedback, "field 'layoutOpinionFeedback'", RelativeLayout.class);
    layoutOpinionFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgUpdateTip = finder.findRequiredViewAsType(source, R.id.img_update_tip, "field 'imgUpdateTip'", ImageView.class);
    view = finder.findRequiredView(source, R.id.layout_offline_map, "field 'layoutOfflineMap' and method 'onClick'");
    target.layoutOfflineMap = finder.castView(view, R.id.layout_offline_map, "field 'layoutOfflineMap'", RelativeLayout.class);
    layoutOfflineMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutContainer = finder.findRequiredViewAsType(source, R.id.ll_container, "field 'layoutContainer'", LinearLayout.class);
    target.mEmptyLayout = finder.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.tvVersionName = finder.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    // This row and the exit-login row are wired for clicks only. The activity gets no reference to
    // them, so the fields kept here are their only handle.
    view = finder.findRequiredView(source, R.id.layout_opinion_update, "method 'onClick'");
    layoutOpinionUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_exit_login, "method 'onClick'");
    layoutExitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local and checked first, so a second unbind fails loudly instead of silently
    // clearing nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be collected with their layout even if the activity object
    // lives on.
    target.llBack = null;
    target.tvTitle = null;
    target.tvUserName = null;
    target.tvUserDepartment = null;
    target.layoutDutyRegister = null;
    target.layoutPasswordEdit = null;
    target.layoutMessageSetting = null;
    target.layoutOpinionFeedback = null;
    target.imgUpdateTip = null;
    target.layoutOfflineMap = null;
    target.layoutContainer = null;
    target.mEmptyLayout = null;
    target.tvVersionName = null;

    // Each listener holds target through its captured variable. Removing the listener breaks the
    // view-to-activity link that nulling the fields alone would leave in place.
    llBackView.setOnClickListener(null);
    llBackView = null;
    layoutDutyRegisterView.setOnClickListener(null);
    layoutDutyRegisterView = null;
    layoutPasswordEditView.setOnClickListener(null);
    layoutPasswordEditView = null;
    layoutMessageSettingView.setOnClickListener(null);
    layoutMessageSettingView = null;
    layoutOpinionFeedbackView.setOnClickListener(null);
    layoutOpinionFeedbackView = null;
    layoutOfflineMapView.setOnClickListener(null);
    layoutOfflineMapView = null;
    layoutOpinionUpdateView.setOnClickListener(null);
    layoutOpinionUpdateView = null;
    layoutExitLoginView.setOnClickListener(null);
    layoutExitLoginView = null;

    // Marks the binding as spent; any later unbind throws.
    this.target = null;
  }
}
