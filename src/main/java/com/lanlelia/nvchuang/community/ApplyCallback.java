/*
 * Handles the apply reply for one of two screens, and the constructor used decides which field is
 * set. A success shows the applied text on that screen's join control and disables it: the status
 * text of NewMainCommunityActivity or the exit button of MainCommunitySetActivity. Rejected
 * replies and network failures toast a message on the same screen.
 */
package com.lanlelia.nvchuang.community;

import android.widget.Toast;

import com.lanlelia.yingchuang.R;

import org.json.JSONObject;

import http.AjaxCallBack;

/** communityApply reply: on success the join button shows the request as sent ("已申请"). */
class ApplyCallback extends AjaxCallBack<String> {
	private NewMainCommunityActivity main;
	private MainCommunitySetActivity set;

	ApplyCallback(NewMainCommunityActivity activity) {
		this.main = activity;
	}

	ApplyCallback(MainCommunitySetActivity activity) {
		this.set = activity;
	}

	@Override
	public void onSuccess(String t) {
		JSONObject reply = Replies.parse(t);
		// Only one of main and set is assigned, so this picks the screen that serves as the
		// toast's context.
		android.app.Activity activity = main != null ? main : set;
		if (Replies.ok(reply)) {
			if (main != null) {
				main.statusText.setText(R.string.cloud_community_applied);
				main.statusText.setEnabled(false);
			} else {
				set.exitButton.setText(R.string.cloud_community_applied);
				set.exitButton.setEnabled(false);
			}
			Toast.makeText(activity, "申请已提交,请等待审核", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, Replies.msg(reply, "申请失败"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		Toast.makeText(main != null ? main : set, "网络连接失败", Toast.LENGTH_SHORT).show();
	}
}
