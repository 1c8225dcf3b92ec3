/*
 * Fills TollEventFragment's list container and text view from the layout, and nulls them on unbind
 * after the base class has handled its own fields.
 */
package com.bravivo.lggs.ui.fragment.event;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.bravivo.lggs.R;
import com.bravivo.lggs.base.BaseLazyFragment_ViewBinding;

public class TollEventFragment_ViewBinding<T extends TollEventFragment> extends BaseLazyFragment_ViewBinding<T> {
  public TollEventFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // A missing id or a wrong view type makes binding fail, and the quoted field name is reported.
    target.flContext = finder.findRequiredViewAsType(source, R.id.fl_context, "field 'flContext'", FrameLayout.class);
    target.textViews = finder.findRequiredViewAsType(source, R.id.text_view, "field 'textViews'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    target.flContext = null;
    target.textViews = null;
  }
}
