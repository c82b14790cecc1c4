/*
 * Binds the activity's views by returning a NewNvCourseTxtActivity_ViewBinding built from the
 * target, finder and source; that binding is also the Unbinder.
 */
package com.lanlelia.nvchuang.nv_course;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewNvCourseTxtActivity_ViewBinder implements ViewBinder<NewNvCourseTxtActivity> {
  @Override
  public Unbinder bind(Finder finder, NewNvCourseTxtActivity target, Object source) {
    return new NewNvCourseTxtActivity_ViewBinding<>(target, finder, source);
  }
}
