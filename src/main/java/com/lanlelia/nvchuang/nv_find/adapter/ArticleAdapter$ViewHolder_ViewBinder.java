package com.lanlelia.nvchuang.nv_find.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding object for an ArticleAdapter.ViewHolder from the given finder and source.
 */
public final class ArticleAdapter$ViewHolder_ViewBinder implements ViewBinder<ArticleAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, ArticleAdapter.ViewHolder target, Object source) {
        return new ArticleAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
