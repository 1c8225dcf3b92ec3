/*
 * Connects the activity's views after the base binding runs: it assigns tvTitle and btPlay and
 * attaches debounced click listeners that call onPlayClick and onBackClick. It keeps the two
 * clicked views so unbind can detach their listeners. It also clears the injected fields, so the
 * activity stops referencing them after unbinding.
 */
package com.bravivo.lggs.ui.activity.busdanger;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;
import com.bravivo.lggs.base.BaseMapActivity_ViewBinding;

public class HistoryTrackActivity_ViewBinding<T extends HistoryTrackActivity> extends BaseMapActivity_ViewBinding<T> {
  private View playView;
  private View backView;

  public HistoryTrackActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // bt_play is both injected into btPlay and given a click handler, so one lookup serves both
    // and is kept as playView.
    view = finder.findRequiredView(source, R.id.bt_play, "field 'btPlay' and method 'onPlayClick'");
    target.btPlay = finder.castView(view, R.id.bt_play, "field 'btPlay'", ImageButton.class);
    playView = view;
    // DebouncingOnClickListener routes taps to onPlayClick, which also guards against a replay
    // already running.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayClick();
      }
    });
    // ll_back only gets a click handler; no field is injected for it.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind, so the fields can still be cleared afterwards.
    T target = this.target;

    super.unbind();

    target.tvTitle = null;
    target.btPlay = null;

    // Listeners are removed before the stored views are dropped, so the views stop calling back
    // into the activity.
    playView.setOnClickListener(null);
    playView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
