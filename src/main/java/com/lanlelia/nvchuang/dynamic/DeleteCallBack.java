/*
 * Handles the reply to deleting a comment: a toast reports the outcome, and only a successful
 * reply reloads the comment tab so the removed comment disappears.
 */
package com.lanlelia.nvchuang.dynamic;

import android.widget.Toast;

import com.lanlelia.nvchuang.community.Replies;

import http.AjaxCallBack;

/** delComments reply: on success the comment tab reloads. */
class DeleteCallBack extends AjaxCallBack<String> {
	private final ReviewActivity activity;

	DeleteCallBack(ReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		boolean ok = Replies.ok(Replies.parse(t));
		Toast.makeText(activity, ok ? "删除成功" : "删除失败", Toast.LENGTH_SHORT).show();
		if (ok) {
			activity.loadComments();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		// Transport errors leave the list as it was.
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
	}
}
