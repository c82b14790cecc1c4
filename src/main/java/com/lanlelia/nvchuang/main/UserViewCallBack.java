/*
 * Completes a phone login. The loading indicator is hidden first. A successful reply's data object
 * is then mapped by Gson to LoginUserModel, and its real name, icon and phone are also stored
 * separately in MyApplication before the logged-in flag is raised.
 */
package com.lanlelia.nvchuang.main;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lanlelia.nvchuang.model.LoginUserModel;
import com.lanlelia.nvchuang.utils.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

import http.AjaxCallBack;

/**
 * The "userView" reply after a login: stores the profile, tells the app ("com.loginsuccess") and
 * opens the main tabs, whose start closes the login screen.
 */
public class UserViewCallBack extends AjaxCallBack<String> {
    private final PhoneLoginActivity activity;

    public UserViewCallBack(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t) {
        // Hidden before parsing, so it also goes away for error results and for replies that are
        // not valid JSON.
        activity.dismissLoading();
        try {
            JSONObject reply = new JSONObject(t);
            JSONObject data = reply.optJSONObject("data");
            // Even with result "0", a reply without a data object is treated as a failure and
            // shows msg.
            if (!"0".equals(reply.optString("result")) || data == null) {
                activity.showTip(null, activity.tipText, reply.optString("msg"));
                return;
            }
            LoginUserModel user = new Gson().fromJson(data.toString(), LoginUserModel.class);
            MyApplication.setLoginUser(user);
            MyApplication.setNickname(user.getRealName());
            MyApplication.setAvatarUrl(user.getIcon());
            MyApplication.setPhone(user.getPhone());
            // Set before the broadcast and the activity start, so anything reacting to either
            // already sees the logged-in state.
            MainTabActivity.setLoggedIn(true);
            activity.sendBroadcast(new Intent("com.loginsuccess"));
            activity.startActivity(new Intent(activity, MainTabActivity.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        activity.dismissLoading();
        Toast.makeText(activity, "网络连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }
}
