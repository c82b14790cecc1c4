/*
 * Parses the comment tab's reply and always hands the tab a list. A non-"0" result, missing data
 * or a parse exception all yield an empty list, which also shows the no-comment layout.
 */
package com.lanlelia.nvchuang.dynamic;

import com.google.gson.Gson;
import com.lanlelia.nvchuang.dynamic.used.ReviewItem;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import http.AjaxCallBack;

/** getComment reply of the comment tab: shows the comments. */
class LoadCommentsCallBack extends AjaxCallBack<String> {
	private final ReviewActivity activity;

	LoadCommentsCallBack(ReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		List<ReviewItem> comments = new ArrayList<ReviewItem>();
		try {
			JSONObject reply = new JSONObject(t);
			if ("0".equals(reply.optString("result")) && reply.optJSONArray("data") != null) {
				// Gson fills the list using the activity's reviewType, so the element type is set
				// there.
				comments = new Gson().fromJson(reply.optJSONArray("data").toString(), activity.reviewType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.showComments(comments);
		activity.noCommentLayout.setVisibility(comments.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
	}
}
