package com.lanlelia.nvchuang.community;

import com.lanlelia.nvchuang.model.FolderModel;

/** Second menu button: a ShareWechatListener that uploads a file (type 0) or shares to WeChat moments (type 1). */
class ShareCircleListener extends ShareWechatListener {
	ShareCircleListener(CommunityFilesActivity activity, int type, FolderModel model) {
		super(activity, null, type, model, true);
	}

	ShareCircleListener(CommunityFolderActivity activity, int type, FolderModel model) {
		super(null, activity, type, model, true);
	}
}
