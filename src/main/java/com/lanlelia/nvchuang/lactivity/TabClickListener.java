/*
 * Routes taps on the video page by view id. Back and comments work for anyone. Every other tap is
 * first gated on isLoggedIn, and the chapter and whole-course taps share play().
 */
package com.lanlelia.nvchuang.lactivity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.lanlelia.nvchuang.bean.ChapterItem;
import com.lanlelia.yingchuang.R;

/**
 * Taps on the video page: like, collect, buy, comments, back, play, the whole course and a
 * chapter. Like, collect, buy and play need a login.
 */
public class TabClickListener implements View.OnClickListener {

    private final EMBAAliVideoPlayerActivity activity;

    public TabClickListener(EMBAAliVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back and comments are handled before the login check, so they work without a login.
        if (id == R.id.up_back) {
            activity.finish();
            return;
        }
        if (id == R.id.comment_rl) {
            Intent intent = new Intent(activity, ReadVideoCommentActivity.class);
            // The course id goes out under the key "cousrid", spelled as the comment screen reads
            // it.
            intent.putExtra("cousrid", activity.courseId);
            activity.startActivity(intent);
            return;
        }
        if (!activity.isLoggedIn()) {
            activity.showLoginDialog();
            return;
        }
        if (id == R.id.like_rl) {
            activity.clickLike();
        } else if (id == R.id.collection_rl) {
            activity.toggleCollection();
        } else if (id == R.id.bugCourse) {
            // The dialog is refilled with option 1 only, the key ShareCircleListener handles as
            // payment.
            activity.shareItems.clear();
            activity.shareItems.put(1, "微信支付");
            activity.showShareDialog(activity.shareItems);
        } else if (id == R.id.up_play || id == R.id.up_rl) {
            activity.checkPlayPermission(activity.currentChapterId);
        } else if (id == R.id.whole_bg_ll && !activity.chapterList.isEmpty()) {
            play(activity.chapterList.get(0));
            activity.whole_bg_ll.setBackgroundColor(Color.parseColor("#e2e2e2"));
        } else if (id == R.id.item_bg_ll && v.getTag() instanceof ChapterItem) {
            play((ChapterItem) v.getTag());
            activity.whole_bg_ll.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    /** Marks the chapter, checks the right to watch it and plays it when allowed. */
    private void play(ChapterItem chapter) {
        // Stores the chapter's free type as currentChapterId; the play button's permission check
        // reuses it.
        activity.currentChapterId = chapter.getFreeType();
        // indexOf relies on equals; a chapter not in the list gives -1.
        activity.adapter.setSelectedPosition(activity.chapterList.indexOf(chapter));
        activity.adapter.notifyDataSetChanged();
        activity.checkPlayPermission(activity.currentChapterId);
        // Playback starts here only if autoPlayFlag is set once checkPlayPermission returns.
        if (activity.autoPlayFlag) {
            activity.playVideo(chapter.getVid(), chapter.getTitle());
        }
    }
}
