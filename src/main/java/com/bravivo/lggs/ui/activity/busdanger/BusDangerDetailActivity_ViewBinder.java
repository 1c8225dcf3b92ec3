/*
 * Creates the BusDangerDetailActivity_ViewBinding that injects the activity's views and click
 * handlers from the given source.
 */
package com.bravivo.lggs.ui.activity.busdanger;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BusDangerDetailActivity_ViewBinder implements ViewBinder<BusDangerDetailActivity> {

    @Override
    public Unbinder bind(final Finder finder, final BusDangerDetailActivity target, Object source) {
        return new BusDangerDetailActivity_ViewBinding<>(target, finder, source);
    }

}
