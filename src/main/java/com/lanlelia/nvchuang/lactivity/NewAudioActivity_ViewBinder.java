/*
 * ButterKnife view binder for NewAudioActivity: bind returns a new NewAudioActivity_Binder, built
 * from the target, finder and source, as the Unbinder.
 */
package com.lanlelia.nvchuang.lactivity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewAudioActivity_ViewBinder implements ViewBinder<NewAudioActivity> {
  @Override public Unbinder bind(Finder finder, final NewAudioActivity target, Object source) {
    return new NewAudioActivity_Binder<>(target, finder, source);
  }
}
