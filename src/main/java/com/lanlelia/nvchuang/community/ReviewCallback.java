/*
 * Finishes a comment post. On either outcome it hides the loading view and re-enables submitting.
 * On success it fills the screen's comment model from the reply, the signed-in user and the typed
 * text, puts it at the head of the detail screen's static comment list, broadcasts action.comment
 * and closes the screen.
 */
package com.lanlelia.nvchuang.community;

import android.content.Intent;
import android.widget.Toast;

import com.lanlelia.nvchuang.community.used.CommunityTopicUserModel;
import com.lanlelia.nvchuang.utils.MyApplication;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import http.AjaxCallBack;

/** topicCommentadd reply: the new comment heads the topic's comment list, action.comment counts it, and the screen closes. */
class ReviewCallback extends AjaxCallBack<String> {
	private final CommunitySendReview activity;

	ReviewCallback(CommunitySendReview activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		activity.dismissLoading();
		// Submitting is re-enabled before the reply is read, so an error reply or a parse
		// exception still lets the user send again.
		activity.canSubmit = true;
		try {
			JSONObject reply = new JSONObject(t);
			if (!"0".equals(reply.optString("result"))) {
				Toast.makeText(activity, reply.optString("msg", "评论失败"), Toast.LENGTH_SHORT).show();
				// An error reply keeps the screen open with the typed text still in place.
				return;
			}
			JSONObject data = reply.optJSONObject("data");
			CommunityTopicUserModel user = new CommunityTopicUserModel();
			user.setUserId(MyApplication.getUid());
			user.setName(MyApplication.getNickname());
			activity.commentModel.setUser(user);
			// If the reply has no data object, the comment id is an empty string and the post does
			// not fail.
			activity.commentModel.setCommentId(data == null ? "" : data.optString("comment_id"));
			activity.commentModel.setContent(activity.contentEdit.getText().toString());
			activity.commentModel.setReplyId(activity.replyId);
			activity.commentModel.setReplyName(activity.replyName);
			// The time is stamped locally to the minute, not taken from the reply.
			activity.commentModel.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
			// When the shared list is null, the model is not stored, but the broadcast and the
			// close still happen.
			if (CommunityTopicDetailCommentActivity.comments != null) {
				if (!CommunityTopicDetailCommentActivity.comments.isEmpty()
						&& "lv".equals(CommunityTopicDetailCommentActivity.comments.getFirst().getType())) {
					CommunityTopicDetailCommentActivity.comments.removeFirst();
				}
				CommunityTopicDetailCommentActivity.comments.addFirst(activity.commentModel);
			}
			activity.sendBroadcast(new Intent(MyApplication.packagePrefix + "action.comment"));
			Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
			activity.finish();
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
