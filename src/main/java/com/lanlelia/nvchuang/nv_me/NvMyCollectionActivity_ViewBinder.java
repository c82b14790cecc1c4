/*
 * Implements ButterKnife's ViewBinder for NvMyCollectionActivity by returning a new
 * NvMyCollectionActivityUnbinder built from the target, finder and source.
 */
package com.lanlelia.nvchuang.nv_me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NvMyCollectionActivity_ViewBinder implements ViewBinder<NvMyCollectionActivity> {
  @Override
  public Unbinder bind(Finder finder, final NvMyCollectionActivity target, Object source) {
    return new NvMyCollectionActivityUnbinder<>(target, finder, source);
  }
}
