/*
 * Butter Knife binder factory for MinCourseInfoFragment: bind passes target, finder and source to
 * a new MinCourseInfoFragment_ViewBinding and returns it as the Unbinder.
 */
package com.lanlelia.nvchuang.yc_minmba;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MinCourseInfoFragment_ViewBinder implements ViewBinder<MinCourseInfoFragment> {
  @Override
  public Unbinder bind(Finder finder, MinCourseInfoFragment target, Object source) {
    return new MinCourseInfoFragment_ViewBinding<>(target, finder, source);
  }
}
