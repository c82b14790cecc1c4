/*
 * Handles the community apply reply for MoreCommunityActivity. Both success and failure first hide
 * the activity's progress bar and show its action button again. Then a success marks the button as
 * applied and disables it, a rejected reply shows the reply's message or a default in an error
 * dialog, and a network failure shows a toast.
 */
package com.lanlelia.nvchuang.community;

import android.view.View;
import android.widget.Toast;

import com.lanlelia.yingchuang.R;

import org.json.JSONObject;

import http.AjaxCallBack;

/** communityApply reply from the community list: the row's button shows the outcome again. */
class ApplyCallBack extends AjaxCallBack<String> {
	private final MoreCommunityActivity activity;

	ApplyCallBack(MoreCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		JSONObject reply = Replies.parse(t);
		boolean ok = Replies.ok(reply);
		show(ok);
		if (ok) {
			activity.actionButton.setText(R.string.cloud_community_applied);
			activity.actionButton.setEnabled(false);
			// The grey background goes with the disabled, applied state of the button.
			activity.actionButton.setBackgroundResource(R.drawable.gray_round_button);
		} else {
			activity.showErrorDialog(Replies.msg(reply, "申请失败"));
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		show(false);
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
	}

	private void show(boolean ok) {
		// Either view may be null, in which case it is skipped.
		if (activity.progressBar != null) {
			activity.progressBar.setVisibility(View.GONE);
		}
		if (activity.actionButton != null) {
			activity.actionButton.setVisibility(View.VISIBLE);
		}
	}
}
