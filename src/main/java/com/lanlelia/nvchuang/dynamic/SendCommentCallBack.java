/*
 * Completes sending a comment. Both callbacks close the loading view and clear the sending flag.
 * When the reply has result "0", a CommentConstants is built from the activity's topic and text
 * and posted on EventBus as a DynamicEvent; a toast follows and the screen closes.
 */
package com.lanlelia.nvchuang.dynamic;

import android.widget.Toast;

import com.lanlelia.nvchuang.entity.CommentConstants;
import com.lanlelia.yingchuang.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import http.AjaxCallBack;

/** sendComment reply: on success the comment is announced (DynamicEvent) and the screen closes. */
class SendCommentCallBack extends AjaxCallBack<String> {
	private final SendReviewActivity activity;

	SendCommentCallBack(SendReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		activity.dismissLoading();
		activity.sending = false;
		try {
			JSONObject reply = new JSONObject(t);
			if (!"0".equals(reply.optString("result"))) {
				// The server's msg is shown when present, otherwise the generic failure text.
				Toast.makeText(activity, reply.optString("msg", "评论失败"), Toast.LENGTH_SHORT).show();
				return;
			}
			// The event carries the text typed into the activity, not data from the reply.
			CommentConstants comment = new CommentConstants();
			comment.setRelateId(activity.topicId);
			comment.setType(CommentConstants.COMMENT_TYPE);
			comment.setContent(activity.content);
			EventBus.getDefault().post(new DynamicEvent(comment));
			Toast.makeText(activity, R.string.nv_dynamic_comment_success, Toast.LENGTH_SHORT).show();
			activity.finish();
		} catch (Exception e) {
			// A parse error only logs; the screen stays open and no toast is shown.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.dismissLoading();
		activity.sending = false;
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
	}
}
