/*
 * Binds NewNvCourseVideoActivity1 by returning an ActivityUnbinder built from the target, the
 * finder and the source.
 */
package com.lanlelia.nvchuang.nv_course;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewNvCourseVideoActivity1_ViewBinder implements ViewBinder<NewNvCourseVideoActivity1> {
  @Override
  public Unbinder bind(Finder finder, NewNvCourseVideoActivity1 target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }
}
