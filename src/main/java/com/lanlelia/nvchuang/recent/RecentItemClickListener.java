/*
 * Opens a one-to-one chat for the tapped row of the recent list. It builds the intent from the
 * row's session, marks that row read in the fragment's shared state, redraws the list and then
 * starts the chat screen.
 */
package com.lanlelia.nvchuang.recent;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanlelia.nvchuang.chat.ChatNewActivity;

/** Opens the chat of the tapped session, with its unread count, as the notifications do. */
class RecentItemClickListener implements AdapterView.OnItemClickListener {
    private final RecentFragment fragment;

    RecentItemClickListener(RecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RecentSession session = (RecentSession) fragment.adapter.getItem(position);
        Intent intent = new Intent(fragment.getActivity(), ChatNewActivity.class);
        intent.putExtra("chat_type", ChatNewActivity.TYPE_C2C);
        intent.putExtra("user_id", session.getUserId());
        intent.putExtra("user_name", session.getName());
        intent.putExtra("user_icon", session.getAvatar());
        // The count is read here, before it is zeroed below, and sent as text; for example, an
        // unread count of 3 is passed as the string "3".
        intent.putExtra("unread_counts", "" + session.getUnreadCount());
        // Takes the row's unread messages off the fragment's total and sets the row's count to
        // zero, so the redrawn list shows it as read.
        fragment.totalUnread -= (int) session.getUnreadCount();
        session.setUnreadCount(0);
        fragment.adapter.notifyDataSetChanged();
        fragment.startActivity(intent);
    }
}
