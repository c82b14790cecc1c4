/*
 * Posts a friend-list request for the current user. On a reply whose result is "0" and that has a
 * data field, it parses the list with the service's Gson and writes it to the local chat store
 * under that user's id. Success, a reply without data, a parse error, a network failure and an
 * exception while building the request all end in done. done sets friendsSynced and asks the
 * service to finish.
 */
package com.lanlelia.nvchuang.receiver;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.db.ChatDao;
import com.lanlelia.nvchuang.responseModel.FriendsModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;

import org.json.JSONObject;

import java.util.List;

import http.AjaxCallBack;

/** Copies the signed-in user's friends (action "friend") into the local store, then marks the friend sync done. */
class FriendSyncThread extends Thread {
    private final DService service;

    FriendSyncThread(DService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            JSONObject json = new JSONObject();
            json.put("current_uid", MyApplication.getUid());
            json.put("action", "friend");
            json.put("keyword", "");
            // The outcome is reported only through the callbacks below, each of which ends in
            // done.
            HttpRequest.post(json.toString(), new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    try {
                        JSONObject reply = new JSONObject(t);
                        if ("0".equals(reply.optString("result")) && reply.has("data")) {
                            // The anonymous TypeToken keeps the List<FriendsModel> element type,
                            // which Gson needs to build FriendsModel objects rather than maps.
                            List<FriendsModel> friends = service.gson.fromJson(reply.get("data").toString(),
                                    new TypeToken<List<FriendsModel>>() {
                                    }.getType());
                            // A fresh store is initialised with the application context rather
                            // than the service itself.
                            ChatDao store = new ChatDao();
                            store.init(service.getApplicationContext());
                            store.saveFriends(MyApplication.getUid(), friends);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Called after the try, so a malformed reply still counts as synced instead of
                    // holding up the finish.
                    done();
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    done();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Covers a JSON error while building the request, so the flag is still set.
            done();
        }
    }

    private void done() {
        service.friendsSynced = true;
        service.finishSyncIfDone();
    }
}
