package com.lanlelia.nvchuang.main;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.lanlelia.nvchuang.utils.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "version" reply of MainActivity: when the server's version_name is above this app's
 * versionCode, version_url is kept and the update dialog opens (0 update now, 1 later).
 */
public class VersionResponseListener implements ResponseCallback {
    private final Activity activity;
    private MainActivity main;

    public VersionResponseListener(MainActivity activity) {
        this((Activity) activity);
        this.main = activity;
    }

    VersionResponseListener(Activity activity) {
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
            offer(version);
        }
    }

    /** A newer version: keeps version_url and opens the update dialog. */
    void offer(JSONObject version) {
        main.url = version.optString("version_url");
        main.shareLabels.put(0, "立即更新");
        main.shareLabels.put(1, "稍后再说");
        main.showShareDialog(main.shareLabels);
    }

    @Override
    public void onError(int requestCode) {
    }
}
