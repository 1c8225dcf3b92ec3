/*
 * Fills and clears the three shared list views of a BaseLazyFragment. The constructor requires
 * each id to be present with the right type; unbind nulls them.
 */
package com.bravivo.lggs.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;
import com.bravivo.lggs.view.EmptyLayout;

/**
 * Binds the list, its refresh layout and the empty layout shared by every BaseLazyFragment
 * layout. Subclass bindings call this constructor first.
 */
public class BaseLazyFragment_ViewBinding<T extends BaseLazyFragment> implements Unbinder {
  protected T target;

  public BaseLazyFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or wrong view type throws here, inside onCreateView, before any setup code
    // reads these fields.
    target.recyclerCommon = finder.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    target.refreshCommon = finder.findRequiredViewAsType(source, R.id.refresh_common, "field 'refreshCommon'", SwipeRefreshLayout.class);
    target.emptyLayout = finder.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, which is why the fragment nulls its Unbinder after calling it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerCommon = null;
    target.refreshCommon = null;
    target.emptyLayout = null;

    this.target = null;
  }
}
