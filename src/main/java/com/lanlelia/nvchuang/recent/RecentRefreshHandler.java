package com.lanlelia.nvchuang.recent;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lanlelia.nvchuang.receiver.CService;

/** Message 0 (after a load): tells the tabs the total unread count, as CService.actionUnreadCounts with "unread_counts". */
class RecentRefreshHandler extends Handler {
    private final RecentFragment fragment;

    RecentRefreshHandler(RecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 0 || fragment.getActivity() == null) return;
        Intent intent = new Intent(CService.actionUnreadCounts);
        intent.putExtra("unread_counts", "" + fragment.totalUnread);
        fragment.getActivity().sendBroadcast(intent);
    }
}
