/*
 * Builds the ButterKnife unbinder for NvCourseStoreFragmentNew by passing the target, finder and
 * source to FragmentNewViewUnbinder.
 */
package com.lanlelia.nvchuang.nv_course;

import butterknife.Unbinder;

public final class NvCourseStoreFragmentNew_ViewBinder implements butterknife.internal.ViewBinder<NvCourseStoreFragmentNew> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, NvCourseStoreFragmentNew target, Object source) {
    return new FragmentNewViewUnbinder<>(target, finder, source);
  }
}
