/*
 * Binds the five view fields of a TwoOneHistoryAdapter.ViewHolder to views in its row layout and
 * clears them again on unbind. All fields are set in the constructor, and unbind may run only once
 * per binding.
 */
package com.bravivo.lggs.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;

public class TwoOneHistoryAdapter$ViewHolder_ViewBinding<T extends TwoOneHistoryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public TwoOneHistoryAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if source has no view with this id or the view has another
    // type. The quoted field name is used in that error message.
    target.ivHisrc = finder.findRequiredViewAsType(source, R.id.iv_hisrc, "field 'ivHisrc'", ImageView.class);
    target.tvCarNumber = finder.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvStartTime = finder.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    target.tvLeaveTime = finder.findRequiredViewAsType(source, R.id.tv_leaveTime, "field 'tvLeaveTime'", TextView.class);
    target.tvCarType = finder.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHisrc = null;
    target.tvCarNumber = null;
    target.tvStartTime = null;
    target.tvLeaveTime = null;
    target.tvCarType = null;

    // Dropping the reference marks this binding as spent and releases the holder.
    this.target = null;
  }
}
