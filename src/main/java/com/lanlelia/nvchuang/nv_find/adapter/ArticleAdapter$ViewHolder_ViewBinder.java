package com.lanlelia.nvchuang.nv_find.adapter;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.e;

/**
 * Creates the binding object for an ArticleAdapter$ViewHolder from the given finder and source.
 */
public final class ArticleAdapter$ViewHolder_ViewBinder implements e<ArticleAdapter$ViewHolder> {
    @Override
    public Unbinder a(a_2 finder, ArticleAdapter$ViewHolder target, Object source) {
        return new ArticleAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
