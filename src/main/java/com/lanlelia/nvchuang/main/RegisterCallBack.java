/*
 * Ends registration. Success toasts and closes RegisterActivity, a refusal shows the server's text
 * as the tip, and a transport failure toasts a retry message.
 */
package com.lanlelia.nvchuang.main;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import http.AjaxCallBack;

/** The "userRegister" reply: result "0" says so and closes the register screen, else its msg shows as the tip. */
public class RegisterCallBack extends AjaxCallBack<String> {
    private final RegisterActivity activity;

    public RegisterCallBack(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t) {
        try {
            JSONObject reply = new JSONObject(t);
            if ("0".equals(reply.optString("result"))) {
                Toast.makeText(activity, "注册成功", Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                // A null field shows the tip without shaking or focusing any input.
                activity.showTip(null, activity.tipText, reply.optString("msg"));
            }
        } catch (JSONException e) {
            // A reply that is not JSON is only logged, and the screen stays open.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        Toast.makeText(activity, "网络连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }
}
