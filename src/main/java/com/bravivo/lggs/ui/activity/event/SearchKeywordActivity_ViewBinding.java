/*
 * Connects SearchKeywordActivity to its layout. The constructor looks up each required view
 * through the Finder and stores it in the activity's field. For each clickable view it also
 * attaches a click listener and keeps that view in a private field. unbind reverses this by
 * clearing the activity's fields and detaching every listener, and it may run only once per
 * binding.
 */
package com.bravivo.lggs.ui.activity.event;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;

public class SearchKeywordActivity_ViewBinding<T extends SearchKeywordActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Each of these private fields keeps a view that received a click listener, so unbind can detach
   * that listener later.
   */
  private View view2131624232;

  private View view2131624233;

  private View view2131624236;

  private View view2131624097;

  private View view2131624228;

  private View view2131624230;

  public SearchKeywordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each clickable view is first found untyped, then cast with castView, which names the field
    // in its error if the class does not match. findRequiredView itself fails with the quoted
    // description when the id is missing from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.tv_type_construction, "field 'mTextTypeConstruction' and method 'doSearchConstructionEvent'");
    target.mTextTypeConstruction = finder.castView(view, R.id.tv_type_construction, "field 'mTextTypeConstruction'", TextView.class);
    view2131624232 = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive before the previous click has
    // finished, so a quick double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSearchConstructionEvent();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type_accident, "field 'mTextTypeAccident' and method 'doSearchAccidentEvent'");
    target.mTextTypeAccident = finder.castView(view, R.id.tv_type_accident, "field 'mTextTypeAccident'", TextView.class);
    view2131624233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSearchAccidentEvent();
      }
    });
    // Views without handlers use findRequiredViewAsType, which does the lookup and the type check
    // in one call.
    target.mLayoutEventTypeTab = finder.findRequiredViewAsType(source, R.id.layout_event_type_tab, "field 'mLayoutEventTypeTab'", LinearLayout.class);
    target.mSpinnerEventType = finder.findRequiredViewAsType(source, R.id.spinner_event_type, "field 'mSpinnerEventType'", Spinner.class);
    target.etKeyword = finder.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_time, "field 'btnTime' and method 'toCalendar'");
    target.btnTime = finder.castView(view, R.id.btn_time, "field 'btnTime'", ImageButton.class);
    view2131624236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCalendar();
      }
    });
    target.recyclerSearch = finder.findRequiredViewAsType(source, R.id.recycler_search, "field 'recyclerSearch'", RecyclerView.class);
    target.rlToTime = finder.findRequiredViewAsType(source, R.id.rl_to_time, "field 'rlToTime'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'toBack'");
    target.layoutBack = finder.castView(view, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
    view2131624097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
    // ivClear and ivSearch both call the same onClick and pass the pressed view, so the activity
    // can tell which of the two was tapped.
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view2131624228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view2131624230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, rather than dereferencing the cleared
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextTypeConstruction = null;
    target.mTextTypeAccident = null;
    target.mLayoutEventTypeTab = null;
    target.mSpinnerEventType = null;
    target.etKeyword = null;
    target.btnTime = null;
    target.recyclerSearch = null;
    target.rlToTime = null;
    target.layoutBack = null;
    target.ivClear = null;
    target.ivSearch = null;
    target.view = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity;
    // the stored view is then nulled so the binding holds no views either.
    view2131624232.setOnClickListener(null);
    view2131624232 = null;
    view2131624233.setOnClickListener(null);
    view2131624233 = null;
    view2131624236.setOnClickListener(null);
    view2131624236 = null;
    view2131624097.setOnClickListener(null);
    view2131624097 = null;
    view2131624228.setOnClickListener(null);
    view2131624228 = null;
    view2131624230.setOnClickListener(null);
    view2131624230 = null;

    // Cleared last, so the guard above rejects any later unbind.
    this.target = null;
  }
}
