/*
 * Handles the sender lookup reply. On result "0" it copies user_id, real_name and icon into a new
 * UserModel, stores it, and saves the pending message with that user. A failed request or an
 * unusable reply still saves the message, with an empty UserModel.
 */
package com.lanlelia.nvchuang.receiver;

import com.lanlelia.nvchuang.model.UserModel;
import com.tencent.TIMMessage;

import org.json.JSONObject;

import http.AjaxCallBack;

/** Reply of userView for an unknown sender: a found user is stored, then the message is saved. */
class UserInfoCallback extends AjaxCallBack<String> {
    private final CService service;
    private final TIMMessage msg;

    UserInfoCallback(CService service, TIMMessage msg) {
        this.service = service;
        this.msg = msg;
    }

    @Override
    public void onSuccess(String t) {
        UserModel user = new UserModel();
        try {
            JSONObject reply = new JSONObject(t);
            if ("0".equals(reply.optString("result"))) {
                JSONObject data = reply.getJSONObject("data");
                user.setUserId(data.optString("user_id"));
                user.setUserName(data.optString("real_name"));
                user.setUserIcon(data.optString("icon"));
                service.dataStore.saveUser(user);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after a parse error too, with whatever fields were set before it, so a bad reply
        // never drops the message.
        service.saveMessage(msg, user);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        service.saveMessage(msg, new UserModel());
    }
}
