/*
 * Looks up each widget of SubmitOtherEventActivity from the source through Butter Knife's Finder,
 * stores it in the activity's fields, and routes taps on the picture, video, choose-point, back
 * and submit views to the activity's single onClick(View). The constructor does all the binding at
 * once. unbind() reverses it by nulling the activity's fields, detaching the five click listeners
 * and dropping the target. The five private View fields exist only so unbind() can reach the views
 * whose listeners it must clear, including back and submit, which have no field on the activity.
 */
package com.bravivo.lggs.ui.activity.event;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;

/**
 * T lets a subclass of the activity be bound with the same code; target becomes null after
 * unbind() and so marks whether the bindings are still live.
 */
public class SubmitOtherEventActivity_ViewBinding<T extends SubmitOtherEventActivity> implements Unbinder {
  protected T target;

  private View btPictureView;
  private View btVideoView;
  private View imgChoosePointView;
  private View btBackView;
  private View layoutSubmitView;

  /**
   * Each required lookup fails with an exception naming the quoted field or method if the id is
   * missing from the layout or the view has another type, so a layout change must keep every id
   * used here.
   */
  public SubmitOtherEventActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etOtherPile = finder.findRequiredViewAsType(source, R.id.et_other_pile, "field 'etOtherPile'", EditText.class);
    target.etOtherNum = finder.findRequiredViewAsType(source, R.id.et_other_num, "field 'etOtherNum'", EditText.class);
    target.spiDirection = finder.findRequiredViewAsType(source, R.id.spi_line_direction, "field 'spiDirection'", AppCompatSpinner.class);
    target.etDescribe = finder.findRequiredViewAsType(source, R.id.et_describe, "field 'etDescribe'", EditText.class);
    target.recyclerPhoto = finder.findRequiredViewAsType(source, R.id.recycler_photo, "field 'recyclerPhoto'", RecyclerView.class);
    target.recyclerVideo = finder.findRequiredViewAsType(source, R.id.recycler_video, "field 'recyclerVideo'", RecyclerView.class);
    // A view that carries a click handler is first found as a plain View and then cast, so one
    // lookup serves both the field and the listener; the listener is Butter Knife's debouncing
    // one, which suppresses rapid repeated taps.
    View view = finder.findRequiredView(source, R.id.bt_picture, "field 'btPicture' and method 'onClick'");
    target.btPicture = finder.castView(view, R.id.bt_picture, "field 'btPicture'", Button.class);
    btPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_video, "field 'btVideo' and method 'onClick'");
    target.btVideo = finder.castView(view, R.id.bt_video, "field 'btVideo'", Button.class);
    btVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_map_choose_point, "field 'imgChoosePoint' and method 'onClick'");
    target.imgChoosePoint = finder.castView(view, R.id.iv_map_choose_point, "field 'imgChoosePoint'", ImageView.class);
    imgChoosePointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.spiRoadType = finder.findRequiredViewAsType(source, R.id.spi_road_type, "field 'spiRoadType'", AppCompatSpinner.class);
    target.tvLK = finder.findRequiredViewAsType(source, R.id.tv_L_K, "field 'tvLK'", TextView.class);
    // Back and submit are looked up only to attach the handler; the activity holds no field for
    // either of them.
    view = finder.findRequiredView(source, R.id.bt_back, "method 'onClick'");
    btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_submit, "method 'onClick'");
    layoutSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here rather than touching views whose listeners were already
    // removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etOtherPile = null;
    target.etOtherNum = null;
    target.spiDirection = null;
    target.etDescribe = null;
    target.recyclerPhoto = null;
    target.recyclerVideo = null;
    target.btPicture = null;
    target.btVideo = null;
    target.imgChoosePoint = null;
    target.spiRoadType = null;
    target.tvLK = null;

    btPictureView.setOnClickListener(null);
    btPictureView = null;
    btVideoView.setOnClickListener(null);
    btVideoView = null;
    imgChoosePointView.setOnClickListener(null);
    imgChoosePointView = null;
    btBackView.setOnClickListener(null);
    btBackView = null;
    layoutSubmitView.setOnClickListener(null);
    layoutSubmitView = null;

    this.target = null;
  }
}
