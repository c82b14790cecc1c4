/*
 * Lets ButterKnife bind NvCourseAudioActivity by returning a NvCourseAudioActivity_ViewBinding
 * built from the target, finder and source.
 */
package com.lanlelia.nvchuang.nv_course;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NvCourseAudioActivity_ViewBinder implements ViewBinder<NvCourseAudioActivity> {
  @Override
  public Unbinder bind(Finder finder, NvCourseAudioActivity target, Object source) {
    return new NvCourseAudioActivity_ViewBinding<>(target, finder, source);
  }
}
