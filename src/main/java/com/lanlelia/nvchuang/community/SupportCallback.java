/*
 * Handles the praise-toggle reply for one of two screens. Each constructor fills one owner field,
 * and onSuccess reloads whichever owner is set or shows the reply's message, with "操作失败"
 * (operation failed) as the fallback.
 */
package com.lanlelia.nvchuang.community;

import android.widget.Toast;

import org.json.JSONObject;

import http.AjaxCallBack;

/** topicSupportset reply: on success the topic list reloads with the new praise state and count. */
class SupportCallback extends AjaxCallBack<String> {
	/**
	 * Set only by the first constructor and null otherwise, so a null here sends the reload to
	 * essence.
	 */
	private NewMainCommunityActivity main;
	private EssenceActivity essence;

	SupportCallback(NewMainCommunityActivity activity) {
		this.main = activity;
	}

	SupportCallback(EssenceActivity activity) {
		this.essence = activity;
	}

	@Override
	public void onSuccess(String t) {
		JSONObject reply = Replies.parse(t);
		if (Replies.ok(reply)) {
			if (main != null) {
				main.onRefresh();
			} else {
				essence.onRefresh();
			}
		} else {
			Toast.makeText(main != null ? main : essence, Replies.msg(reply, "操作失败"), Toast.LENGTH_SHORT).show();
		}
	}
}
