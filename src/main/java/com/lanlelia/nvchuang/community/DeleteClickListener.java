package com.lanlelia.nvchuang.community;

import android.view.View;

import com.lanlelia.nvchuang.model.FolderModel;

/** Delete of the user's own topic in a topic list, or delete in a file's menu: asks to confirm. */
class DeleteClickListener implements View.OnClickListener {
	private NewCommunityTopicAdapter adapter;
	private int position;
	private CommunityFolderActivity folder;
	private FolderModel model;

	DeleteClickListener(NewCommunityTopicAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	DeleteClickListener(CommunityFolderActivity activity, FolderModel model) {
		this.folder = activity;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		if (adapter != null) {
			adapter.handler.sendEmptyMessage(Values.COMMUNITY_DELETE_TOPIC + position);
		} else {
			folder.dialog.dismiss();
			folder.confirmDelete(folder.folders.indexOf(model));
		}
	}
}
