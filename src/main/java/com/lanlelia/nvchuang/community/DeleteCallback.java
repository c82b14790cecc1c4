/*
 * The constructor that ran picks the screen. With folder set, a successful reply drops every row
 * whose id matches fileId; otherwise the essence screen's topic at selectedPosition is removed.
 */
package com.lanlelia.nvchuang.community;

import android.widget.Toast;

import com.lanlelia.nvchuang.model.FolderModel;

import java.util.Iterator;

import http.AjaxCallBack;

/** fileDel reply of the file list, or deleteTopic reply of the essence list: on success the row goes. */
class DeleteCallback extends AjaxCallBack<String> {
	private CommunityFolderActivity folder;
	private String fileId;
	private EssenceActivity essence;

	DeleteCallback(CommunityFolderActivity activity, String fileId) {
		this.folder = activity;
		this.fileId = fileId;
	}

	DeleteCallback(EssenceActivity activity) {
		this.essence = activity;
	}

	@Override
	public void onSuccess(String t) {
		boolean ok = Replies.ok(Replies.parse(t));
		if (ok && folder != null) {
			Iterator<FolderModel> it = folder.folders.iterator();
			while (it.hasNext()) {
				if (fileId.equals(it.next().getId())) {
					it.remove();
				}
			}
			folder.adapter.notifyDataSetChanged();
		} else if (ok) {
			// Removal is by index, so selectedPosition must still point at the deleted topic when
			// the reply arrives.
			essence.topics.remove(essence.selectedPosition);
			essence.adapter.notifyDataSetChanged();
		}
		// The toast goes through whichever screen is set, with either the success or the failure
		// text.
		Toast.makeText(folder != null ? folder : essence, ok ? "删除成功" : "删除失败,请稍后重试", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		Toast.makeText(folder != null ? folder : essence, "网络连接失败", Toast.LENGTH_SHORT).show();
	}
}
