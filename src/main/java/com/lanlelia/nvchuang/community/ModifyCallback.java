package com.lanlelia.nvchuang.community;

import android.content.Intent;
import android.widget.Toast;

import com.lanlelia.nvchuang.utils.MyApplication;

import http.AjaxCallBack;

/** modifyCommunity reply after a new logo: the community screens show it (action.c.icon, extra "icon"). */
class ModifyCallback extends AjaxCallBack<String> {
	private final MainCommunitySetActivity activity;

	ModifyCallback(MainCommunitySetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		activity.dismissLoading();
		if (Replies.ok(Replies.parse(t))) {
			Intent intent = new Intent(MyApplication.packagePrefix + "action.c.icon");
			intent.putExtra("icon", activity.community.getLogoImg());
			activity.sendBroadcast(intent);
			Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.dismissLoading();
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
	}
}
