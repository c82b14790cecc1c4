/*
 * Gives Butter Knife the view binder for NewNvCourseFragment2: bind builds a
 * NewNvCourseFragment2Unbinder from the target, finder and source, and returns it.
 */
package com.lanlelia.nvchuang.nv_course;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewNvCourseFragment2_ViewBinder implements ViewBinder<NewNvCourseFragment2> {
  @Override
  public Unbinder bind(Finder finder, NewNvCourseFragment2 target, Object source) {
    return new NewNvCourseFragment2Unbinder<>(target, finder, source);
  }
}
