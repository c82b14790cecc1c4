/*
 * Turns the server's JSON reply into a toast, and closes the screen when the result is "0". The
 * success and failure texts come from the constructor, so the same class serves both the modify
 * flow and the forget flow.
 */
package com.lanlelia.nvchuang.set;

import android.app.Activity;
import android.widget.Toast;

import http.AjaxCallBack;

import org.json.JSONObject;

/**
 * Reply of pwdReset (or, as PwdForgetCallback, pwdForget): success closes the screen, otherwise the server's message
 * is shown.
 */
public class PwdResetCallback extends AjaxCallBack<String> {

	private final Activity activity;
	private final String done, failed;

	public PwdResetCallback(ModifyPasswordActivity activity) {
		this(activity, "密码修改成功", "密码修改失败");
	}

	PwdResetCallback(Activity activity, String done, String failed) {
		this.activity = activity;
		this.done = done;
		this.failed = failed;
	}

	@Override
	public void onSuccess(String t) {
		try {
			JSONObject json = new JSONObject(t);
			// Only the string "0" counts as success; a missing result key makes optString return
			// "", which takes the failure branch.
			if ("0".equals(json.optString("result"))) {
				Toast.makeText(activity, done, Toast.LENGTH_SHORT).show();
				activity.finish();
			} else {
				Toast.makeText(activity, json.optString("msg", failed), Toast.LENGTH_SHORT).show();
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
