/*
 * Base for the "me" screens' request callbacks. It parses the reply text as JSON and sends result
 * "0" to ok and anything else to failed, so subclasses only handle parsed replies and message
 * strings.
 */
package com.lanlelia.nvchuang.me;

import org.json.JSONException;
import org.json.JSONObject;

import http.AjaxCallBack;

/** A reply to a "me" screen's request: result "0" goes to ok(reply), anything else to failed(message). */
abstract class MeReply extends AjaxCallBack<String> {

    abstract void ok(JSONObject reply) throws JSONException;

    abstract void failed(String message);

    @Override
    public void onSuccess(String t) {
        try {
            JSONObject reply = new JSONObject(t);
            if ("0".equals(reply.optString("result"))) {
                ok(reply);
            } else {
                // Uses a default failure text when the reply has no msg.
                failed(reply.optString("msg", "操作失败"));
            }
        } catch (JSONException e) {
            // Reached both when the body is not JSON and when ok throws a JSONException.
            failed("数据错误");
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        // Every transport failure maps to one fixed message, and strMsg is not used.
        failed("网络不给力");
    }
}
