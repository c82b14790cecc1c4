/*
 * Gives Butter Knife the view binder for NewNvCourseAudioActivity1: bind builds a
 * NewNvCourseAudioActivity1Unbinder from the target, finder and source, and returns it.
 */
package com.lanlelia.nvchuang.nv_course;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewNvCourseAudioActivity1_ViewBinder implements ViewBinder<NewNvCourseAudioActivity1> {
  @Override
  public Unbinder bind(Finder finder, NewNvCourseAudioActivity1 target, Object source) {
    return new NewNvCourseAudioActivity1Unbinder<>(target, finder, source);
  }
}
