/*
 * Loads a topic's comments into the static comments list of CommunityTopicDetailCommentActivity
 * and hands it to the adapter. The list is cleared, refilled from "data" when the result is "0",
 * and if still empty gets one placeholder of type "lv" so the adapter has a row to show. The
 * action.comment.init broadcast follows in every case.
 */
package com.lanlelia.nvchuang.community;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.community.used.CommnunityCommentModel;
import com.lanlelia.nvchuang.utils.MyApplication;

import org.json.JSONObject;

import java.util.List;

import http.AjaxCallBack;

/** getTopicCommentList reply: fills the comment tab ("lv" row when there are none) and tells the detail screen (action.comment.init). */
class CommentCallback extends AjaxCallBack<String> {
	private final CommunityTopicDetailCommentActivity activity;

	CommentCallback(CommunityTopicDetailCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		try {
			JSONObject reply = new JSONObject(t);
			// Cleared before the result check, so a failed result still replaces old comments with
			// the placeholder.
			CommunityTopicDetailCommentActivity.comments.clear();
			if ("0".equals(reply.optString("result")) && reply.optJSONArray("data") != null) {
				List<CommnunityCommentModel> list = new Gson().fromJson(reply.optJSONArray("data").toString(),
						new TypeToken<List<CommnunityCommentModel>>() {
						}.getType());
				CommunityTopicDetailCommentActivity.comments.addAll(list);
			}
			if (CommunityTopicDetailCommentActivity.comments.isEmpty()) {
				CommnunityCommentModel none = new CommnunityCommentModel();
				none.setType("lv");
				CommunityTopicDetailCommentActivity.comments.add(none);
			}
			activity.adapter.setComments(CommunityTopicDetailCommentActivity.comments);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sent outside the try, so a parse error still signals listeners.
		activity.sendBroadcast(new Intent(MyApplication.packagePrefix + "action.comment.init"));
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		// On a network failure the list keeps its old contents, but the broadcast still goes out.
		activity.sendBroadcast(new Intent(MyApplication.packagePrefix + "action.comment.init"));
	}
}
