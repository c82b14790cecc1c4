/*
 * Handles the register screen's request for a verification code. Success starts the shared resend
 * timer and leaves getCodeButton disabled, while every failure path enables it again so the user
 * can retry.
 */
package com.lanlelia.nvchuang.main;

import android.widget.Toast;

import com.lanlelia.nvchuang.utils.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

import http.AjaxCallBack;

/** The register screen's "sendCode" reply: result "0" starts the 60-second resend wait, else its msg shows as the tip. */
public class SendCodeCallBack extends AjaxCallBack<String> {
    private final RegisterActivity activity;

    public SendCodeCallBack(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t) {
        try {
            JSONObject reply = new JSONObject(t);
            if ("0".equals(reply.optString("result"))) {
                // resendCodeTimer lives in MyApplication, so the wait is shared app-wide and not
                // owned by this screen.
                MyApplication.resendCodeTimer.start();
            } else {
                // The button is enabled again, since no wait starts after a refusal.
                activity.getCodeButton.setEnabled(true);
                activity.showTip(null, activity.tipText, reply.optString("msg"));
            }
        } catch (JSONException e) {
            // A body that is not JSON also frees the button, with nothing shown to the user.
            activity.getCodeButton.setEnabled(true);
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // Transport failures free the button too; errorNo and strMsg are ignored.
        activity.getCodeButton.setEnabled(true);
        Toast.makeText(activity, "网络连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }
}
