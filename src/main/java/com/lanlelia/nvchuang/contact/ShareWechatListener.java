package com.lanlelia.nvchuang.contact;

import android.view.View;

/**
 * Sends the invitation to a class to a WeChat chat.
 */
public class ShareWechatListener implements View.OnClickListener {

	private final InviteClassesActivity activity;
	private final String content;

	public ShareWechatListener(InviteClassesActivity activity, String className, String content) {
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		InviteWechatListener.share(activity, content);
	}
}
