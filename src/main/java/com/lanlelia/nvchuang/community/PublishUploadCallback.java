/*
 * Drives the picture uploads one at a time. Each success stores the URL, advances the service's
 * imageIndex and updates the progress notification, then either uploads the next picture or posts
 * the topic. A failed upload ends the publish as failure and the topic is never posted.
 */
package com.lanlelia.nvchuang.community;

import com.lanlelia.nvchuang.community.used.Constants;
import com.qiniu.auth.JSONObjectRet;
import com.lanlelia.yingchuang.R;

import org.json.JSONObject;

/** One picture of a topic uploaded: its URL is kept; the next picture goes up, or the topic is posted once all are up. */
class PublishUploadCallback extends JSONObjectRet {
	private final PublishTopicService service;
	private final String key;
	private final String path;

	PublishUploadCallback(PublishTopicService service, String key, String path) {
		this.service = service;
		this.key = key;
		this.path = path;
	}

	@Override
	public void onSuccess(JSONObject resp) {
		// The stored URL is the storage path joined to the key the upload service returns, not the
		// local file path.
		service.uploadedImages.add(Constants.QINIU_PATH + "/" + resp.optString("key"));
		service.imageIndex++;
		int total = service.imagePaths.size();
		service.notification.contentView.setTextViewText(R.id.curr_progress_tv,
				"正在发布..." + Math.min(service.imageIndex + 1, total) + "/" + total);
		service.notification.contentView.setProgressBar(R.id.curr_progress_bar, total, service.imageIndex, false);
		service.notificationManager.notify(PublishTopicService.notificationNumber, service.notification);
		// imageIndex reaches total only after the last picture, so postTopic runs once.
		if (service.imageIndex < total) {
			service.uploadImage(key);
		} else {
			service.postTopic(service.buildTopicJson());
		}
	}

	@Override
	public void onFailure(Exception ex) {
		service.showPublishResult(2, "发布失败");
	}
}
