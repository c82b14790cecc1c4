package com.lanlelia.nvchuang.community;

import android.os.Handler;
import android.os.Message;

/** Message 0 (a download ended): the file's url is free again, and the service stops when nothing is downloading. */
class DownloadHandler extends Handler {
	private final DownloadFileService service;

	DownloadHandler(DownloadFileService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			service.downloadingUrls.remove((String) msg.obj);
			if (service.downloadingUrls.isEmpty()) {
				service.stopSelf();
			}
		}
	}
}
