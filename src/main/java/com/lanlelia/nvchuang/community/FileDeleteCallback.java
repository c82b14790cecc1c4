package com.lanlelia.nvchuang.community;

import android.widget.Toast;


import http.AjaxCallBack;

/** fileDel reply of the image detail: on success the file's id goes back to the list (which drops the row) and the screen closes. */
class FileDeleteCallback extends AjaxCallBack<String> {
	private final ImageFileDetailActivity activity;
	private final String fileId;

	FileDeleteCallback(ImageFileDetailActivity activity, String fileId) {
		this.activity = activity;
		this.fileId = fileId;
	}

	@Override
	public void onSuccess(String t) {
		DeleteFileCallback.finishDeleted(activity, t, fileId);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		Toast.makeText(activity, "删除失败,请稍后重试", Toast.LENGTH_SHORT).show();
	}
}
