/*
 * Adds the point picker's own views and its two clicks on top of the base map binding, which the
 * constructor calls first. Both back and confirm go to target.onClick, which switches on the view
 * id. unbind releases the base first, then the fields and listeners kept here.
 */
package com.bravivo.lggs.ui.activity.event;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;
import com.bravivo.lggs.base.BaseMapActivity_ViewBinding;

/**
 * Binds the point picker's title, point text, address field and its back and confirm clicks;
 * the map view is bound by the base binding first.
 */
public class MapChoosePointActivity_ViewBinding<T extends MapChoosePointActivity> extends BaseMapActivity_ViewBinding<T> {
  /**
   * Back and submit are bound only for clicks, with no activity field, so these references are the
   * only way unbind can reach them.
   */
  private View llBackView;
  private View layoutSubmitView;

  public MapChoosePointActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // Required lookups: a layout missing any of these ids fails at bind time.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPoint = finder.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.etAddress = finder.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    // The description names only the method because no field receives this view.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    // A debounced listener, so a fast double tap on back or confirm is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_submit, "method 'onClick'");
    layoutSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy of the target is taken before the base unbind runs; the field clearing below
    // uses it.
    T target = this.target;

    // The base binding is unbound first, then this class clears its own fields and listeners.
    super.unbind();

    target.tvTitle = null;
    target.tvPoint = null;
    target.etAddress = null;

    // Each listener is removed before its reference is dropped, so the view does not keep the
    // activity reachable through the handler.
    llBackView.setOnClickListener(null);
    llBackView = null;
    layoutSubmitView.setOnClickListener(null);
    layoutSubmitView = null;
  }
}
