/*
 * Binds SubmitConstructEventActivity's form to its layout: text inputs, three spinners, two time
 * fields, photo and video buttons with their lists, and a submit area. All six clickable views
 * route to the activity's single onClick with the pressed view as argument, and each is also kept
 * in a private field here. unbind clears all twenty-five activity fields, then detaches the six
 * listeners, and refuses a second call.
 */
package com.bravivo.lggs.ui.activity.event;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;

public class SubmitConstructEventActivity_ViewBinding<T extends SubmitConstructEventActivity> implements Unbinder {
  /**
   * The activity being filled; it is null after unbind, which is how a repeat call is detected.
   */
  protected T target;

  /**
   * One field per clickable view, so unbind can detach exactly the listeners attached in the
   * constructor.
   */
  private View view2131624098;

  private View view2131624168;

  private View view2131624170;

  private View view2131624162;

  private View view2131624163;

  private View view2131624100;

  public SubmitConstructEventActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Clickable views are found first and then cast with castView, which fails and names the field
    // if the layout uses a different class. findRequiredView fails with the quoted description if
    // the id is missing.
    view = finder.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onClick'");
    target.btBack = finder.castView(view, R.id.bt_back, "field 'btBack'", ImageView.class);
    view2131624098 = view;
    // All six listeners forward to the same onClick with the pressed view, so the activity's
    // handler receives which control was used. The debouncing listener suppresses repeat taps that
    // arrive before the previous click finishes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ll_back layout is bound for field access only; the back click is handled through bt_back
    // above.
    target.llBack = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etConstruct = finder.findRequiredViewAsType(source, R.id.et_construct, "field 'etConstruct'", EditText.class);
    target.etScene = finder.findRequiredViewAsType(source, R.id.et_scene, "field 'etScene'", EditText.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etBeginPile = finder.findRequiredViewAsType(source, R.id.et_begin_pile, "field 'etBeginPile'", EditText.class);
    target.etBeginPileDistance = finder.findRequiredViewAsType(source, R.id.et_begin_pile_distance, "field 'etBeginPileDistance'", EditText.class);
    target.etEndPile = finder.findRequiredViewAsType(source, R.id.et_end_pile, "field 'etEndPile'", EditText.class);
    target.etEndPileDistance = finder.findRequiredViewAsType(source, R.id.et_end_pile_distance, "field 'etEndPileDistance'", EditText.class);
    // All three spinners are bound as AppCompatSpinner, so the layout must supply that class or a
    // subclass, otherwise the type check throws.
    target.spiRoadType = finder.findRequiredViewAsType(source, R.id.spi_road_type, "field 'spiRoadType'", AppCompatSpinner.class);
    target.spiCarDirection = finder.findRequiredViewAsType(source, R.id.spi_car_direction, "field 'spiCarDirection'", AppCompatSpinner.class);
    target.spiRoadTypeMain = finder.findRequiredViewAsType(source, R.id.spi_road_type_main, "field 'spiRoadTypeMain'", AppCompatSpinner.class);
    // The begin and end time views are bound as TextView rather than EditText, and they receive
    // clicks through onClick.
    view = finder.findRequiredView(source, R.id.et_begin_time, "field 'etBeginTime' and method 'onClick'");
    target.etBeginTime = finder.castView(view, R.id.et_begin_time, "field 'etBeginTime'", TextView.class);
    view2131624168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_end_time, "field 'etEndTime' and method 'onClick'");
    target.etEndTime = finder.castView(view, R.id.et_end_time, "field 'etEndTime'", TextView.class);
    view2131624170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etDescribe = finder.findRequiredViewAsType(source, R.id.et_describe, "field 'etDescribe'", EditText.class);
    view = finder.findRequiredView(source, R.id.bt_picture, "field 'btPicture' and method 'onClick'");
    target.btPicture = finder.castView(view, R.id.bt_picture, "field 'btPicture'", Button.class);
    view2131624162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_video, "field 'btVideo' and method 'onClick'");
    target.btVideo = finder.castView(view, R.id.bt_video, "field 'btVideo'", Button.class);
    view2131624163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id layout_submit is stored in the field btAppearIn and cast to RelativeLayout.
    view = finder.findRequiredView(source, R.id.layout_submit, "field 'btAppearIn' and method 'onClick'");
    target.btAppearIn = finder.castView(view, R.id.layout_submit, "field 'btAppearIn'", RelativeLayout.class);
    view2131624100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views have no click handling and use findRequiredViewAsType, which does the
    // lookup and the type check in one step.
    target.mains = finder.findRequiredViewAsType(source, R.id.llmains, "field 'mains'", LinearLayout.class);
    target.recyclerPhoto = finder.findRequiredViewAsType(source, R.id.recycler_photo, "field 'recyclerPhoto'", RecyclerView.class);
    target.recyclerVideo = finder.findRequiredViewAsType(source, R.id.recycler_video, "field 'recyclerVideo'", RecyclerView.class);
    target.tvLK = finder.findRequiredViewAsType(source, R.id.tv_L_K, "field 'tvLK'", TextView.class);
    target.tvKL = finder.findRequiredViewAsType(source, R.id.tv_K_L, "field 'tvKL'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btBack = null;
    target.llBack = null;
    target.tvTitle = null;
    target.etConstruct = null;
    target.etScene = null;
    target.etPhone = null;
    target.etBeginPile = null;
    target.etBeginPileDistance = null;
    target.etEndPile = null;
    target.etEndPileDistance = null;
    target.spiRoadType = null;
    target.spiCarDirection = null;
    target.spiRoadTypeMain = null;
    target.etBeginTime = null;
    target.etEndTime = null;
    target.etContent = null;
    target.etDescribe = null;
    target.btPicture = null;
    target.btVideo = null;
    target.btAppearIn = null;
    target.mains = null;
    target.recyclerPhoto = null;
    target.recyclerVideo = null;
    target.tvLK = null;
    target.tvKL = null;

    // Detaching each listener releases the anonymous listener's captured reference to the
    // activity; nulling the stored view follows, so the binding keeps no views.
    view2131624098.setOnClickListener(null);
    view2131624098 = null;
    view2131624168.setOnClickListener(null);
    view2131624168 = null;
    view2131624170.setOnClickListener(null);
    view2131624170 = null;
    view2131624162.setOnClickListener(null);
    view2131624162 = null;
    view2131624163.setOnClickListener(null);
    view2131624163 = null;
    view2131624100.setOnClickListener(null);
    view2131624100 = null;

    // Cleared last, so the guard above catches any later call.
    this.target = null;
  }
}
