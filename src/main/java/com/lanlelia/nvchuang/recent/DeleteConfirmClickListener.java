/*
 * Handles the confirm button of the delete dialog for one session. It works on the fragment's
 * shared state: it closes the dialog, deletes the conversation from the message store, lowers the
 * unread total, removes the list entry and redraws the list.
 */
package com.lanlelia.nvchuang.recent;

import android.view.View;

import com.lanlelia.nvchuang.utils.MyApplication;

/** Deletes the session's conversation row and removes it from the list. */
class DeleteConfirmClickListener implements View.OnClickListener {
    private final RecentFragment fragment;
    private final RecentSession session;

    DeleteConfirmClickListener(RecentFragment fragment, RecentSession session) {
        this.fragment = fragment;
        this.session = session;
    }

    @Override
    public void onClick(View v) {
        fragment.confirmDialog.cancel();
        fragment.messageStore.deleteConversation(MyApplication.getUid(), session.getUserId());
        // Lowers totalUnread by what this row carried before the row is dropped; the long count is
        // cast to int.
        fragment.totalUnread -= (int) session.getUnreadCount();
        fragment.sessions.remove(session);
        fragment.adapter.notifyDataSetChanged();
    }
}
