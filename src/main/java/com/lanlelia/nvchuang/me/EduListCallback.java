/*
 * Loads MyExpActivity's record list. The loading view is hidden on both outcomes, and the adapter
 * then redraws from eduList, which is left empty rather than null when parsing yields nothing or
 * the request fails.
 */
package com.lanlelia.nvchuang.me;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.model.EduExpModel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Reply to "eduList": data holds the user's records, shown in MyExpActivity's list. */
class EduListCallback extends MeReply {
    private final MyExpActivity activity;

    EduListCallback(MyExpActivity activity) {
        this.activity = activity;
    }

    @Override
    void ok(JSONObject reply) {
        activity.loadingLayout.setVisibility(View.GONE);
        List<EduExpModel> list = activity.gson.fromJson(reply.optString("data", "[]"), new TypeToken<List<EduExpModel>>() {
        }.getType());
        // Gson can return null, for instance when data is JSON null, so an empty list takes its
        // place and the adapter never reads null.
        activity.eduList = list == null ? new ArrayList<EduExpModel>() : list;
        activity.expAdapter.notifyDataSetChanged();
    }

    @Override
    void failed(String message) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.eduList = new ArrayList<>();
        activity.expAdapter.notifyDataSetChanged();
    }
}
