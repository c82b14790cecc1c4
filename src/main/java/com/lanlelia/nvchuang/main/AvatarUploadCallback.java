package com.lanlelia.nvchuang.main;

import android.widget.Toast;

import com.lanlelia.nvchuang.utils.MyApplication;
import com.qiniu.auth.JSONObjectRet;

import org.json.JSONObject;

/**
 * The avatar upload: the uploaded file's address (image domain + the key the upload answers)
 * becomes the avatar to submit, and the new picture is shown (message 12).
 */
public class AvatarUploadCallback extends JSONObjectRet {
    private final AddPersonInfoTipActivity activity;
    private final String imageUrl;

    public AvatarUploadCallback(AddPersonInfoTipActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onSuccess(JSONObject resp) {
        String key = resp.optString("key", imageUrl);
        activity.uploadedIconUrl = "http://" + MyApplication.imageDomain + "/" + key;
        activity.uiHandler.sendEmptyMessage(12);
    }

    @Override
    public void onFailure(Exception ex) {
        Toast.makeText(activity, "头像上传失败", Toast.LENGTH_SHORT).show();
    }
}
