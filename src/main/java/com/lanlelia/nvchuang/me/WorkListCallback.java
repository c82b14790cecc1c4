/*
 * Fills MyExpActivity.workList from the reply and refreshes its adapter. Both outcomes hide the
 * loading layout and leave workList non-null, and a failure shows an empty list.
 */
package com.lanlelia.nvchuang.me;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.model.WorkExpModel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Reply to "workList": data holds the user's records, shown in MyExpActivity's list. */
class WorkListCallback extends MeReply {
    private final MyExpActivity activity;

    WorkListCallback(MyExpActivity activity) {
        this.activity = activity;
    }

    @Override
    void ok(JSONObject reply) {
        activity.loadingLayout.setVisibility(View.GONE);
        // A missing "data" field parses as an empty list, and a null result is replaced below by a
        // new empty list, so the adapter is never given null.
        List<WorkExpModel> list = activity.gson.fromJson(reply.optString("data", "[]"), new TypeToken<List<WorkExpModel>>() {
        }.getType());
        activity.workList = list == null ? new ArrayList<WorkExpModel>() : list;
        activity.expAdapter.notifyDataSetChanged();
    }

    @Override
    void failed(String message) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.workList = new ArrayList<>();
        activity.expAdapter.notifyDataSetChanged();
    }
}
