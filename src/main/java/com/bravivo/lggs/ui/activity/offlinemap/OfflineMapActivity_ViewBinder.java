/*
 * Builds an OfflineMapActivity_ViewBinding for the given target and source; the binding does all
 * the view lookups, and the Unbinder it returns releases them.
 */
package com.bravivo.lggs.ui.activity.offlinemap;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Builds the binding for the offline-map screen; the returned Unbinder releases it.
 */
public final class OfflineMapActivity_ViewBinder implements ViewBinder<OfflineMapActivity> {

    @Override
    public Unbinder bind(Finder finder, OfflineMapActivity target, Object source) {
        return new OfflineMapActivity_ViewBinding<>(target, finder, source);
    }
}
