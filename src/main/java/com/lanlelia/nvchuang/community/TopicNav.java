/*
 * Decodes Values message codes and opens the screens they ask for. position and kind split a code
 * into its parts; open starts the activity or article, topic, author or picture screen, and
 * returns false only for the codes it leaves to its caller (praise and delete).
 */
package com.lanlelia.nvchuang.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.lanlelia.nvchuang.community.used.CommunityTopicModel;
import com.lanlelia.nvchuang.contact.ContactDetailActivity;
import com.lanlelia.nvchuang.model.ActivityDetailModel;
import com.lanlelia.nvchuang.utils.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

/** The screens a topic list's messages (Values) open: the topic, its author, its pictures, an activity or article. */
class TopicNav {
	/** The row position a Values message carries. */
	static int position(Message msg) {
		// Example: code 40012 gives row 12.
		return msg.what % Values.RANGE;
	}

	/** The Values base of a message. */
	static int kind(Message msg) {
		// Example: code 40012 gives kind 40000, which is add praise.
		return msg.what - msg.what % Values.RANGE;
	}

	/** Opens what a navigation message asks for; false when the message is not a navigation (praise, delete). */
	static boolean open(Activity activity, Message msg, List<CommunityTopicModel> topics) {
		int kind = kind(msg);
		// Checked before any row lookup, because this message carries its model in obj rather than
		// a row position.
		if (kind == Values.COMMUNITY_GOTO_CULTURE_ACTIVITY_DETAIL) {
			ActivityDetailModel model = (ActivityDetailModel) msg.obj;
			// Type "1" opens the activity screen; any other type opens the article screen.
			Intent intent = new Intent(activity, "1".equals(model.getType()) ? ActivityDetailActivity.class : ArticleDetailActivity.class);
			intent.putExtra("shareUrl", model.getShareUrl());
			intent.putExtra("model", model);
			activity.startActivity(intent);
			return true;
		}
		int position = position(msg);
		// With no list or a stale row, navigation codes are still consumed and open nothing, while
		// praise and delete return false.
		if (topics == null || position >= topics.size()) {
			return kind == Values.COMMUNITY_GOTO_TOPIC || kind == Values.COMMUNITY_GOTO_TOP_TOPIC
					|| kind == Values.COMMUNITY_GOTO_SCHOOL_TOPIC || kind == Values.COMMUNITY_SHOW_PICS;
		}
		CommunityTopicModel topic = topics.get(position);
		if (kind == Values.COMMUNITY_GOTO_TOPIC || kind == Values.COMMUNITY_GOTO_TOP_TOPIC) {
			Intent intent = new Intent(activity, CommunityDetailActivity.class);
			intent.putExtra("id", topic.getTopicId());
			intent.putExtra("model", topic);
			activity.startActivity(intent);
		} else if (kind == Values.COMMUNITY_GOTO_SCHOOL_TOPIC) {
			Intent intent = new Intent(activity, ContactDetailActivity.class);
			// Uses the embedded user's id when a user object is present, and the topic's own
			// userId otherwise.
			intent.putExtra("friend_id", topic.getUser() == null ? topic.getUserId() : topic.getUser().getUserId());
			activity.startActivity(intent);
		} else if (kind == Values.COMMUNITY_SHOW_PICS) {
			// A topic with no pictures opens nothing, but the message still counts as handled.
			if (topic.getPics() != null && !topic.getPics().isEmpty()) {
				Intent intent = new Intent(activity, ImagePagerActivity.class);
				// Copied into an ArrayList because putStringArrayListExtra requires one; the
				// viewer starts at the first picture.
				intent.putStringArrayListExtra("images", new ArrayList<String>(topic.getPics()));
				intent.putExtra("position", 0);
				activity.startActivity(intent);
			}
		} else {
			return false;
		}
		return true;
	}
}
