/*
 * Middle step of the WeChat login chain on BindPhoneActivity. It receives the profile from the
 * sns/userinfo step. When loginWX replies with success, it saves the identity into MyApplication
 * and hands off to requestUserInfo. Every other outcome closes the screen.
 */
package com.lanlelia.nvchuang.set;

import android.widget.Toast;

import com.lanlelia.nvchuang.responseModel.WeChatUserInfoModel;
import com.lanlelia.nvchuang.utils.MyApplication;

import http.AjaxCallBack;

import org.json.JSONObject;

/**
 * Reply of loginWX: stores the user id and token, then asks for the user's profile (userView).
 */
public class WeChatLoginCallback extends AjaxCallBack<String> {

	private final BindPhoneActivity activity;
	private final WeChatUserInfoModel userInfo;

	public WeChatLoginCallback(BindPhoneActivity activity, WeChatUserInfoModel userInfo) {
		this.activity = activity;
		this.userInfo = userInfo;
	}

	@Override
	public void onSuccess(String t) {
		try {
			JSONObject json = new JSONObject(t);
			if ("0".equals(json.optString("result"))) {
				JSONObject data = json.optJSONObject("data");
				// Accepts replies with or without a data wrapper by falling back to the top-level
				// object.
				if (data == null) {
					data = json;
				}
				// Uses user_id when present and falls back to id; if both keys are missing, the
				// result is "".
				String userId = data.optString("user_id", data.optString("id"));
				MyApplication.setUserId(userId);
				MyApplication.setToken(data.optString("token"));
				MyApplication.setNickname(userInfo.getNickname());
				MyApplication.setAvatarUrl(userInfo.getHeadImgUrl());
				activity.requestUserInfo(userInfo.getOpenId(), userId);
				// Returning here skips the finish below, so the screen stays open for the profile
				// request.
				return;
			}
			Toast.makeText(activity, json.optString("msg", "登录失败"), Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.finish();
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
		activity.finish();
	}
}
