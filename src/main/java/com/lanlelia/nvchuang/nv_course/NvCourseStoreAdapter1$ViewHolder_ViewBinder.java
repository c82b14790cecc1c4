/*
 * ButterKnife binder for the course list's row holder: bind returns a new ViewHolderViewBinding
 * built from the target holder, the finder and the source view.
 */
package com.lanlelia.nvchuang.nv_course;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NvCourseStoreAdapter1$ViewHolder_ViewBinder implements ViewBinder<NvCourseStoreAdapter1.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, NvCourseStoreAdapter1.ViewHolder target, Object source) {
    return new ViewHolderViewBinding<>(target, finder, source);
  }
}
