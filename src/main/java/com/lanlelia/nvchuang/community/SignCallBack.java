/*
 * Handles the sign-in reply for the community home fragment. The progress dialog closes on every
 * outcome. Result "0" with a data object is parsed into a SignModel and bound to the fragment, and
 * anything else shows the server's msg or a fallback.
 */
package com.lanlelia.nvchuang.community;

import android.widget.Toast;

import com.google.gson.Gson;
import com.lanlelia.nvchuang.model.SignModel;

import org.json.JSONObject;

import http.AjaxCallBack;

/** signedSetV2 reply: the sign-in is shown with the new level and experience. */
class SignCallBack extends AjaxCallBack<String> {
	private final NewMainCommunityFragment activity;

	SignCallBack(NewMainCommunityFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		activity.progressDialog.dismiss();
		JSONObject reply = Replies.parse(t);
		if (Replies.ok(reply) && reply.optJSONObject("data") != null) {
			NewMainCommunityFragment.bindSign(activity, new Gson().fromJson(reply.optJSONObject("data").toString(), SignModel.class));
			Toast.makeText(activity.getContext(), "签到成功", Toast.LENGTH_SHORT).show();
		} else {
			// Unparsable text becomes an empty object, so the fallback "签到失败" is shown.
			Toast.makeText(activity.getContext(), Replies.msg(reply, "签到失败"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.progressDialog.dismiss();
		Toast.makeText(activity.getContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
	}
}
