/*
 * Lets ButterKnife bind LatestDetailActivity by passing target, finder and source to a new
 * LatestDetailActivity_ViewBinding, returned as the Unbinder.
 */
package com.lanlelia.nvchuang.nv_find.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LatestDetailActivity_ViewBinder implements ViewBinder<LatestDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, LatestDetailActivity target, Object source) {
    return new LatestDetailActivity_ViewBinding<>(target, finder, source);
  }
}
