/*
 * Parses WeChat's user-info reply with Gson and passes the profile to loginWeChat. A parse error,
 * an exception thrown by loginWeChat, or a network failure each shows one toast and closes the
 * screen.
 */
package com.lanlelia.nvchuang.set;

import android.widget.Toast;

import com.google.gson.Gson;
import com.lanlelia.nvchuang.responseModel.WeChatUserInfoModel;

import http.AjaxCallBack;

/**
 * Reply of WeChat's sns/userinfo: the profile goes on to the loginWX post.
 */
public class WeChatUserInfoCallback extends AjaxCallBack<String> {

	private final BindPhoneActivity activity;

	public WeChatUserInfoCallback(BindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		try {
			activity.loginWeChat(new Gson().fromJson(t, WeChatUserInfoModel.class));
		} catch (Exception e) {
			e.printStackTrace();
			// Sends errors down the failure path, so every error ends the same way.
			onFailure(e, "");
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		Toast.makeText(activity, "微信登录失败", Toast.LENGTH_SHORT).show();
		activity.finish();
	}
}
