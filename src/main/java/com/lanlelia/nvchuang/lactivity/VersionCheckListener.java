/*
 * Compares the server's version reply with the installed app. The reply's toString is parsed as
 * JSON, and version_name is read as an integer against versionCode. A newer version opens a dialog
 * whose download button views version_url.
 */
package com.lanlelia.nvchuang.lactivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.lanlelia.nvchuang.utils.ResponseCallback;

import org.json.JSONObject;

/**
 * Reply of version: a version_name above the installed versionCode offers the download at
 * version_url; otherwise the app is up to date.
 */
public class VersionCheckListener implements ResponseCallback {

    private final SetActivity2 activity;

    public VersionCheckListener(SetActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int requestCode, Object data) {
        try {
            // A null data would throw a NullPointerException, which the catch below does not
            // cover.
            JSONObject version = new JSONObject(data.toString());
            int current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            // Worked cases: with versionCode 11, a version_name of "12" shows the dialog; "11" or
            // a missing value (default "0") shows the up-to-date toast. "1.2" throws
            // NumberFormatException and shows nothing.
            if (Integer.parseInt(version.optString("version_name", "0")) <= current) {
                Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
                return;
            }
            // Captured as final so the click listener can use it later.
            final String url = version.optString("version_url");
            new AlertDialog.Builder(activity).setTitle("发现新版本").setMessage(version.optString("version_desc"))
                    .setNegativeButton("取消", null)
                    .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    }).show();
        } catch (NumberFormatException | PackageManager.NameNotFoundException | org.json.JSONException e) {
            // Parse and package errors are only printed; the user sees no message.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int requestCode) {
        // requestCode is ignored; any failed request gives the same toast.
        Toast.makeText(activity, "检查更新失败", Toast.LENGTH_SHORT).show();
    }
}
