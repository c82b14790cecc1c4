/*
 * ButterKnife calls bind with a ReadMettingVideoActivity and gets back its
 * ReadMettingVideoActivity_ViewBinding, built from the target, finder and source, as the Unbinder.
 */
package com.lanlelia.nvchuang.yc_readmetting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReadMettingVideoActivity_ViewBinder implements ViewBinder<com.lanlelia.nvchuang.yc_readmetting.ReadMettingVideoActivity> {
  @Override
  public Unbinder bind(final Finder finder, final com.lanlelia.nvchuang.yc_readmetting.ReadMettingVideoActivity target, Object source) {
    return new com.lanlelia.nvchuang.yc_readmetting.ReadMettingVideoActivity_ViewBinding<>(target, finder, source);
  }
}
