/*
 * ButterKnife view binder for NewMyCourseActivity: bind wraps the target, finder and source in a
 * new NewMyCourseActivity_Binder and returns it as the Unbinder.
 */
package com.lanlelia.nvchuang.lactivity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewMyCourseActivity_ViewBinder implements ViewBinder<NewMyCourseActivity> {
  @Override public Unbinder bind(Finder finder, final NewMyCourseActivity target, Object source) {
    return new NewMyCourseActivity_Binder<>(target, finder, source);
  }
}
