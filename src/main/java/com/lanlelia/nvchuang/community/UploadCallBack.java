/*
 * Reacts to the end of a logo upload. On success it builds the file's URL and passes it to save,
 * which UploadCallback overrides; on failure it hides the loading state and reports that the
 * picture upload failed.
 */
package com.lanlelia.nvchuang.community;

import android.widget.Toast;

import com.lanlelia.nvchuang.community.used.Constants;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.qiniu.auth.JSONObjectRet;

import org.json.JSONObject;

/** The new logo uploaded: the community is saved with its URL. */
class UploadCallBack extends JSONObjectRet {
	private final BaseActivity2 activity;
	/**
	 * Set only by the constructor that takes ModifyCommunityInfoActivity; save depends on it, so
	 * subclasses built through the other constructor override save.
	 */
	private ModifyCommunityInfoActivity info;

	UploadCallBack(ModifyCommunityInfoActivity activity) {
		this((BaseActivity2) activity);
		this.info = activity;
	}

	UploadCallBack(BaseActivity2 activity) {
		this.activity = activity;
	}

	/** Saves the community with the logo's URL. */
	void save(String url) throws Exception {
		info.requestSave(info.modifyCommunityJson(url));
	}

	@Override
	public void onSuccess(JSONObject resp) {
		try {
			// A key of "abc.jpg" gives QINIU_PATH + "/abc.jpg".
			save(Constants.QINIU_PATH + "/" + resp.optString("key"));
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
