/*
 * Handles the quit reply for the screen that started it. Success broadcasts the community id on
 * communityJoinOrExitAction, shows a toast and closes the screen. A refused reply or unparsable
 * text shows a retry toast, and a network failure shows a connection toast. The id comes from
 * community(), so subclasses built on the BaseActivity2 constructor must override it.
 */
package com.lanlelia.nvchuang.community;

import android.content.Intent;
import android.widget.Toast;

import com.lanlelia.nvchuang.community.used.CloudCommnunityModel;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.MyApplication;

import http.AjaxCallBack;

/** quitCommunity reply: on success the other screens are told (communityJoinOrExitAction) and this one closes. */
class QuitCommunityCallBack extends AjaxCallBack<String> {
	private final BaseActivity2 activity;
	/**
	 * This is set only by the ModifyCommunityInfoActivity constructor and stays null otherwise.
	 */
	private ModifyCommunityInfoActivity info;

	QuitCommunityCallBack(ModifyCommunityInfoActivity activity) {
		this((BaseActivity2) activity);
		this.info = activity;
	}

	QuitCommunityCallBack(BaseActivity2 activity) {
		this.activity = activity;
	}

	/** The screen's community, read when the reply comes. */
	CloudCommnunityModel community() {
		return info.community;
	}

	@Override
	public void onSuccess(String t) {
		if (Replies.ok(Replies.parse(t))) {
			Intent intent = new Intent(MyApplication.communityJoinOrExitAction);
			intent.putExtra("community_id", community().getId());
			activity.sendBroadcast(intent);
			Toast.makeText(activity, "已退出社群", Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			Toast.makeText(activity, "退出失败,请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
	}
}
