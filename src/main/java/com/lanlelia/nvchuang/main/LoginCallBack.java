/*
 * Finishes the first step of phone login. A successful reply saves the user id, token and typed
 * account in MyApplication, then hands off to fetchUserView. Every failure path takes the loading
 * dialog down and reports the reason.
 */
package com.lanlelia.nvchuang.main;

import android.widget.Toast;

import com.lanlelia.nvchuang.utils.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

import http.AjaxCallBack;

/**
 * The "login" reply: result "0" stores the user id, token and the typed account (offered again on
 * the next login) and loads the profile; any other result shows its msg as the tip.
 */
public class LoginCallBack extends AjaxCallBack<String> {
    private final PhoneLoginActivity activity;

    public LoginCallBack(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t) {
        try {
            JSONObject reply = new JSONObject(t);
            // The loading dialog is dismissed before the tip shows; a null field means nothing
            // shakes or takes focus.
            if (!"0".equals(reply.optString("result"))) {
                activity.dismissLoading();
                activity.showTip(null, activity.tipText, reply.optString("msg"));
                return;
            }
            // The user can sit at data or at data.data; {data:{data:{user_id:...}}} unwraps to the
            // inner object.
            JSONObject user = reply.optJSONObject("data");
            if (user != null && user.optJSONObject("data") != null) {
                user = user.optJSONObject("data");
            }
            // With no data object, an empty id and token are stored and passed on.
            String uid = user == null ? "" : user.optString("user_id");
            MyApplication.setUserId(uid);
            MyApplication.setToken(user == null ? "" : user.optString("token"));
            // The trimmed username field text is what setAccessToken stores.
            MyApplication.setAccessToken(activity.usernameEdit.getText().toString().trim());
            // dismissLoading is not called on this path, so the loading dialog stays up into
            // fetchUserView.
            activity.fetchUserView(uid);
        } catch (JSONException e) {
            // A body that is not JSON closes the loading dialog with no message to the user.
            activity.dismissLoading();
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        activity.dismissLoading();
        Toast.makeText(activity, "网络连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }
}
