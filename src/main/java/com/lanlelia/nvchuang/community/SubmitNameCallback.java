package com.lanlelia.nvchuang.community;

import android.content.Intent;
import android.widget.Toast;

import com.lanlelia.nvchuang.utils.MyApplication;

import org.json.JSONObject;

import http.AjaxCallBack;

/** modifyCommunity reply of EditCloudName: on success the new value is broadcast (action.c.name, extra "name") and the screen closes. */
class SubmitNameCallback extends AjaxCallBack<String> {
	private final EditCloudName activity;

	SubmitNameCallback(EditCloudName activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		activity.dismissLoading();
		activity.canSubmit = true;
		try {
			JSONObject reply = new JSONObject(t);
			if ("0".equals(reply.optString("result"))) {
				Intent intent = new Intent(MyApplication.packagePrefix + "action.c.name");
				intent.putExtra("name", activity.contentEdit.getText().toString());
				activity.sendBroadcast(intent);
				Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
				activity.finish();
			} else {
				Toast.makeText(activity, reply.optString("msg", "修改失败"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.dismissLoading();
		activity.canSubmit = true;
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
	}
}
