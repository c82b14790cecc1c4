/*
 * Handles the reply to a request for more comments on a post's detail screen. Valid pages are
 * added to the activity's comment list and, when the comment tab is open, to that tab as well.
 */
package com.lanlelia.nvchuang.dynamic;

import com.lanlelia.nvchuang.dynamic.used.ReviewItem;

import org.json.JSONObject;

import java.util.List;

import http.AjaxCallBack;

/** getComment reply of a pull-up on the detail: the next comments go to the comment tab. */
class CommentCallback extends AjaxCallBack<String> {
	private final NewDynamicDetailsActivity activity;

	CommentCallback(NewDynamicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		// Stopped first so the pull-up indicator ends even when the reply is rejected, empty or
		// unparseable.
		activity.refreshScrollView.onRefreshComplete();
		try {
			JSONObject reply = new JSONObject(t);
			if (!"0".equals(reply.optString("result")) || reply.optJSONArray("data") == null) {
				return;
			}
			List<ReviewItem> page = NewDynamicDetailsActivity.gson.fromJson(reply.optJSONArray("data").toString(),
					new ReviewTypeResolver(null).getType());
			if (page.isEmpty()) {
				return;
			}
			activity.commentItems.addAll(page);
			// The last comment's id becomes the cursor for the next page.
			activity.commentId = page.get(page.size() - 1).getCommentId();
			if (activity.getLocalActivityManager().getActivity("review") instanceof ReviewActivity) {
				((ReviewActivity) activity.getLocalActivityManager().getActivity("review")).appendComments(page);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.refreshScrollView.onRefreshComplete();
	}
}
