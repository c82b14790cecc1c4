package com.lanlelia.nvchuang.dynamic;

import android.view.View;
import android.widget.Toast;

import com.lanlelia.nvchuang.utils.ShareUtils;

/** Shares the post to WeChat (朋友圈). */
class ShareCircleListener implements View.OnClickListener {
	private final NewDynamicDetailsActivity activity;

	ShareCircleListener(NewDynamicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.alertDialog.dismiss();
		String title = activity.dynamicModel.getTitle() == null || activity.dynamicModel.getTitle().length() == 0
				? activity.getString(com.lanlelia.yingchuang.R.string.app_name) : activity.dynamicModel.getTitle();
		String result = ShareUtils.share(activity, 1, 0, "http://share.example/dynamic/" + activity.topicId, title,
				activity.dynamicModel.getContent(), null);
		if ("-1".equals(result)) {
			Toast.makeText(activity, "您的微信版本不支持分享!", Toast.LENGTH_SHORT).show();
		} else if ("-2".equals(result)) {
			Toast.makeText(activity, "您没有安装微信无法进行微信分享!", Toast.LENGTH_SHORT).show();
		}
	}
}
