/*
 * Returns a MinCourseVideoActivity_ViewBinding built from the target activity, finder and source
 * when ButterKnife binds this activity's views.
 */
package com.lanlelia.nvchuang.yc_minmba;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MinCourseVideoActivity_ViewBinder implements ViewBinder<MinCourseVideoActivity> {
  @Override
  public Unbinder bind(final Finder finder, final MinCourseVideoActivity target, Object source) {
    return new MinCourseVideoActivity_ViewBinding<>(target, finder, source);
  }
}
