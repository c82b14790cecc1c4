/*
 * Hides MBASchoolActivity's letter overlay whenever its list leaves the idle state, by touch or by
 * fling. Returning to idle leaves the overlay as it is, and per-item scroll updates are ignored.
 */
package com.lanlelia.nvchuang.me;

import android.view.View;
import android.widget.AbsListView;

/** Hides the school list's letter overlay once the list scrolls. */
class ScrollListener implements AbsListView.OnScrollListener {
    private final MBASchoolActivity activity;

    ScrollListener(MBASchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE) {
            activity.overlayLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
