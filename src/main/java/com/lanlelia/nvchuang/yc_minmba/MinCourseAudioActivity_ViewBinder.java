/*
 * Butter Knife binder factory for MinCourseAudioActivity: bind passes target, finder and source to
 * a new MinCourseAudioActivity_ViewBinding and returns it as the Unbinder.
 */
package com.lanlelia.nvchuang.yc_minmba;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MinCourseAudioActivity_ViewBinder implements ViewBinder<MinCourseAudioActivity> {
  @Override
  public Unbinder bind(Finder finder, MinCourseAudioActivity target, Object source) {
    return new MinCourseAudioActivity_ViewBinding<>(target, finder, source);
  }
}
