/*
 * Binds NewNvCourseVideoActivity by returning a LegacyActivityUnbinder built from the target, the
 * finder and the source.
 */
package com.lanlelia.nvchuang.nv_course;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewNvCourseVideoActivity_ViewBinder implements ViewBinder<NewNvCourseVideoActivity> {
  @Override
  public Unbinder bind(Finder finder, NewNvCourseVideoActivity target, Object source) {
    return new LegacyActivityUnbinder<>(target, finder, source);
  }
}
