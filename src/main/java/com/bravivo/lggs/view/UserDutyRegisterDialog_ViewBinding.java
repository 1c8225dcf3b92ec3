/*
 * Each view is looked up in `source` through the `Finder`, cast to the type of its field on the
 * target, and stored there. The OK button, both check boxes and the cancel button are also kept in
 * this object's own fields, so that `unbind` can reach them after the target's fields have been
 * cleared. Binding happens once, in the constructor. `unbind` may then be called exactly once: it
 * nulls the target's fields, detaches the four listeners and finally drops the target.
 */
package com.bravivo.lggs.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;

/**
 * Binds the duty dialog's station spinner, duty name text, the two duty check boxes and the OK /
 * cancel buttons; the four clickable views share the dialog's debounced onClick.
 */
public class UserDutyRegisterDialog_ViewBinding<T extends UserDutyRegisterDialog> implements Unbinder {
  protected T target;

  private View btOKView;
  private View rbStartWorkView;
  private View rbOffWorkView;
  private View btCancelView;

  public UserDutyRegisterDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A view that is absent from the layout makes the finder throw. The quoted description names
    // the field in that error message.
    target.spinner = finder.findRequiredViewAsType(source, R.id.actv_road_type, "field 'spinner'", Spinner.class);
    view = finder.findRequiredView(source, R.id.bt_OK, "field 'btOK' and method 'onClick'");
    target.btOK = finder.castView(view, R.id.bt_OK, "field 'btOK'", Button.class);
    // The raw view is kept, not the Button field, because `unbind` nulls the target's field before
    // it removes the listener.
    btOKView = view;
    // ButterKnife's debouncing listener shares one enabled flag across all such listeners. After a
    // click here, no other bound click is taken until a main-looper pass re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etClassEtc = finder.findRequiredViewAsType(source, R.id.et_class_etc, "field 'etClassEtc'", TextView.class);
    // The check boxes are wired to the same `onClick` as the buttons, so `onClick` has to tell the
    // four views apart by the view it receives.
    view = finder.findRequiredView(source, R.id.rb_start_work, "field 'rbStartWork' and method 'onClick'");
    target.rbStartWork = finder.castView(view, R.id.rb_start_work, "field 'rbStartWork'", CheckBox.class);
    rbStartWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_off_work, "field 'rbOffWork' and method 'onClick'");
    target.rbOffWork = finder.castView(view, R.id.rb_off_work, "field 'rbOffWork'", CheckBox.class);
    rbOffWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel button has no field on the target, only the click binding. That is why `unbind`
    // clears no target field for it but still removes its listener.
    view = finder.findRequiredView(source, R.id.bt_cancel, "method 'onClick'");
    btCancelView = view;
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
    // A second `unbind`, or an `unbind` after a failed construction, finds `target` null and
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spinner = null;
    target.btOK = null;
    target.etClassEtc = null;
    target.rbStartWork = null;
    target.rbOffWork = null;

    // Removing the listeners matters because each anonymous listener holds the target. Until they
    // are removed, a view that outlives the dialog would still keep the dialog reachable.
    btOKView.setOnClickListener(null);
    btOKView = null;
    rbStartWorkView.setOnClickListener(null);
    rbStartWorkView = null;
    rbOffWorkView.setOnClickListener(null);
    rbOffWorkView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;

    // Clearing `target` last is what makes a repeated `unbind` throw instead of touching views
    // that are already null.
    this.target = null;
  }
}
