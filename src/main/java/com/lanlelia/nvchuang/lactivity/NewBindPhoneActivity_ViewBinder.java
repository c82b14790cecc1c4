/*
 * Hands back an unbinder for NewBindPhoneActivity built from the target, the finder and the source
 * it is given, so ButterKnife can bind and later release its views.
 */
package com.lanlelia.nvchuang.lactivity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewBindPhoneActivity_ViewBinder implements ViewBinder<NewBindPhoneActivity> {
    @Override
    public Unbinder bind(Finder finder, NewBindPhoneActivity target, Object source) {
        return new NewBindPhoneActivityUnbinder<>(target, finder, source);
    }
}
