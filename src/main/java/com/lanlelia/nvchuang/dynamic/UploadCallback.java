package com.lanlelia.nvchuang.dynamic;

import android.widget.Toast;

import com.lanlelia.nvchuang.community.used.Constants;
import com.qiniu.auth.JSONObjectRet;

import org.json.JSONObject;

/** One picture uploaded: its URL is kept and the next picture goes up, or the post is sent once all are up. */
class UploadCallback extends JSONObjectRet {
	private final AddDynamicActivity activity;
	private final String key;
	private final String path;

	UploadCallback(AddDynamicActivity activity, String key, String path) {
		this.activity = activity;
		this.key = key;
		this.path = path;
	}

	@Override
	public void onSuccess(JSONObject resp) {
		activity.uploadUrls.add(Constants.QINIU_PATH + "/" + resp.optString("key"));
		activity.uploadIndex++;
		if (activity.uploadIndex < activity.processedPaths.size()) {
			activity.uploadImage(key);
		} else {
			activity.postDynamicJson();
		}
	}

	@Override
	public void onFailure(Exception ex) {
		activity.isPublishing = false;
		activity.dismissLoading();
		Toast.makeText(activity, "图片上传失败,请稍后重试", Toast.LENGTH_SHORT).show();
	}
}
