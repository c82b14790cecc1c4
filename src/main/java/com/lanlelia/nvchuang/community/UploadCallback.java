package com.lanlelia.nvchuang.community;

/** The new logo uploaded in MainCommunitySetActivity: as UploadCallBack, the community is saved with its URL. */
class UploadCallback extends UploadCallBack {
	private final MainCommunitySetActivity activity;

	UploadCallback(MainCommunitySetActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	void save(String url) throws Exception {
		activity.sendModifyRequest(activity.buildModifyJson(url));
	}
}
