/*
 * Returns a NewReadCourseTypeActivity unbinder built from the target, the finder and the source,
 * letting ButterKnife bind and later release the activity's views.
 */
package com.lanlelia.nvchuang.lactivity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewReadCourseTypeActivity_ViewBinder implements ViewBinder<NewReadCourseTypeActivity> {
    @Override
    public Unbinder bind(Finder finder, NewReadCourseTypeActivity target, Object source) {
        return new NewReadCourseTypeActivityUnbinder<>(target, finder, source);
    }
}
