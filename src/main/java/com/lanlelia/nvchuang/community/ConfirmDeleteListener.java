/*
 * One class serves three delete confirmations, each set up by its own constructor: onClick(View)
 * for the file detail, onConfirm for a row of the file list, onClick(DialogInterface, int) for the
 * old topic list. Each callback reads only the fields its constructor set, so an instance must be
 * attached only to the dialog it was made for.
 */
package com.lanlelia.nvchuang.community;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.lanlelia.nvchuang.community.used.CommunityTopicModel;

import com.lanlelia.nvchuang.lweight.ConfirmDialog;

import java.util.Iterator;
import java.util.List;

import http.AjaxCallBack;

/** The delete confirmation of a file detail (dialog button), the file list (ConfirmDialog) or the old topic list (alert). */
class ConfirmDeleteListener implements View.OnClickListener, DialogInterface.OnClickListener, ConfirmDialog.OnConfirmListener {
	private DocFileDetailActivity docActivity;
	private CommunityFilesActivity filesActivity;
	private ConfirmDialog dialog;
	private int position;
	private MainCommunityActivity topicActivity;

	ConfirmDeleteListener(DocFileDetailActivity activity) {
		this.docActivity = activity;
	}

	ConfirmDeleteListener(CommunityFilesActivity activity, ConfirmDialog dialog, int position) {
		this.filesActivity = activity;
		this.dialog = dialog;
		this.position = position;
	}

	ConfirmDeleteListener(MainCommunityActivity activity) {
		this.topicActivity = activity;
	}

	@Override
	public void onClick(View v) {
		docActivity.commitDialog.cancel();
		docActivity.deleteServerFile(docActivity.fileId);
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		d.dismiss();
		try {
			// The body comes from the activity, which must hold the topic to delete in
			// deleteTopicId; success is judged by DeleteFileCallback.isSuccess.
			topicActivity.sendRequest("", topicActivity.buildDeleteRequest(), new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					if (DeleteFileCallback.isSuccess(t)) {
						// The topic may be sticky or ordinary, so it is removed from both lists
						// before the shared adapter refreshes.
						removeTopic(topicActivity.stickyTopicList, topicActivity.deleteTopicId);
						removeTopic(topicActivity.topicList, topicActivity.deleteTopicId);
						topicActivity.topicAdapter.notifyDataSetChanged();
						Toast.makeText(topicActivity, "删除成功", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(topicActivity, "删除失败,请稍后重试", Toast.LENGTH_SHORT).show();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes every entry whose id equals topicId; a null list is skipped, and topicId must not be
	 * null.
	 */
	private static void removeTopic(List<CommunityTopicModel> topics, String topicId) {
		if (topics == null) {
			return;
		}
		Iterator<CommunityTopicModel> it = topics.iterator();
		while (it.hasNext()) {
			if (topicId.equals(it.next().getTopicId())) {
				it.remove();
			}
		}
	}

	@Override
	public void onConfirm() {
		dialog.dismiss();
		// The file id is read at confirm time, using the position fixed at construction.
		filesActivity.deleteServerFile(filesActivity.folders.get(position).getId());
	}
}
