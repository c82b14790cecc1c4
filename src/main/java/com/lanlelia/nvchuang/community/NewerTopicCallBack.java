package com.lanlelia.nvchuang.community;

/** getTopicList reply of the old community home: newer topics go before the ones shown. */
class NewerTopicCallBack extends LoadMoreCallBack {
	NewerTopicCallBack(MainCommunityActivity activity) {
		super(activity, NEWER);
	}
}
