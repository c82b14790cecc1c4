/*
 * Refills CheckClassmatesActivity's join-request list from the "examine" reply. The data array is
 * parsed with Gson, replaces the old entries and is handed to the adapter. An empty list or a
 * failed request shows the fail layout instead.
 */
package com.lanlelia.nvchuang.me;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.model.CheckClassmatesModel;

import org.json.JSONObject;

import java.util.List;

/** Reply to "examine": the class's join requests. */
class ExaminesCallback extends MeReply {
    private final CheckClassmatesActivity activity;

    ExaminesCallback(CheckClassmatesActivity activity) {
        this.activity = activity;
    }

    @Override
    void ok(JSONObject reply) {
        activity.loadingLayout.setVisibility(View.GONE);
        // A missing "data" field parses as the empty array "[]". Gson can still return null for a
        // JSON null, which the check below guards.
        List<CheckClassmatesModel> list = activity.gson.fromJson(reply.optString("data", "[]"), new TypeToken<List<CheckClassmatesModel>>() {
        }.getType());
        // Clearing first makes a reload replace the list rather than append to it.
        activity.classmates.clear();
        if (list != null) {
            activity.classmates.addAll(list);
        }
        // The fail layout doubles as the empty state, but the adapter still receives the empty
        // list.
        if (activity.classmates.isEmpty()) {
            activity.loadingFailLayout.setVisibility(View.VISIBLE);
        }
        activity.adapter.setData(activity.classmates);
    }

    @Override
    void failed(String message) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.loadingFailLayout.setVisibility(View.VISIBLE);
    }
}
