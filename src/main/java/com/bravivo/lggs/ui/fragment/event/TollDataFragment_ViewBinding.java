/*
 * Fills TollDataFragment's four view fields from the inflated layout and sets them back to null on
 * unbind. In both directions the base fields are handled by BaseLazyFragment_ViewBinding.
 */
package com.bravivo.lggs.ui.fragment.event;

import android.widget.TextView;

import butterknife.internal.Finder;

import com.bravivo.lggs.R;
import com.bravivo.lggs.base.BaseLazyFragment_ViewBinding;
import com.bravivo.lggs.view.EmptyLayout;

public class TollDataFragment_ViewBinding<T extends TollDataFragment> extends BaseLazyFragment_ViewBinding<T> {
  public TollDataFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each lookup is required: a missing id or a wrong view type makes binding fail, and the
    // quoted field name appears in that error.
    target.mTextDate = finder.findRequiredViewAsType(source, R.id.text_date, "field 'mTextDate'", TextView.class);
    target.mTextTollCount = finder.findRequiredViewAsType(source, R.id.text_toll_count, "field 'mTextTollCount'", TextView.class);
    target.mTextVehicleFlowCount = finder.findRequiredViewAsType(source, R.id.text_vehicle_flow_count, "field 'mTextVehicleFlowCount'", TextView.class);
    target.mEmptyLayout = finder.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override public void unbind() {
    // The target is kept in a local first, because these fields are cleared only after
    // super.unbind has run.
    T target = this.target;

    super.unbind();

    target.mTextDate = null;
    target.mTextTollCount = null;
    target.mTextVehicleFlowCount = null;
    target.mEmptyLayout = null;
  }
}
