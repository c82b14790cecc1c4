package com.lanlelia.nvchuang.set;

import android.widget.Toast;

import http.AjaxCallBack;

import org.json.JSONObject;

/**
 * Reply of pwdReset: success closes the screen, otherwise the server's message is shown.
 */
public class PwdResetCallback extends AjaxCallBack<String> {

	private final ModifyPasswordActivity activity;

	public PwdResetCallback(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		try {
			JSONObject json = new JSONObject(t);
			if ("0".equals(json.optString("result"))) {
				Toast.makeText(activity, "密码修改成功", Toast.LENGTH_SHORT).show();
				activity.finish();
			} else {
				Toast.makeText(activity, json.optString("msg", "密码修改失败"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
	}
}
