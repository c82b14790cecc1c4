/*
 * Returns a new CollectionCourseActivity_Unbinder built from the target, finder and source each
 * time ButterKnife binds this activity.
 */
package com.lanlelia.nvchuang.nv_me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectionCourseActivity_ViewBinder implements ViewBinder<CollectionCourseActivity> {
  @Override
  public Unbinder bind(Finder finder, CollectionCourseActivity target, Object source) {
    return new CollectionCourseActivity_Unbinder<>(target, finder, source);
  }
}
