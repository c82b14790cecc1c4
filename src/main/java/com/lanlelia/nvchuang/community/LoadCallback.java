/*
 * Loads the community's editable profile for the settings screen. The loading view is hidden on
 * every outcome. The main layout becomes visible only after a successful reply supplies editModel,
 * so its content is never shown without the model behind it. Failures show a toast.
 */
package com.lanlelia.nvchuang.community;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lanlelia.nvchuang.community.used.GetCommunityModel;

import org.json.JSONObject;

import http.AjaxCallBack;

/** getCommunity reply: the community's editable profile is kept and its introduction shown. */
class LoadCallback extends AjaxCallBack<String> {
	private final MainCommunitySetActivity activity;

	LoadCallback(MainCommunitySetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		activity.loadingView.setVisibility(View.GONE);
		JSONObject reply = Replies.parse(t);
		if (Replies.ok(reply) && reply.optJSONObject("data") != null) {
			// editModel is replaced only on success; after a failed reply it keeps any earlier
			// value.
			activity.editModel = new Gson().fromJson(reply.optJSONObject("data").toString(), GetCommunityModel.class);
			activity.introText.setText(activity.editModel.getRemark());
			activity.mainLayout.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(activity, Replies.msg(reply, "加载失败"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.loadingView.setVisibility(View.GONE);
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
	}
}
