/*
 * Click handler that calls finish() on CollectionCourseActivity, closing that screen with no
 * result set.
 */
package com.lanlelia.nvchuang.nv_me;

import android.view.View;

class CollectionBackClickListener implements View.OnClickListener {
    private final CollectionCourseActivity activity;

    CollectionBackClickListener(CollectionCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
