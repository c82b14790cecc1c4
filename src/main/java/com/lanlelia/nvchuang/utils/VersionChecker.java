/*
 * One shared instance sends a "version" request through ApiClient. On a reply, it compares the
 * server's version_name as an integer with this app's versionCode. Mode 1 adds toasts for "up to
 * date" and for a failed check; any other mode stays silent in those cases.
 */
package com.lanlelia.nvchuang.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server for the current version ("version"): a newer version_name than this app's
 * versionCode offers its version_url; with mode 1 (checked by the user) an up-to-date app says so.
 */
public class VersionChecker {
    /**
     * Created on the first getInstance call and kept from then on.
     */
    private static VersionChecker instance;

    public static VersionChecker getInstance() {
        if (instance == null) {
            instance = new VersionChecker();
        }
        return instance;
    }

    public void checkVersion(final Activity activity, final int mode) {
        try {
            JSONObject json = new JSONObject();
            json.put("action", "version");
            ApiClient.request(0, json.toString(), new ResponseCallback() {
                @Override
                public void onResponse(int requestCode, Object data) throws JSONException {
                    // data is the reply's "data" text, parsed again here; text that is not JSON
                    // throws JSONException out of onResponse.
                    JSONObject version = new JSONObject(data.toString());
                    int current;
                    try {
                        current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        // If the app's own package info cannot be read, the check ends silently,
                        // even in mode 1.
                        return;
                    }
                    // A missing or non-numeric version_name counts as 0, so it never offers an
                    // update. Example: 12 against versionCode 11 shows the dialog; 11 against 11
                    // does not.
                    if (version.optInt("version_name", 0) > current) {
                        // The reply comes back later, by which time the screen may be closing or
                        // gone, so the offer is dropped. isDestroyed exists only from API 17,
                        // hence the level check.
                        if (activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
                            return;
                        }
                        final String url = version.optString("version_url");
                        new AlertDialog.Builder(activity).setTitle("发现新版本")
                                .setMessage(version.optString("version_desc"))
                                .setNegativeButton("稍后再说", null)
                                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                    }
                                }).show();
                    } else if (mode == 1) {
                        Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(int requestCode) {
                    if (mode == 1) {
                        Toast.makeText(activity, "检查更新失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
