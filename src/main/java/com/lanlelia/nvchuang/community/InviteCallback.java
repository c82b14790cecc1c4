/*
 * Handles the reply to the invite request. Success confirms with a toast and closes the invite
 * screen. An error reply shows the server's message, or a default one. A network failure leaves
 * the screen open so the user can try again.
 */
package com.lanlelia.nvchuang.community;

import android.widget.Toast;

import org.json.JSONObject;

import http.AjaxCallBack;

/** inviteCommunityUser reply: on success the screen closes. */
class InviteCallback extends AjaxCallBack<String> {
	private final InviteActivity activity;

	InviteCallback(InviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		JSONObject reply = Replies.parse(t);
		if (Replies.ok(reply)) {
			Toast.makeText(activity, "邀请已发送", Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			Toast.makeText(activity, Replies.msg(reply, "邀请失败"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
	}
}
