/*
 * Implements ButterKnife's ViewBinder for NvDynamicFragment by returning a new FragmentUnbinder
 * built from the target, finder and source.
 */
package com.lanlelia.nvchuang.nv_dynamic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NvDynamicFragment_ViewBinder implements ViewBinder<NvDynamicFragment> {
  @Override
  public Unbinder bind(Finder finder, NvDynamicFragment target, Object source) {
    return new FragmentUnbinder<>(target, finder, source);
  }
}
