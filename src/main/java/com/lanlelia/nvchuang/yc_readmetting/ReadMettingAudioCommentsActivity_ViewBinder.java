/*
 * ButterKnife calls bind with a ReadMettingAudioCommentsActivity and gets back its
 * ReadMettingAudioCommentsActivity_ViewBinding, built from the target, finder and source, as the
 * Unbinder.
 */
package com.lanlelia.nvchuang.yc_readmetting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReadMettingAudioCommentsActivity_ViewBinder implements ViewBinder<com.lanlelia.nvchuang.yc_readmetting.ReadMettingAudioCommentsActivity> {
  @Override
  public Unbinder bind(final Finder finder, final com.lanlelia.nvchuang.yc_readmetting.ReadMettingAudioCommentsActivity target, Object source) {
    return new com.lanlelia.nvchuang.yc_readmetting.ReadMettingAudioCommentsActivity_ViewBinding<>(target, finder, source);
  }
}
