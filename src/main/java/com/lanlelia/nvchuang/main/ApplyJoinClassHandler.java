/*
 * Turns the server's reply to a join-class request into screen feedback on ApplyClassActivity. A
 * parsed reply either goes to the screen's uiHandler or shows the server's text, and a transport
 * failure shows a fixed retry toast.
 */
package com.lanlelia.nvchuang.main;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import http.AjaxCallBack;

/** The "applyJoinClass" reply: result "0" lets the screen announce the chosen class (message 2), else its msg shows. */
public class ApplyJoinClassHandler extends AjaxCallBack<String> {
    private final ApplyClassActivity activity;
    private final String classId;

    public ApplyJoinClassHandler(ApplyClassActivity activity, String classId) {
        this.activity = activity;
        this.classId = classId;
    }

    @Override
    public void onSuccess(String t) {
        try {
            JSONObject reply = new JSONObject(t);
            // optString gives an empty string when result is absent, so a reply without it takes
            // the else branch and toasts msg.
            if ("0".equals(reply.optString("result"))) {
                activity.uiHandler.sendEmptyMessage(2);
            } else {
                Toast.makeText(activity, reply.optString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // errorNo and strMsg are ignored; every transport failure shows the same text.
        Toast.makeText(activity, "网络连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }
}
