/*
 * Gives Butter Knife the view binder for NewNvCourseFragment1: bind builds a
 * NewNvCourseFragment1Unbinder from the target, finder and source, and returns it.
 */
package com.lanlelia.nvchuang.nv_course;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewNvCourseFragment1_ViewBinder implements ViewBinder<NewNvCourseFragment1> {
  @Override
  public Unbinder bind(Finder finder, NewNvCourseFragment1 target, Object source) {
    return new NewNvCourseFragment1Unbinder<>(target, finder, source);
  }
}
