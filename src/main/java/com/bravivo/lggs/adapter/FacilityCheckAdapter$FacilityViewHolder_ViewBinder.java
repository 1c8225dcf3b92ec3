/*
 * Creates the binding object that fills a facility row holder's view fields, passing it the
 * holder, the view-lookup helper and the source to search.
 */
package com.bravivo.lggs.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FacilityCheckAdapter$FacilityViewHolder_ViewBinder
        implements ViewBinder<FacilityCheckAdapter.FacilityViewHolder> {
    @Override
    public Unbinder bind(Finder finder, FacilityCheckAdapter.FacilityViewHolder target, Object source) {
        return new com.bravivo.lggs.adapter.FacilityCheckAdapter$FacilityViewHolder_ViewBinding<>(target, finder, source);
    }
}
