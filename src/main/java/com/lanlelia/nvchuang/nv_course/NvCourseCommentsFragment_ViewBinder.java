/*
 * Hooks ButterKnife's view binding for the comments fragment by returning a
 * CommentsFragmentUnbinder built from the target, finder and source.
 */
package com.lanlelia.nvchuang.nv_course;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NvCourseCommentsFragment_ViewBinder implements ViewBinder<NvCourseCommentsFragment> {
  @Override
  public Unbinder bind(Finder finder, NvCourseCommentsFragment target,
      Object source) {
    return new CommentsFragmentUnbinder<>(target, finder, source);
  }
}
