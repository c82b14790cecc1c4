package com.lanlelia.nvchuang.me;

import android.widget.Toast;

import org.json.JSONObject;

/** Reply to saving the home town: the chosen city goes back to the caller. */
class UserInfoSaveCallback extends MeReply {
    private final CityListActivity activity;

    UserInfoSaveCallback(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    void ok(JSONObject reply) {
        activity.progressDialog.dismiss();
        activity.sendBroadcast(new android.content.Intent("android.cityfinish"));
        activity.returnCity(activity.cityName);
    }

    @Override
    void failed(String message) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
