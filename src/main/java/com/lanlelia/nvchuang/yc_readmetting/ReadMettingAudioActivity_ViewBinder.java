package com.lanlelia.nvchuang.yc_readmetting;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.e;

public final class ReadMettingAudioActivity_ViewBinder implements e<ReadMettingAudioActivity> {
  @Override
  public Unbinder a(a_2 finder, ReadMettingAudioActivity target, Object source) {
    return new CoursePagerAdapter<>(target, finder, source);
  }
}
