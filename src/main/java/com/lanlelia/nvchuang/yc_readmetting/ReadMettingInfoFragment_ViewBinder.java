/*
 * ButterKnife calls bind with a ReadMettingInfoFragment and gets back its
 * ReadMettingInfoFragment_ViewBinding, built from the target, finder and source, as the Unbinder.
 */
package com.lanlelia.nvchuang.yc_readmetting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReadMettingInfoFragment_ViewBinder implements ViewBinder<com.lanlelia.nvchuang.yc_readmetting.ReadMettingInfoFragment> {
  @Override
  public Unbinder bind(final Finder finder, final com.lanlelia.nvchuang.yc_readmetting.ReadMettingInfoFragment target, Object source) {
    return new com.lanlelia.nvchuang.yc_readmetting.ReadMettingInfoFragment_ViewBinding<>(target, finder, source);
  }
}
