/*
 * Turns a long press on a row of the recent list into the fragment's delete confirmation for that
 * position.
 */
package com.lanlelia.nvchuang.recent;

import android.view.View;
import android.widget.AdapterView;

/** A long press asks whether to delete the session. */
class RecentItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private final RecentFragment fragment;

    RecentItemLongClickListener(RecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        RecentFragment.confirmDelete(fragment, position);
        // Returning true consumes the long press, so no ordinary item click is sent after it.
        return true;
    }
}
