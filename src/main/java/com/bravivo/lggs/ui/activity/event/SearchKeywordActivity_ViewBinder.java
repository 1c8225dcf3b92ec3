/*
 * Binds a SearchKeywordActivity by returning a new SearchKeywordActivity_ViewBinding built from
 * the target, finder and source.
 */
package com.bravivo.lggs.ui.activity.event;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchKeywordActivity_ViewBinder implements ViewBinder<SearchKeywordActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchKeywordActivity target, Object source) {
    return new SearchKeywordActivity_ViewBinding<>(target, finder, source);
  }
}
