package com.lanlelia.nvchuang.dynamic;

import android.os.Handler;
import android.os.Message;

import com.lanlelia.nvchuang.dynamic.used.ReviewItem;
import com.lanlelia.nvchuang.utils.MyApplication;

/** Message 1 (a comment held down): the user's own comment can be deleted, another's text copied. */
class ReviewHandler extends Handler {
	private final ReviewActivity activity;

	ReviewHandler(ReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1) {
			return;
		}
		ReviewItem item = (ReviewItem) msg.obj;
		if (MyApplication.getUid().equals(item.getUserId())) {
			activity.commentId = item.getCommentId();
			activity.showDeleteMenu(item.getCommentId());
		} else {
			activity.showCopyDialog(item.getContent());
		}
	}
}
