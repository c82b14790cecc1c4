/*
 * Reacts to upload and download result broadcasts for CommunityFilesActivity, where result "0"
 * means success.
 */
package com.lanlelia.nvchuang.community;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lanlelia.nvchuang.model.FolderModel;
import com.lanlelia.nvchuang.utils.MyApplication;

/** Upload and download results: an uploaded file joins the list (as result 511 does), a download marks its row. */
class CompletionListener extends BroadcastReceiver {
	private final CommunityFilesActivity activity;

	CompletionListener(CommunityFilesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean ok = "0".equals(intent.getStringExtra("result"));
		if (MyApplication.uploadFileResultAction.equals(intent.getAction())) {
			// Only a successful upload into the folder now shown is added, reusing the activity's
			// result 511 path with this intent; other uploads just get the toast.
			if (ok && activity.parentId != null && activity.parentId.equals(intent.getStringExtra("parent_id"))) {
				activity.onActivityResult(0, 511, intent);
			}
			Toast.makeText(activity, ok ? "上传成功" : "上传失败", Toast.LENGTH_SHORT).show();
		} else if (MyApplication.downloadFileResultAction.equals(intent.getAction())) {
			// Every row whose id equals doc_id is marked "1" on success or "0" on failure; rows
			// with a null id are skipped.
			for (FolderModel folder : activity.folders) {
				if (folder.getId() != null && folder.getId().equals(intent.getStringExtra("doc_id"))) {
					folder.setDownloadState(ok ? "1" : "0");
				}
			}
			// Refreshed even when no row matched.
			activity.adapter.notifyDataSetChanged();
			Toast.makeText(activity, ok ? "文件已下载至EMBA文件夹" : "下载失败", Toast.LENGTH_SHORT).show();
		}
	}
}
