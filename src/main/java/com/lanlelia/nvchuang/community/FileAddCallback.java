/*
 * Broadcasts the outcome of registering an uploaded file under uploadFileResultAction, updates the
 * upload notification, then calls notifyProgress for the path. uploadingValues maps each path to
 * an array whose index 1 holds the parent id and index 2 the size.
 */
package com.lanlelia.nvchuang.community;

import android.content.Intent;

import com.lanlelia.nvchuang.utils.MyApplication;

import org.json.JSONObject;

import http.AjaxCallBack;

/** fileAdd reply after an upload: the list screens get the new file (uploadFileResultAction) and the upload is done. */
class FileAddCallback extends AjaxCallBack<String> {
	private final UploadFileService service;
	private final String key;
	private final String fileType;
	private final int notificationId;
	private final String taskKey;
	private final String path;

	FileAddCallback(UploadFileService service, String key, String fileType, int notificationId, String taskKey, String path) {
		this.service = service;
		this.key = key;
		this.fileType = fileType;
		this.notificationId = notificationId;
		this.taskKey = taskKey;
		this.path = path;
	}

	@Override
	public void onSuccess(String t) {
		Intent intent = new Intent(MyApplication.uploadFileResultAction);
		try {
			JSONObject reply = new JSONObject(t);
			// Success means result "0"; a missing data object still broadcasts, with an empty
			// doc_id.
			boolean ok = "0".equals(reply.optString("result"));
			JSONObject data = reply.optJSONObject("data");
			intent.putExtra("result", ok ? "0" : "-1");
			intent.putExtra("doc_id", data == null ? "" : data.optString("doc_id"));
			intent.putExtra("name", key);
			intent.putExtra("file_type", fileType);
			// If uploadingValues lacks the path, the catch below sends result "-1" and the
			// notification keeps its previous text.
			intent.putExtra("file_size", service.uploadingValues.get(path)[2]);
			intent.putExtra("parent_id", service.uploadingValues.get(path)[1]);
			service.notificationBuilder.setContentText(ok ? "上传成功" : "上传失败");
			service.notificationBuilder.setProgress(100, ok ? 100 : 0, false);
		} catch (Exception e) {
			intent.putExtra("result", "-1");
		}
		// Notify, broadcast and notifyProgress run after every reply, whether it parsed or not.
		service.notificationManager.notify(notificationId, service.notificationBuilder.build());
		service.sendBroadcast(intent);
		service.notifyProgress(notificationId, path, path);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		Intent intent = new Intent(MyApplication.uploadFileResultAction);
		// A network failure broadcasts only result "-1" and leaves the notification unchanged.
		intent.putExtra("result", "-1");
		service.sendBroadcast(intent);
		service.notifyProgress(notificationId, path, path);
	}
}
