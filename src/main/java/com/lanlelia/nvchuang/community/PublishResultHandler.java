package com.lanlelia.nvchuang.community;

import android.os.Handler;
import android.os.Message;

/** Message 2 (the result has been shown for a while): the notification goes, and the next waiting topic starts or the service stops. */
class PublishResultHandler extends Handler {
	private final PublishTopicService service;

	PublishResultHandler(PublishTopicService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 2) {
			service.notificationManager.cancel(PublishTopicService.notificationNumber);
			service.topicModel = null;
			if (service.waitingStarts.isEmpty()) {
				service.stopSelf();
			} else {
				service.onStartCommand(service.waitingStarts.remove(0), 0, 0);
			}
		}
	}
}
