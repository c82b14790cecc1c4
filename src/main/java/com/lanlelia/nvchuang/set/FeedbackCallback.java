package com.lanlelia.nvchuang.set;

import android.widget.Toast;

import http.AjaxCallBack;

import org.json.JSONObject;

/**
 * Reply of feedbackClass: success thanks the user and closes the screen; otherwise the message is
 * shown and the submit button is enabled again.
 */
public class FeedbackCallback extends AjaxCallBack<String> {

	private final ClassInfoFeedBackActivity activity;

	public FeedbackCallback(ClassInfoFeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		try {
			JSONObject json = new JSONObject(t);
			if ("0".equals(json.optString("result"))) {
				Toast.makeText(activity, "反馈成功，谢谢！", Toast.LENGTH_SHORT).show();
				activity.finish();
				return;
			}
			Toast.makeText(activity, json.optString("msg", "提交失败"), Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.submitBtn.setEnabled(true);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
		activity.submitBtn.setEnabled(true);
	}
}
