/*
 * Reports one file's upload to its notification and to the rest of the app. The uploader calls
 * onProcess as bytes go out, which redraws the bar on the service's shared notification builder
 * under this file's notificationId. The upload then ends in exactly one of onSuccess or onFailure.
 * On success, registering the file is handed back to the service. On failure, the notification is
 * updated and a result broadcast goes out.
 */
package com.lanlelia.nvchuang.community;

import android.content.Intent;

import com.lanlelia.nvchuang.utils.MyApplication;
import com.qiniu.auth.JSONObjectRet;

import org.json.JSONObject;

/** The upload of one file: moves the notification's bar, then registers the file (fileAdd), or reports the failure. */
class FileUploadCallback extends JSONObjectRet {
	private final UploadFileService service;
	private final String key;
	private final int notificationId;
	private final String taskKey;
	private final String path;

	FileUploadCallback(UploadFileService service, String key, int notificationId, String taskKey, String path) {
		this.service = service;
		this.key = key;
		this.notificationId = notificationId;
		this.taskKey = taskKey;
		this.path = path;
	}

	@Override
	public void onProcess(long current, long total) {
		// A zero or unknown total would divide by zero, so no update is drawn until the total is
		// known.
		if (total > 0) {
			// Long math before the cast keeps the product from overflowing int: 512 of 2048 bytes
			// gives 51200 / 2048 = 25.
			int percent = (int) (current * 100 / total);
			service.notificationBuilder.setContentText(percent + "%");
			service.notificationBuilder.setProgress(100, percent, false);
			service.notificationManager.notify(notificationId, service.notificationBuilder.build());
		}
	}

	@Override
	public void onSuccess(JSONObject resp) {
		// Prefers the key the server echoes back and falls back to the key the upload was started
		// with.
		service.addFileRecord(resp.optString("key", key), notificationId, taskKey, path);
	}

	@Override
	public void onFailure(Exception ex) {
		service.notificationBuilder.setContentText("上传失败");
		service.notificationBuilder.setTicker("上传失败了 :(");
		service.notificationManager.notify(notificationId, service.notificationBuilder.build());
		Intent intent = new Intent(MyApplication.uploadFileResultAction);
		// A result other than "0" is what FolderReceiver reads as a failed upload.
		intent.putExtra("result", "-1");
		service.sendBroadcast(intent);
		// Called with the local path as both of its last two arguments.
		service.notifyProgress(notificationId, path, path);
	}
}
