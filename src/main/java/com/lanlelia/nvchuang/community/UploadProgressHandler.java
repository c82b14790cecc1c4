package com.lanlelia.nvchuang.community;

import android.os.Handler;
import android.os.Message;

/** Message 0 (an upload ended): its path is free again, and the service stops when nothing is uploading. */
class UploadProgressHandler extends Handler {
	private final UploadFileService service;

	UploadProgressHandler(UploadFileService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			service.uploadingPaths.remove((String) msg.obj);
			if (service.uploadingPaths.isEmpty()) {
				service.stopSelf();
			}
		}
	}
}
