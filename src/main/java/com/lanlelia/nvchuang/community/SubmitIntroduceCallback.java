package com.lanlelia.nvchuang.community;

import android.content.Intent;
import android.widget.Toast;

import com.lanlelia.nvchuang.utils.MyApplication;

import org.json.JSONObject;

import http.AjaxCallBack;

/** modifyCommunity reply of EditCloudIntroduce: on success the new value is broadcast (action.c.introduce, extra "introduce") and the screen closes. */
class SubmitIntroduceCallback extends AjaxCallBack<String> {
	private final EditCloudIntroduce activity;

	SubmitIntroduceCallback(EditCloudIntroduce activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		activity.dismissLoading();
		activity.canSubmit = true;
		try {
			JSONObject reply = new JSONObject(t);
			if ("0".equals(reply.optString("result"))) {
				Intent intent = new Intent(MyApplication.packagePrefix + "action.c.introduce");
				intent.putExtra("introduce", activity.contentEdit.getText().toString());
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
