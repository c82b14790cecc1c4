package com.lanlelia.nvchuang.community;

import android.view.View;

import com.lanlelia.nvchuang.model.FolderModel;

/**
 * First menu button (ShareWechatListener). In the create menu (type 0) it creates a folder;
 * in a file's menu (type 1) it shares the file's link to WeChat (friends).
 */
class ShareWechatListener implements View.OnClickListener {
	private CommunityFilesActivity files;
	private CommunityFolderActivity folder;
	private final int type;
	private final FolderModel model;

	ShareWechatListener(CommunityFilesActivity activity, int type, FolderModel model) {
		this.files = activity;
		this.type = type;
		this.model = model;
	}

	ShareWechatListener(CommunityFolderActivity activity, int type, FolderModel model) {
		this.folder = activity;
		this.type = type;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		android.app.Activity activity = files != null ? files : folder;
		if (files != null) {
			files.dialog.dismiss();
		} else {
			folder.dialog.dismiss();
		}
		if (type == 0) {
			FileSpaceActions.createFolder(activity);
		} else if (model != null) {
			if (files != null) {
				files.shareFile(0, model.getName());
			} else {
				folder.shareFile(0, model.getName());
			}
		}
	}
}
