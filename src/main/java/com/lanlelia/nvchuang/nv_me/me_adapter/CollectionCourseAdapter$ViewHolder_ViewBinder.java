/*
 * ButterKnife binder for the adapter's ViewHolder: binding creates a
 * CollectionCourseAdapter$ViewHolder_ViewBinding for the holder, and that object is the returned
 * Unbinder.
 */
package com.lanlelia.nvchuang.nv_me.me_adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectionCourseAdapter$ViewHolder_ViewBinder implements ViewBinder<CollectionCourseAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder,
      CollectionCourseAdapter.ViewHolder target, Object source) {
    return new CollectionCourseAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
