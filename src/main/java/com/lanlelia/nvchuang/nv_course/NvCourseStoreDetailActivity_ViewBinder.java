/*
 * ButterKnife's ViewBinder for NvCourseStoreDetailActivity: bind hands the target, finder and
 * source to a new ActivityUnbinder2 and returns it as the caller's Unbinder.
 */
package com.lanlelia.nvchuang.nv_course;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NvCourseStoreDetailActivity_ViewBinder implements ViewBinder<NvCourseStoreDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, NvCourseStoreDetailActivity target, Object source) {
    return new ActivityUnbinder2<>(target, finder, source);
  }
}
