package com.lanlelia.nvchuang.community;

import android.view.View;

import com.lanlelia.nvchuang.model.FolderModel;

/**
 * Menu button of the file space. In the create menu (type 0) it creates a folder (ShareWechatListener) or picks a
 * file to upload (ShareCircleListener); in a file's menu (type 1) it shares the file's link to WeChat friends or moments.
 */
class ShareWechatListener implements View.OnClickListener {
	private CommunityFilesActivity files;
	private CommunityFolderActivity folder;
	private final int type;
	private final FolderModel model;
	private final boolean circle;

	ShareWechatListener(CommunityFilesActivity activity, int type, FolderModel model) {
		this(activity, null, type, model, false);
	}

	ShareWechatListener(CommunityFolderActivity activity, int type, FolderModel model) {
		this(null, activity, type, model, false);
	}

	ShareWechatListener(CommunityFilesActivity files, CommunityFolderActivity folder, int type, FolderModel model, boolean circle) {
		this.files = files;
		this.folder = folder;
		this.type = type;
		this.model = model;
		this.circle = circle;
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
			if (circle) {
				FileSpaceActions.pickUploadFile(activity);
			} else {
				FileSpaceActions.createFolder(activity);
			}
		} else if (model != null) {
			if (files != null) {
				files.shareFile(circle ? 1 : 0, model.getName());
			} else {
				folder.shareFile(circle ? 1 : 0, model.getName());
			}
		}
	}
}
