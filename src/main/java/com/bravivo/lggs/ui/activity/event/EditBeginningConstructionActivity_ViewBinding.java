/*
 * Binds this activity's fields to views in its layout and sends clicks from five views to the
 * activity's single onClick method. The constructor finds each view by its id in source through
 * finder, casts the view to the field's type and assigns it on target. It also keeps the five
 * clickable views in private fields. unbind undoes all of this: it nulls every view field on
 * target, removes the listeners and then clears target, so it can run only once per binding.
 */
package com.bravivo.lggs.ui.activity.event;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;
import com.bravivo.lggs.view.EmptyLayout;

/**
 * T lets any subclass of the activity be bound by this code. target also acts as the bound flag,
 * because it stays non-null from construction until unbind.
 */
public class EditBeginningConstructionActivity_ViewBinding<T extends EditBeginningConstructionActivity> implements Unbinder {
  protected T target;

  /**
   * These references exist only so unbind can detach the click listeners. Of the five views, only
   * layoutFinish is also held by the activity.
   */
  private View layoutFinishView;
  private View submitView;
  private View backView;
  private View pictureView;
  private View videoView;

  public EditBeginningConstructionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup throws, with the quoted field name in its message, if the id is missing
    // from the layout or the view is not of the given class. The layout must therefore declare
    // every id used here.
    target.mEmptyLayout = finder.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvConstruct = finder.findRequiredViewAsType(source, R.id.tv_construct, "field 'tvConstruct'", TextView.class);
    target.tvScene = finder.findRequiredViewAsType(source, R.id.tv_scene, "field 'tvScene'", TextView.class);
    target.tvTelephone = finder.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
    target.tvRoadType = finder.findRequiredViewAsType(source, R.id.tv_road_type, "field 'tvRoadType'", TextView.class);
    target.tvRoadTypeMain = finder.findRequiredViewAsType(source, R.id.tv_road_type_main, "field 'tvRoadTypeMain'", TextView.class);
    target.tvBeginPile = finder.findRequiredViewAsType(source, R.id.tv_begin_pile, "field 'tvBeginPile'", TextView.class);
    target.tvEndPile = finder.findRequiredViewAsType(source, R.id.tv_end_pile, "field 'tvEndPile'", TextView.class);
    target.tvBeginTime = finder.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    target.tvEndTime = finder.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvDrive = finder.findRequiredViewAsType(source, R.id.tv_drive, "field 'tvDrive'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.etDeal = finder.findRequiredViewAsType(source, R.id.et_deal, "field 'etDeal'", TextView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
    target.recyclerPhoto = finder.findRequiredViewAsType(source, R.id.recycler_photo, "field 'recyclerPhoto'", RecyclerView.class);
    target.recyclerVideo = finder.findRequiredViewAsType(source, R.id.recycler_video, "field 'recyclerVideo'", RecyclerView.class);
    target.rowConstructionDesc = finder.findRequiredViewAsType(source, R.id.rowConstructionDesc, "field 'rowConstructionDesc'", TableRow.class);
    View view;
    // One lookup serves both the layoutFinish field and its click handler, so the view is found
    // once and then cast to RelativeLayout for the field.
    view = finder.findRequiredView(source, R.id.layout_finish, "field 'layoutFinish' and method 'onClick'");
    target.layoutFinish = finder.castView(view, R.id.layout_finish, "field 'layoutFinish'", RelativeLayout.class);
    layoutFinishView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled on the main thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call this same method, so the activity has to tell the views apart by
        // the view it is passed.
        target.onClick(p0);
      }
    });
    // The remaining four views are bound only for clicks. The description names just the method,
    // and each view is stored here so unbind can reach it.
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
    // A second call to unbind fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these references stops the activity from holding on to the views after unbind.
    target.mEmptyLayout = null;
    target.tvTitle = null;
    target.tvConstruct = null;
    target.tvScene = null;
    target.tvTelephone = null;
    target.tvRoadType = null;
    target.tvRoadTypeMain = null;
    target.tvBeginPile = null;
    target.tvEndPile = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.tvDrive = null;
    target.tvContent = null;
    target.etDeal = null;
    target.scrollView = null;
    target.recyclerPhoto = null;
    target.recyclerVideo = null;
    target.rowConstructionDesc = null;
    target.layoutFinish = null;

    // Each anonymous listener captures target, so removing the listeners keeps the views from
    // keeping the activity reachable.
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

    // target is cleared last, and that is what makes the null check above reject a repeated
    // unbind.
    this.target = null;
  }
}
