/*
 * Assigns the three TextView fields of a DeviceListCOAdapter.ViewHolder by view id when
 * constructed, and sets them back to null in unbind.
 */
package com.bravivo.lggs.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;

public class DeviceListCOAdapter$ViewHolder_ViewBinding<T extends DeviceListCOAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public DeviceListCOAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or is not a TextView. The
    // quoted field name only appears in that error message.
    target.tvPile = finder.findRequiredViewAsType(source, R.id.tv_pile, "field 'tvPile'", TextView.class);
    target.tvCoConcentration = finder.findRequiredViewAsType(source, R.id.tv_co_concentration, "field 'tvCoConcentration'", TextView.class);
    target.tvCo2Concentration = finder.findRequiredViewAsType(source, R.id.tv_co2_concentration, "field 'tvCo2Concentration'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so a second call throws and each
    // binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPile = null;
    target.tvCoConcentration = null;
    target.tvCo2Concentration = null;

    this.target = null;
  }
}
