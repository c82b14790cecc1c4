/*
 * Reports the addTopic outcome to the publish service. A result other than "0", unparsable text
 * (which parses to an empty object) and a network failure all end as code 2.
 */
package com.lanlelia.nvchuang.community;

import org.json.JSONObject;

import http.AjaxCallBack;

/** addTopic reply: the topic list is told the outcome (showPublishResult 0 success, 2 failure). */
class PublishResultCallback extends AjaxCallBack<String> {
	private final PublishTopicService service;

	PublishResultCallback(PublishTopicService service) {
		this.service = service;
	}

	@Override
	public void onSuccess(String t) {
		JSONObject reply = Replies.parse(t);
		if (Replies.ok(reply)) {
			JSONObject data = reply.optJSONObject("data");
			if (data != null) {
				// If the reply has no topic_id, the service keeps the id it already had.
				service.topicId = data.optString("topic_id", service.topicId);
			}
			service.showPublishResult(0, "发布成功");
		} else {
			service.showPublishResult(2, "发布失败");
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		service.showPublishResult(2, "发布失败");
	}
}
