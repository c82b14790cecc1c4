/*
 * Ends a post publish. Both callbacks close the loading view and clear isPublishing. A failure is
 * then reported by toast; on result "0" the change is broadcast, success is toasted and the editor
 * closes with a slide animation.
 */
package com.lanlelia.nvchuang.dynamic;

import android.content.Intent;
import android.widget.Toast;

import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import org.json.JSONObject;

import http.AjaxCallBack;

/** publishDynamic reply: on success the feed is told (ACTION_DYNAMIC_CHANGED) and the editor closes. */
class PublishCallback extends AjaxCallBack<String> {
	private final AddDynamicActivity activity;

	PublishCallback(AddDynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		activity.dismissLoading();
		// Cleared on every path, including the parse-error path, so the user can publish again
		// whatever the outcome.
		activity.isPublishing = false;
		try {
			JSONObject reply = new JSONObject(t);
			if (!"0".equals(reply.optString("result"))) {
				// The server's msg is shown when present, otherwise the generic failure text.
				Toast.makeText(activity, reply.optString("msg", "发布失败"), Toast.LENGTH_SHORT).show();
				return;
			}
			// Sent before finish so receivers learn of the new post even though this screen is
			// closing.
			activity.sendBroadcast(new Intent(MyApplication.ACTION_DYNAMIC_CHANGED));
			Toast.makeText(activity, "发布成功", Toast.LENGTH_SHORT).show();
			activity.finish();
			activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity, "发布失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.dismissLoading();
		activity.isPublishing = false;
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
	}
}
