/*
 * Binds a ReadMettingAudioActivity by returning a new CoursePagerAdapter built from the target,
 * finder and source as the Unbinder.
 */
package com.lanlelia.nvchuang.yc_readmetting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReadMettingAudioActivity_ViewBinder implements ViewBinder<ReadMettingAudioActivity> {
  @Override
  public Unbinder bind(Finder finder, ReadMettingAudioActivity target, Object source) {
    return new CoursePagerAdapter<>(target, finder, source);
  }
}
