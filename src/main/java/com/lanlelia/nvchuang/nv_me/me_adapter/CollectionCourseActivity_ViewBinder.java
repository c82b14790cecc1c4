/*
 * ButterKnife binder: binding a CollectionCourseActivity creates a
 * CollectionCourseActivity_ViewBinding for it, and that object is the returned Unbinder.
 */
package com.lanlelia.nvchuang.nv_me.me_adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectionCourseActivity_ViewBinder implements ViewBinder<CollectionCourseActivity> {
  @Override public Unbinder bind(Finder finder, CollectionCourseActivity target,
      Object source) {
    return new CollectionCourseActivity_ViewBinding<>(target, finder, source);
  }
}
