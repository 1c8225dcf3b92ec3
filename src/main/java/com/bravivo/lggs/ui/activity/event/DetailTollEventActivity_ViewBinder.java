/*
 * Supplies ButterKnife's ViewBinder for DetailTollEventActivity. Each bind call returns a new
 * DetailTollEventActivity_ViewBinding, whose unbind reverses that binding.
 */
package com.bravivo.lggs.ui.activity.event;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailTollEventActivity_ViewBinder implements ViewBinder<DetailTollEventActivity> {
    @Override
    public Unbinder bind(Finder finder, DetailTollEventActivity target, Object source) {
        return new DetailTollEventActivity_ViewBinding<>(target, finder, source);
    }
}
