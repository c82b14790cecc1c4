/*
 * Returns a RegisterActivity unbinder built from the target, the finder and the source, so
 * ButterKnife can bind and later release the screen's views.
 */
package com.lanlelia.nvchuang.lactivity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterActivity_ViewBinder implements ViewBinder<RegisterActivity> {
    @Override
    public Unbinder bind(Finder finder, RegisterActivity target, Object source) {
        return new RegisterActivityUnbinder<>(target, finder, source);
    }
}
