package com.lanlelia.nvchuang.community;

/** getTopicList reply of the old community home: the first page replaces the topics. */
class RefreshCallBack extends LoadMoreCallBack {
	RefreshCallBack(MainCommunityActivity activity) {
		super(activity, REFRESH);
	}
}
