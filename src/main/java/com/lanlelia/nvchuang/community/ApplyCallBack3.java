/*
 * Handles the apply reply for NewMainCommunityFragment. A success changes the fragment's status
 * text to the applied string, disables it and toasts that the request awaits review; a rejected
 * reply toasts the reply's message or a default.
 */
package com.lanlelia.nvchuang.community;

import android.widget.Toast;

import com.lanlelia.yingchuang.R;

import org.json.JSONObject;

import http.AjaxCallBack;

/** communityApply reply: on success the join button shows the request as sent ("已申请"). */
class ApplyCallBack3 extends AjaxCallBack<String> {
	private final NewMainCommunityFragment fragment;

	ApplyCallBack3(NewMainCommunityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String t) {
		JSONObject reply = Replies.parse(t);
		if (Replies.ok(reply)) {
			fragment.statusText.setText(R.string.cloud_community_applied);
			fragment.statusText.setEnabled(false);
			Toast.makeText(fragment.getContext(), "申请已提交,请等待审核", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(fragment.getContext(), Replies.msg(reply, "申请失败"), Toast.LENGTH_SHORT).show();
		}
	}
}
