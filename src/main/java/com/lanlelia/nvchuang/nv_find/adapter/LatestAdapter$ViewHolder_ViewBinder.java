package com.lanlelia.nvchuang.nv_find.adapter;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.e;

/**
 * Creates the binding object for a LatestAdapter$ViewHolder from the given finder and source.
 */
public final class LatestAdapter$ViewHolder_ViewBinder implements e<LatestAdapter$ViewHolder> {
    @Override
    public Unbinder a(a_2 finder, LatestAdapter$ViewHolder target, Object source) {
        return new LatestAdapter$ViewHolder_ViewBinding<>(target,finder, source);
    }

}
