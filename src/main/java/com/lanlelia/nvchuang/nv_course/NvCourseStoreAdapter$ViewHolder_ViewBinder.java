/*
 * Hooks ButterKnife's view binding for a store row holder by returning a ViewHolderUnbinder for
 * the holder, finder and source view.
 */
package com.lanlelia.nvchuang.nv_course;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NvCourseStoreAdapter$ViewHolder_ViewBinder
    implements ViewBinder<NvCourseStoreAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, NvCourseStoreAdapter.ViewHolder target,
      Object source) {
    return new ViewHolderUnbinder<>(target, finder, source);
  }
}
