/*
 * Gives Butter Knife the view binder for NewNvCourseFragment: bind builds a
 * NewNvCourseFragmentUnbinder from the target, finder and source, and returns it.
 */
package com.lanlelia.nvchuang.nv_course;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewNvCourseFragment_ViewBinder implements ViewBinder<NewNvCourseFragment> {
  @Override
  public Unbinder bind(Finder finder, NewNvCourseFragment target, Object source) {
    return new NewNvCourseFragmentUnbinder<>(target, finder, source);
  }
}
