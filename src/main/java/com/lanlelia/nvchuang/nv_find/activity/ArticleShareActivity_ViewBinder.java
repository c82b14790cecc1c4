/*
 * Gives ButterKnife the binder for ArticleShareActivity. bind builds an
 * ArticleShareActivity_ViewBinding from the target, finder and source and returns it as the
 * Unbinder.
 */
package com.lanlelia.nvchuang.nv_find.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ArticleShareActivity_ViewBinder implements ViewBinder<ArticleShareActivity> {
  @Override
  public Unbinder bind(Finder finder, ArticleShareActivity target, Object source) {
    return new ArticleShareActivity_ViewBinding<>(target, finder, source);
  }
}
