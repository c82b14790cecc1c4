package com.lanlelia.nvchuang.nv_course;

import butterknife.Unbinder;

public final class NewNvCourseAudioActivity2_ViewBinder implements butterknife.a.e<com.lanlelia.nvchuang.nv_course.NewNvCourseAudioActivity2> {
  @Override
  public Unbinder a(butterknife.a.a finder, com.lanlelia.nvchuang.nv_course.NewNvCourseAudioActivity2 target, Object source) {
    // Each call builds a new unbinder holding this target, finder and source.
    return new NvCourseAudioActivity2Unbinder<>(target, finder, source);
  }
}
