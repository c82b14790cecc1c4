/*
 * Closes the fragment's shared delete-confirmation dialog when its cancel button is tapped, and
 * leaves the session list as it was.
 */
package com.lanlelia.nvchuang.recent;

import android.view.View;

class DeleteCancelClickListener implements View.OnClickListener {
    private final RecentFragment fragment;

    DeleteCancelClickListener(RecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.confirmDialog.cancel();
    }
}
