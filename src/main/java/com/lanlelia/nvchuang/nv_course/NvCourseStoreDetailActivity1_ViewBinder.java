/*
 * ButterKnife's ViewBinder for NvCourseStoreDetailActivity1: bind hands the target, finder and
 * source to a new Activity1Unbinder and returns it as the caller's Unbinder.
 */
package com.lanlelia.nvchuang.nv_course;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NvCourseStoreDetailActivity1_ViewBinder implements ViewBinder<NvCourseStoreDetailActivity1> {
  @Override
  public Unbinder bind(Finder finder, NvCourseStoreDetailActivity1 target, Object source) {
    return new Activity1Unbinder<>(target, finder, source);
  }
}
