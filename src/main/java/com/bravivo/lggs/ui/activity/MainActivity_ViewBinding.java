/*
 * Binds MainActivity's six view fields to layout views by id in its constructor and clears them
 * all on unbind. findRequiredViewAsType throws when a view is missing or of the wrong type, and
 * names the field in its message.
 */
package com.bravivo.lggs.ui.activity;

import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.fragmentContainer = finder.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.group = finder.findRequiredViewAsType(source, R.id.group_tab, "field 'group'", RadioGroup.class);
    target.tabWatch = finder.findRequiredViewAsType(source, R.id.rb_watch, "field 'tabWatch'", RadioButton.class);
    target.tabTwoOne = finder.findRequiredViewAsType(source, R.id.rb_two_one, "field 'tabTwoOne'", RadioButton.class);
    target.tabCar = finder.findRequiredViewAsType(source, R.id.rb_car, "field 'tabCar'", RadioButton.class);
    target.tabEvent = finder.findRequiredViewAsType(source, R.id.rb_event, "field 'tabEvent'", RadioButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentContainer = null;
    target.group = null;
    target.tabWatch = null;
    target.tabTwoOne = null;
    target.tabCar = null;
    target.tabEvent = null;

    // Clearing the target reference marks this binding as cleared for the check above.
    this.target = null;
  }
}
