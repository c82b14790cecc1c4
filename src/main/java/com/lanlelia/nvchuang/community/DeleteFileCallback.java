package com.lanlelia.nvchuang.community;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.lanlelia.nvchuang.model.FolderModel;

import org.json.JSONObject;

import java.util.Iterator;

import http.AjaxCallBack;

/**
 * fileDel reply. From a file detail screen: on success the id goes back to the list and the screen
 * closes. From the file list: on success the row with the id is dropped.
 */
class DeleteFileCallback extends AjaxCallBack<String> {
	private final Activity activity;
	private final String fileId;

	DeleteFileCallback(DocFileDetailActivity activity, String fileId) {
		this.activity = activity;
		this.fileId = fileId;
	}

	DeleteFileCallback(CommunityFilesActivity activity, String fileId) {
		this.activity = activity;
		this.fileId = fileId;
	}

	@Override
	public void onSuccess(String t) {
		if (activity instanceof CommunityFilesActivity) {
			CommunityFilesActivity list = (CommunityFilesActivity) activity;
			if (isSuccess(t)) {
				Iterator<FolderModel> it = list.folders.iterator();
				while (it.hasNext()) {
					if (fileId.equals(it.next().getId())) {
						it.remove();
					}
				}
				list.adapter.notifyDataSetChanged();
				Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, "删除失败,请稍后重试", Toast.LENGTH_SHORT).show();
			}
		} else {
			finishDeleted(activity, t, fileId);
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		Toast.makeText(activity, "删除失败,请稍后重试", Toast.LENGTH_SHORT).show();
	}

	static boolean isSuccess(String reply) {
		try {
			return "0".equals(new JSONObject(reply).optString("result"));
		} catch (Exception e) {
			return false;
		}
	}

	/** A detail screen's delete: on success "file_id" goes back to the list (request 0) and the screen closes. */
	static void finishDeleted(Activity activity, String reply, String fileId) {
		if (isSuccess(reply)) {
			Intent data = new Intent();
			data.putExtra("file_id", fileId);
			activity.setResult(Activity.RESULT_OK, data);
			Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			Toast.makeText(activity, "删除失败,请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}
}
