package com.lanlelia.nvchuang.community;

import android.widget.Toast;

import com.lanlelia.nvchuang.community.used.Constants;
import com.qiniu.auth.JSONObjectRet;

import org.json.JSONObject;

/** The new logo uploaded: the community is saved with its URL. */
class UploadCallback extends JSONObjectRet {
	private final MainCommunitySetActivity activity;

	UploadCallback(MainCommunitySetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject resp) {
		try {
			activity.sendModifyRequest(activity.buildModifyJson(Constants.QINIU_PATH + "/" + resp.optString("key")));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Exception ex) {
		activity.dismissLoading();
		Toast.makeText(activity, "图片上传失败", Toast.LENGTH_SHORT).show();
	}
}
