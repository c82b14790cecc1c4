/*
 * Gives ButterKnife the binder for ArticleShareContentActivity1. bind passes the target, finder
 * and source to a new ArticleShareContentActivity1_ViewBinding and returns it as the Unbinder.
 */
package com.lanlelia.nvchuang.nv_find.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ArticleShareContentActivity1_ViewBinder implements ViewBinder<ArticleShareContentActivity1> {
  @Override
  public Unbinder bind(Finder finder, ArticleShareContentActivity1 target, Object source) {
    return new ArticleShareContentActivity1_ViewBinding<>(target, finder, source);
  }
}
