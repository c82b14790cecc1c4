package com.lanlelia.nvchuang.set;

import android.widget.Toast;

import http.AjaxCallBack;

import org.json.JSONObject;

/**
 * Reply of bindWX: on success the phone is stored and the screen closes; otherwise the message is
 * shown. The loading dialog is dismissed either way.
 */
public class BindWeChatCallback extends AjaxCallBack<String> {

	private final BindPhoneActivity activity;

	public BindWeChatCallback(BindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		activity.dismissLoading();
		try {
			JSONObject json = new JSONObject(t);
			if ("0".equals(json.optString("result"))) {
				com.lanlelia.nvchuang.utils.MyApplication.setPhone(activity.usernameEdit.getText().toString().trim());
				Toast.makeText(activity, "绑定成功", Toast.LENGTH_SHORT).show();
				activity.finish();
			} else {
				Toast.makeText(activity, json.optString("msg", "绑定失败"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity, "绑定失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.dismissLoading();
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
	}
}
