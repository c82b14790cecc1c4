/*
 * Handles the sign-in reply for an activity, and show() hands the parsed SignModel to
 * NewMainCommunityActivity. Callers using the BaseActivity2 constructor, where main stays null,
 * must override show().
 */
package com.lanlelia.nvchuang.community;

import android.widget.Toast;

import com.google.gson.Gson;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.model.SignModel;

import org.json.JSONObject;

import http.AjaxCallBack;

/** signedSetV2 reply: the sign-in is shown with the new level and experience. */
class SignCallback extends AjaxCallBack<String> {
	private final BaseActivity2 activity;
	/**
	 * This is set only by the NewMainCommunityActivity constructor.
	 */
	private NewMainCommunityActivity main;

	SignCallback(NewMainCommunityActivity activity) {
		this((BaseActivity2) activity);
		this.main = activity;
	}

	SignCallback(BaseActivity2 activity) {
		this.activity = activity;
	}

	/** Shows the sign-in on the screen. */
	void show(SignModel sign) {
		main.showSignState(sign);
	}

	@Override
	public void onSuccess(String t) {
		activity.dismissLoading();
		JSONObject reply = Replies.parse(t);
		// Success needs both result "0" and a data object. Result "0" without data still gets the
		// failure toast, using the server's msg if there is one.
		if (Replies.ok(reply) && reply.optJSONObject("data") != null) {
			show(new Gson().fromJson(reply.optJSONObject("data").toString(), SignModel.class));
			Toast.makeText(activity, "签到成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, Replies.msg(reply, "签到失败"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.dismissLoading();
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
	}
}
