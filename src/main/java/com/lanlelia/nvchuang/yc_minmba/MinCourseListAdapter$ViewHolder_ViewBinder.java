/*
 * Butter Knife binder factory for the adapter's row holder: bind passes target, finder and source
 * to a new MinCourseListAdapter$ViewHolder_ViewBinding and returns it as the Unbinder.
 */
package com.lanlelia.nvchuang.yc_minmba;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MinCourseListAdapter$ViewHolder_ViewBinder implements ViewBinder<MinCourseListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MinCourseListAdapter.ViewHolder target, Object source) {
    return new MinCourseListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
