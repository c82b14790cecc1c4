package com.lanlelia.nvchuang.set;

import android.widget.Toast;

import com.google.gson.Gson;
import com.lanlelia.nvchuang.model.LoginUserModel;
import com.lanlelia.nvchuang.utils.MyApplication;

import http.AjaxCallBack;

import org.json.JSONObject;

/**
 * Reply of userView after a WeChat login: stores the profile as the logged-in user. A profile with
 * a phone is done; otherwise the screen stays open to bind one.
 */
public class UserViewCallback extends AjaxCallBack<String> {

	private final BindPhoneActivity activity;
	private final String openId;

	public UserViewCallback(BindPhoneActivity activity, String openId) {
		this.activity = activity;
		this.openId = openId;
	}

	@Override
	public void onSuccess(String t) {
		try {
			JSONObject json = new JSONObject(t);
			if (!"0".equals(json.optString("result"))) {
				Toast.makeText(activity, json.optString("msg", "获取用户信息失败"), Toast.LENGTH_SHORT).show();
				return;
			}
			JSONObject data = json.optJSONObject("data");
			if (data == null) {
				data = json;
			}
			LoginUserModel user = new Gson().fromJson(data.toString(), LoginUserModel.class);
			MyApplication.setLoginUser(user);
			activity.openId = openId;
			MyApplication.isReady = true;
			String phone = data.optString("phone");
			if (!"".equals(phone)) {
				MyApplication.setPhone(phone);
				activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
