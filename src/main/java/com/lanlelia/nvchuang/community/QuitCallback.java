package com.lanlelia.nvchuang.community;

import android.content.Intent;
import android.widget.Toast;

import com.lanlelia.nvchuang.utils.MyApplication;

import http.AjaxCallBack;

/** quitCommunity reply: on success the other screens are told (communityJoinOrExitAction) and this one closes. */
class QuitCallback extends AjaxCallBack<String> {
	private final MainCommunitySetActivity activity;

	QuitCallback(MainCommunitySetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		if (Replies.ok(Replies.parse(t))) {
			Intent intent = new Intent(MyApplication.communityJoinOrExitAction);
			intent.putExtra("community_id", activity.community.getId());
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
