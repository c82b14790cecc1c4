/*
 * Completes the save started in ApplySetActivity and dismisses the loading dialog first. On result
 * "0" it copies the current sign-up items into the detail model. It then returns that model under
 * MODEL_KEY to the caller and closes the screen.
 */
package com.lanlelia.nvchuang.activity;

import android.content.Intent;
import android.widget.Toast;

import org.json.JSONObject;

import http.AjaxCallBack;

/** articleEditV3 reply: on success the edited sign-up items go back to the caller in the model and the screen closes. */
class SubmitCallback extends AjaxCallBack<String> {
	private final ApplySetActivity activity;

	SubmitCallback(ApplySetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		activity.loadingDialog.dismiss();
		try {
			JSONObject reply = new JSONObject(t);
			if (!"0".equals(reply.optString("result"))) {
				Toast.makeText(activity, reply.optString("msg", "保存失败"), Toast.LENGTH_SHORT).show();
				return;
			}
			// A fresh ArrayList is stored, so later changes to activity.applyItems do not alter
			// the model handed back.
			activity.activityDetail.setApplyList(new java.util.ArrayList<com.lanlelia.nvchuang.model.CustomActivityApplyModel>(activity.applyItems));
			Intent intent = new Intent();
			intent.putExtra(ApplySetActivity.MODEL_KEY, activity.activityDetail);
			// The result code is the activity's requestCode field, not RESULT_OK, so the caller
			// has to compare against that value.
			activity.setResult(activity.requestCode, intent);
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.loadingDialog.dismiss();
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
	}
}
