/*
 * Butter Knife binder for NewNvCourseAudioActivity2: bind passes the target, finder and source to
 * NvCourseAudioActivity2Unbinder and returns it as the Unbinder.
 */
package com.lanlelia.nvchuang.nv_course;

import butterknife.Unbinder;

public final class NewNvCourseAudioActivity2_ViewBinder implements butterknife.internal.ViewBinder<com.lanlelia.nvchuang.nv_course.NewNvCourseAudioActivity2> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, com.lanlelia.nvchuang.nv_course.NewNvCourseAudioActivity2 target, Object source) {
    return new NvCourseAudioActivity2Unbinder<>(target, finder, source);
  }
}
