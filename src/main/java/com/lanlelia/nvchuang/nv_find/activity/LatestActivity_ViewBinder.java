/*
 * Gives ButterKnife the binder for LatestActivity. bind builds a LatestActivity_ViewBinding from
 * the target, finder and source and returns it as the Unbinder.
 */
package com.lanlelia.nvchuang.nv_find.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LatestActivity_ViewBinder implements ViewBinder<LatestActivity> {
  @Override
  public Unbinder bind(Finder finder, LatestActivity target, Object source) {
    return new LatestActivity_ViewBinding<>(target, finder, source);
  }
}
