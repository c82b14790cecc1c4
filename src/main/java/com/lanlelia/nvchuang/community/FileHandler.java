package com.lanlelia.nvchuang.community;

import android.os.Handler;
import android.os.Message;

import com.lanlelia.nvchuang.model.FolderModel;

/** Row messages of the file list: OPEN opens a folder or a file's detail, MORE shows the row's menu. */
class FileHandler extends Handler {
	private final CommunityFilesActivity activity;

	FileHandler(CommunityFilesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.arg1 < 0 || msg.arg1 >= activity.folders.size()) {
			return;
		}
		FolderModel folder = activity.folders.get(msg.arg1);
		if (msg.what == FolderListAdapter.OPEN) {
			if ("1".equals(folder.getIsDir())) {
				activity.openFolder(msg.arg1);
			} else {
				activity.openFileDetail(msg.arg1);
			}
		} else if (msg.what == FolderListAdapter.MORE) {
			activity.showMoreDialog(1, folder);
		}
	}
}
