package com.lanlelia.nvchuang.community;

import android.content.Intent;
import android.widget.Toast;

import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.MyApplication;

import org.json.JSONObject;

import http.AjaxCallBack;

/**
 * modifyCommunity reply of EditCloudName (key "name") or EditCloudIntroduce (key "introduce"): on success the new value
 * is broadcast (action.c.KEY, extra KEY) and the screen closes.
 */
class SubmitNameCallback extends AjaxCallBack<String> {
	private final BaseActivity2 activity;
	private final String key;
	private EditCloudName name;

	SubmitNameCallback(EditCloudName activity) {
		this(activity, "name");
		this.name = activity;
	}

	SubmitNameCallback(BaseActivity2 activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	/** Lets the screen submit again. */
	void enable() {
		name.canSubmit = true;
	}

	/** The value typed in. */
	String content() {
		return name.contentEdit.getText().toString();
	}

	@Override
	public void onSuccess(String t) {
		activity.dismissLoading();
		enable();
		try {
			JSONObject reply = new JSONObject(t);
			if ("0".equals(reply.optString("result"))) {
				Intent intent = new Intent(MyApplication.packagePrefix + "action.c." + key);
				intent.putExtra(key, content());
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
		enable();
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
	}
}
