/*
 * Handles the apply reply with a toast on the given activity. A success also relabels the join
 * button as applied and disables it. joinButton reads info's exit button, and info is set only by
 * the ModifyCommunityInfoActivity constructor.
 */
package com.lanlelia.nvchuang.community;

import android.app.Activity;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlelia.yingchuang.R;

import org.json.JSONObject;

import http.AjaxCallBack;

/** communityApply reply: on success the join button shows the request as sent ("已申请"). */
class ApplyJoinCallBack extends AjaxCallBack<String> {
	private final Activity activity;
	private ModifyCommunityInfoActivity info;

	ApplyJoinCallBack(ModifyCommunityInfoActivity activity) {
		this((Activity) activity);
		this.info = activity;
	}

	ApplyJoinCallBack(Activity activity) {
		this.activity = activity;
	}

	/** The join button, read when the reply comes. */
	TextView joinButton() {
		// The button is read when the reply arrives rather than when the callback is created, so
		// it is whatever button the activity holds at that moment.
		return info.exitButton;
	}

	@Override
	public void onSuccess(String t) {
		JSONObject reply = Replies.parse(t);
		if (Replies.ok(reply)) {
			joinButton().setText(R.string.cloud_community_applied);
			joinButton().setEnabled(false);
			Toast.makeText(activity, "申请已提交,请等待审核", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, Replies.msg(reply, "申请失败"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
	}
}
