/*
 * Gives ButterKnife the binder for ArticleShareContentActivity. bind passes the target, finder and
 * source to a new ArticleShareContentActivity_ViewBinding and returns it as the Unbinder.
 */
package com.lanlelia.nvchuang.nv_find.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ArticleShareContentActivity_ViewBinder implements ViewBinder<ArticleShareContentActivity> {
  @Override
  public Unbinder bind(Finder finder, ArticleShareContentActivity target, Object source) {
    return new ArticleShareContentActivity_ViewBinding<>(target, finder, source);
  }
}
