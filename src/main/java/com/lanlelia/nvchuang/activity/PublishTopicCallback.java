/*
 * Ends the share request from MyCommunitiesActivity. The progress dialog always closes first. A
 * "0" result confirms the share and finishes the screen; any other result, an unparseable reply or
 * a network failure shows a toast and leaves the screen open.
 */
package com.lanlelia.nvchuang.activity;

import android.widget.Toast;

import org.json.JSONObject;

import http.AjaxCallBack;

/** addTopic2 reply: on success the shared item is posted to the community and the screen closes. */
class PublishTopicCallback extends AjaxCallBack<String> {
	private final MyCommunitiesActivity activity;

	PublishTopicCallback(MyCommunitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		activity.progressDialog.dismiss();
		try {
			JSONObject reply = new JSONObject(t);
			if ("0".equals(reply.optString("result"))) {
				Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
				activity.finish();
			} else {
				// The server's "msg" is shown when present, otherwise the default failure text.
				Toast.makeText(activity, reply.optString("msg", "分享失败"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.progressDialog.dismiss();
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
	}
}
