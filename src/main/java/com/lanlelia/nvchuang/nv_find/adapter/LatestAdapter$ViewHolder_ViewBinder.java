package com.lanlelia.nvchuang.nv_find.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding object for a LatestAdapter.ViewHolder from the given finder and source.
 */
public final class LatestAdapter$ViewHolder_ViewBinder implements ViewBinder<LatestAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, LatestAdapter.ViewHolder target, Object source) {
        return new LatestAdapter$ViewHolder_ViewBinding<>(target,finder, source);
    }

}
