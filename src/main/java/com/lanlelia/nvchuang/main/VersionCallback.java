package com.lanlelia.nvchuang.main;

import android.content.pm.PackageManager;

import com.lanlelia.nvchuang.utils.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The "version" reply of the main tabs: when the server's version_name is above this app's
 * versionCode, the update dialog opens (0 update now: the app's store page, 1 later).
 */
public class VersionCallback implements ResponseCallback {
    private final MainTabActivity activity;

    public VersionCallback(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int requestCode, Object data) throws JSONException {
        JSONObject version = new JSONObject(data.toString());
        int current;
        try {
            current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (version.optInt("version_name", 0) > current) {
            HashMap<Integer, String> labels = new HashMap<Integer, String>();
            labels.put(0, "立即更新");
            labels.put(1, "稍后再说");
            activity.showShareDialog(labels);
        }
    }

    @Override
    public void onError(int requestCode) {
    }
}
