/*
 * Handles the class tip's join reply. Success toasts and closes AddClassTipActivity, a refusal
 * writes the server's text into tipText, and a transport failure shows a fixed retry toast.
 */
package com.lanlelia.nvchuang.main;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import http.AjaxCallBack;

/** The class tip's "applyJoinClass" reply: result "0" says the request was sent and closes the tip, else its msg shows. */
public class JoinClassCallback extends AjaxCallBack<String> {
    private final AddClassTipActivity activity;
    private final String classId;

    public JoinClassCallback(AddClassTipActivity activity, String classId) {
        this.activity = activity;
        this.classId = classId;
    }

    @Override
    public void onSuccess(String t) {
        try {
            JSONObject reply = new JSONObject(t);
            if ("0".equals(reply.optString("result"))) {
                Toast.makeText(activity, "申请成功", Toast.LENGTH_SHORT).show();
                // Closing the tip is the only success feedback apart from the toast.
                activity.finish();
            } else {
                // Only the text changes; tipText's visibility is left as it was, unlike showTip.
                activity.tipText.setText(reply.optString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        Toast.makeText(activity, "网络连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }
}
