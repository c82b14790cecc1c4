/*
 * Turns the messages posted by the dynamics tab's popup menu and list adapter into navigation on
 * the fragment. A SELECT message becomes a community page, and an OPEN message becomes the detail
 * screen with the dynamic's id, title, URL and three counts as extras. Messages run later on the
 * handler's looper, so the fragment may already be detached when one arrives.
 */
package com.lanlelia.nvchuang.nv_dynamic;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lanlelia.nvchuang.model.NvDynamicModel;

/**
 * MorePopupMenu.SELECT (arg1 = chosen item): opens that community page. NvDynamicAdapter.OPEN
 * (obj = the dynamic): opens its detail with its counts.
 */
class FragmentHandler extends Handler {
    private final NvDynamicFragment fragment;

    FragmentHandler(NvDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // A detached fragment has no context to build an Intent with or to start from, so messages
        // that arrive late are dropped.
        if (fragment.getContext() == null) {
            return;
        }
        if (msg.what == MorePopupMenu.SELECT) {
            fragment.openCommunityPage(msg.arg1);
        } else if (msg.what == NvDynamicAdapter.OPEN && msg.obj instanceof NvDynamicModel) {
            NvDynamicModel model = (NvDynamicModel) msg.obj;
            // The detail screen reads these extras by the same key constants, so any key it
            // expects must be put here.
            Intent intent = new Intent(fragment.getContext(), NvDynamicDetailActivity.class);
            intent.putExtra(NvDynamicDetailActivity.dynamicId, model.getId());
            intent.putExtra(NvDynamicDetailActivity.dynamicTitle, model.getTitle());
            intent.putExtra(NvDynamicDetailActivity.dynamicUrl, model.getUrl());
            intent.putExtra(NvDynamicDetailActivity.dynamicPraiseCounts, model.getPraiseCount());
            intent.putExtra(NvDynamicDetailActivity.dynamicCommentsCounts, model.getCommentCount());
            intent.putExtra(NvDynamicDetailActivity.dynamicCollectCounts, model.getCollectCount());
            fragment.startActivity(intent);
        }
    }
}
