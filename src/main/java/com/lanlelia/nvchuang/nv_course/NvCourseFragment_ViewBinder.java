/*
 * Hooks ButterKnife's view binding for the course tab fragment by returning a
 * CourseFragmentUnbinder for the target, finder and source.
 */
package com.lanlelia.nvchuang.nv_course;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NvCourseFragment_ViewBinder implements ViewBinder<NvCourseFragment> {
  @Override
  public Unbinder bind(Finder finder, NvCourseFragment target, Object source) {
    return new CourseFragmentUnbinder<>(target, finder, source);
  }
}
