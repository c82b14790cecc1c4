/*
 * Implements ButterKnife's ViewBinder for NvDynamicDetailActivity by returning a new
 * ActivityUnbinder built from the target, finder and source.
 */
package com.lanlelia.nvchuang.nv_dynamic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NvDynamicDetailActivity_ViewBinder implements ViewBinder<NvDynamicDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, NvDynamicDetailActivity target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }
}
