package com.lanlelia.nvchuang.nv_course;

import butterknife.Unbinder;

public final class NvCourseStoreFragment_ViewBinder implements butterknife.a.e<NvCourseStoreFragment> {
  @Override
  public Unbinder a(butterknife.a.a_2 finder, NvCourseStoreFragment target, Object source) {
    // Returns a new FragmentViewUnbinder built from the target, finder and source.
    return new FragmentViewUnbinder<>(target, finder, source);
  }
}
