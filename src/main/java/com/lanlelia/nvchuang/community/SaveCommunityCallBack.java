/*
 * Reports a logo save. The loading view is hidden first on every outcome. Only result "0" counts
 * as success, which broadcasts the community's logo so the other screens can show it. Unparsable
 * text gets the failure toast. Subclasses built on the BaseActivity2 constructor must override
 * community(), because info stays null there.
 */
package com.lanlelia.nvchuang.community;

import android.content.Intent;
import android.widget.Toast;

import com.lanlelia.nvchuang.community.used.CloudCommnunityModel;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.MyApplication;

import http.AjaxCallBack;

/** modifyCommunity reply after a new logo: the community screens show it (action.c.icon, extra "icon"). */
class SaveCommunityCallBack extends AjaxCallBack<String> {
	private final BaseActivity2 activity;
	/**
	 * This is set only by the ModifyCommunityInfoActivity constructor.
	 */
	private ModifyCommunityInfoActivity info;

	SaveCommunityCallBack(ModifyCommunityInfoActivity activity) {
		this((BaseActivity2) activity);
		this.info = activity;
	}

	SaveCommunityCallBack(BaseActivity2 activity) {
		this.activity = activity;
	}

	/** The screen's community, read when the reply comes. */
	CloudCommnunityModel community() {
		return info.community;
	}

	@Override
	public void onSuccess(String t) {
		activity.dismissLoading();
		if (Replies.ok(Replies.parse(t))) {
			Intent intent = new Intent(MyApplication.packagePrefix + "action.c.icon");
			// The logo is read from the screen's community model when the reply arrives, so the
			// model must already hold the new logo by then.
			intent.putExtra("icon", community().getLogoImg());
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
