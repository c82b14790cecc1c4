/*
 * Builds the ButterKnife unbinder for NvCourseStoreFragment1 by passing the target, finder and
 * source to Fragment1ViewUnbinder.
 */
package com.lanlelia.nvchuang.nv_course;

import butterknife.Unbinder;

public final class NvCourseStoreFragment1_ViewBinder implements butterknife.internal.ViewBinder<NvCourseStoreFragment1> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, NvCourseStoreFragment1 target, Object source) {
    return new Fragment1ViewUnbinder<>(target, finder, source);
  }
}
