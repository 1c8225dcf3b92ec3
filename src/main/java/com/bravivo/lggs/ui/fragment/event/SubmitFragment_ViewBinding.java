/*
 * Fills SubmitFragment's flContext and textViews from the inflated layout after the base class
 * binds its own views, and clears them on unbind.
 */
package com.bravivo.lggs.ui.fragment.event;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.bravivo.lggs.R;
import com.bravivo.lggs.base.BaseLazyFragment_ViewBinding;

public class SubmitFragment_ViewBinding<T extends SubmitFragment> extends BaseLazyFragment_ViewBinding<T> {
  public SubmitFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Required lookups: binding fails if the layout lacks either id.
    target.flContext = finder.findRequiredViewAsType(source, R.id.fl_context, "field 'flContext'", FrameLayout.class);
    target.textViews = finder.findRequiredViewAsType(source, R.id.text_view, "field 'textViews'", TextView.class);
  }

  @Override
  public void unbind() {
    // Held in a local so this target's fields can still be cleared after the base unbind runs.
    T target = this.target;

    super.unbind();

    target.flContext = null;
    target.textViews = null;
  }
}
