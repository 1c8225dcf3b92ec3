/*
 * Binds this activity's fields to views in its layout and routes clicks from five views to the
 * activity's onClick. The constructor resolves each required id in source through finder, casts
 * the view to the field's declared type and assigns it on target. It keeps the five clickable
 * views in private fields. unbind nulls all twenty-one view fields on target, removes the five
 * listeners and finally clears target, so a second call throws.
 */
package com.bravivo.lggs.ui.activity.event;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;

/**
 * target doubles as the bound flag: it is non-null from construction until unbind runs.
 */
public class EditNotBeginConstructActivity_ViewBinding<T extends EditNotBeginConstructActivity> implements Unbinder {
  protected T target;

  /**
   * These references are held only so unbind can detach the listeners. Four of these views have no
   * field on the activity.
   */
  private View layoutFinishView;
  private View submitView;
  private View backView;
  private View pictureView;
  private View videoView;

  public EditNotBeginConstructActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A missing id, or a view that is not of the named class, makes the lookup throw with the
    // quoted field name in its message, so the layout must declare every id used here.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mains = finder.findRequiredViewAsType(source, R.id.llmains, "field 'mains'", LinearLayout.class);
    target.etConstruct = finder.findRequiredViewAsType(source, R.id.et_construct, "field 'etConstruct'", EditText.class);
    target.etScene = finder.findRequiredViewAsType(source, R.id.et_scene, "field 'etScene'", EditText.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etBeginPile = finder.findRequiredViewAsType(source, R.id.et_begin_pile, "field 'etBeginPile'", EditText.class);
    target.etBeginPileDistance = finder.findRequiredViewAsType(source, R.id.et_begin_pile_distance, "field 'etBeginPileDistance'", EditText.class);
    target.etEndPile = finder.findRequiredViewAsType(source, R.id.et_end_pile, "field 'etEndPile'", EditText.class);
    target.etEndPileDistance = finder.findRequiredViewAsType(source, R.id.et_end_pile_distance, "field 'etEndPileDistance'", EditText.class);
    target.spiRoadType = finder.findRequiredViewAsType(source, R.id.spi_road_type, "field 'spiRoadType'", AppCompatSpinner.class);
    target.spiDirection = finder.findRequiredViewAsType(source, R.id.spi_car_direction, "field 'spiDirection'", AppCompatSpinner.class);
    // The two time views are looked up as TextView rather than EditText, so their fields in the
    // activity must accept a TextView.
    target.etBeginTime = finder.findRequiredViewAsType(source, R.id.et_begin_time, "field 'etBeginTime'", TextView.class);
    target.etEndTime = finder.findRequiredViewAsType(source, R.id.et_end_time, "field 'etEndTime'", TextView.class);
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etDescribe = finder.findRequiredViewAsType(source, R.id.et_describe, "field 'etDescribe'", EditText.class);
    target.recyclerPhoto = finder.findRequiredViewAsType(source, R.id.recycler_photo, "field 'recyclerPhoto'", RecyclerView.class);
    target.recyclerVideo = finder.findRequiredViewAsType(source, R.id.recycler_video, "field 'recyclerVideo'", RecyclerView.class);
    View view;
    // The finish layout is both a field and a click source, so it is found once, cast to
    // RelativeLayout for the field and then given the listener.
    view = finder.findRequiredView(source, R.id.layout_finish, "field 'layoutFinish' and method 'onClick'");
    target.layoutFinish = finder.castView(view, R.id.layout_finish, "field 'layoutFinish'", RelativeLayout.class);
    layoutFinishView = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so rapid taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class forwards to this one method, which has to branch on the
        // view it is passed.
        target.onClick(p0);
      }
    });
    // Each lookup is independent, so their order only decides which missing id is reported first,
    // and by the time these run the finish layout's listener is already set.
    target.spiRoadTypeMain = finder.findRequiredViewAsType(source, R.id.spi_road_type_main, "field 'spiRoadTypeMain'", AppCompatSpinner.class);
    target.tvLK = finder.findRequiredViewAsType(source, R.id.tv_L_K, "field 'tvLK'", TextView.class);
    target.tvKL = finder.findRequiredViewAsType(source, R.id.tv_K_L, "field 'tvKL'", TextView.class);
    // The remaining four views exist here only as click sources and are stored for unbind.
    view = finder.findRequiredView(source, R.id.layout_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_picture, "method 'onClick'");
    pictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_video, "method 'onClick'");
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's view references so the views can no longer be used through them after
    // unbind.
    target.tvTitle = null;
    target.mains = null;
    target.etConstruct = null;
    target.etScene = null;
    target.etPhone = null;
    target.etBeginPile = null;
    target.etBeginPileDistance = null;
    target.etEndPile = null;
    target.etEndPileDistance = null;
    target.spiRoadType = null;
    target.spiDirection = null;
    target.etBeginTime = null;
    target.etEndTime = null;
    target.etContent = null;
    target.etDescribe = null;
    target.recyclerPhoto = null;
    target.recyclerVideo = null;
    target.layoutFinish = null;
    target.spiRoadTypeMain = null;
    target.tvLK = null;
    target.tvKL = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // activity reachable.
    layoutFinishView.setOnClickListener(null);
    layoutFinishView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
    pictureView.setOnClickListener(null);
    pictureView = null;
    videoView.setOnClickListener(null);
    videoView = null;

    // target is cleared last, which is what lets the null check above reject a repeated unbind.
    this.target = null;
  }
}
