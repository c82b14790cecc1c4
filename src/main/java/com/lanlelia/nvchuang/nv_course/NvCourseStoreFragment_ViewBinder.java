/*
 * Builds the ButterKnife unbinder for NvCourseStoreFragment by passing the target, finder and
 * source to FragmentViewUnbinder.
 */
package com.lanlelia.nvchuang.nv_course;

import butterknife.Unbinder;

public final class NvCourseStoreFragment_ViewBinder implements butterknife.internal.ViewBinder<NvCourseStoreFragment> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, NvCourseStoreFragment target, Object source) {
    return new FragmentViewUnbinder<>(target, finder, source);
  }
}
