/*
 * Binds StationTollDataDetailActivity's six annotated fields to views from the source. It routes
 * two clicks, on the back layout and on the drop-down arrow, to doBack and doShowSpi. The activity
 * has no fields for those two clicked views, so they are kept here for unbind. unbind clears the
 * fields and listeners and throws if called twice.
 */
package com.bravivo.lggs.ui.activity.event;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;
import com.bravivo.lggs.view.EmptyLayout;

public class StationTollDataDetailActivity_ViewBinding<T extends StationTollDataDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Views kept only so unbind can remove their listeners; the activity holds no field for them.
   */
  private View view2131624139;

  private View view2131624239;

  public StationTollDataDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextTollCount = finder.findRequiredViewAsType(source, R.id.text_toll_count, "field 'mTextTollCount'", TextView.class);
    target.mTextVehicleFlowCount = finder.findRequiredViewAsType(source, R.id.text_vehicle_flow_count, "field 'mTextVehicleFlowCount'", TextView.class);
    target.mSpiDate = finder.findRequiredViewAsType(source, R.id.spi_date, "field 'mSpiDate'", Spinner.class);
    target.mEmptyLayout = finder.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    View view;
    // Described as a method-only binding, so no cast is needed; the lookup fails with this
    // description if the id is absent.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'doBack'");
    view2131624139 = view;
    // Debounced, so a rapid double tap on the back layout reaches doBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBack();
      }
    });
    view = finder.findRequiredView(source, R.id.img_down, "method 'doShowSpi'");
    view2131624239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doShowSpi();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mTextTollCount = null;
    target.mTextVehicleFlowCount = null;
    target.mSpiDate = null;
    target.mEmptyLayout = null;

    view2131624139.setOnClickListener(null);
    view2131624139 = null;
    view2131624239.setOnClickListener(null);
    view2131624239 = null;

    // Nulling target last makes any further unbind hit the guard above.
    this.target = null;
  }
}
