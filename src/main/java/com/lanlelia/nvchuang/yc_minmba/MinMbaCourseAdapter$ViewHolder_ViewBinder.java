/*
 * Links MinMbaCourseAdapter.ViewHolder to Butter Knife by returning a ViewHolderUnbinder built
 * from the target, finder and source.
 */
package com.lanlelia.nvchuang.yc_minmba;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MinMbaCourseAdapter$ViewHolder_ViewBinder implements ViewBinder<MinMbaCourseAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MinMbaCourseAdapter.ViewHolder target, Object source) {
    return new ViewHolderUnbinder<>(target, finder, source);
  }
}
