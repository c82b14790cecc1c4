package com.lanlelia.nvchuang.dynamic;

/** Shares the post to WeChat (朋友圈). */
class ShareCircleListener extends ShareWechatListener {
	ShareCircleListener(NewDynamicDetailsActivity activity) {
		super(activity, 1);
	}
}
