/*
 * Shares the shown post through ShareUtils to the scene given at construction, 0 by default, after
 * closing the share dialog.
 */
package com.lanlelia.nvchuang.dynamic;

import android.view.View;
import android.widget.Toast;

import com.lanlelia.nvchuang.utils.ShareUtils;

/** Shares the post to WeChat: scene 0 friends (微信好友), 1 moments (朋友圈, ShareCircleListener). */
class ShareWechatListener implements View.OnClickListener {
	private final NewDynamicDetailsActivity activity;
	private final int scene;

	ShareWechatListener(NewDynamicDetailsActivity activity) {
		this(activity, 0);
	}

	ShareWechatListener(NewDynamicDetailsActivity activity, int scene) {
		this.activity = activity;
		this.scene = scene;
	}

	@Override
	public void onClick(View v) {
		activity.alertDialog.dismiss();
		// A null or empty title falls back to the app name.
		String title = activity.dynamicModel.getTitle() == null || activity.dynamicModel.getTitle().length() == 0
				? activity.getString(com.lanlelia.yingchuang.R.string.app_name) : activity.dynamicModel.getTitle();
		String result = ShareUtils.share(activity, scene, 0, "http://share.example/dynamic/" + activity.topicId, title,
				activity.dynamicModel.getContent(), null);
		// Only "-1" and "-2" are reported, as the two toasts below; any other result shows
		// nothing.
		if ("-1".equals(result)) {
			Toast.makeText(activity, "您的微信版本不支持分享!", Toast.LENGTH_SHORT).show();
		} else if ("-2".equals(result)) {
			Toast.makeText(activity, "您没有安装微信无法进行微信分享!", Toast.LENGTH_SHORT).show();
		}
	}
}
