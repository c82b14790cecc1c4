/*
 * Hooks ButterKnife's view binding for the course info fragment by returning a
 * CourseInfoFragmentUnbinder over the target, finder and source.
 */
package com.lanlelia.nvchuang.nv_course;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NvCourseInfoFragment_ViewBinder implements ViewBinder<NvCourseInfoFragment> {
  @Override
  public Unbinder bind(Finder finder, NvCourseInfoFragment target,
      Object source) {
    return new CourseInfoFragmentUnbinder<>(target, finder, source);
  }
}
