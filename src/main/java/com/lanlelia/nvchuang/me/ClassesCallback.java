/*
 * Fills CheckActivity's class list from the reply and hides the loading view in every case. The
 * failure view shows a message when the request fails or returns no classes.
 */
package com.lanlelia.nvchuang.me;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.responseModel.MyClassesModel;

import org.json.JSONObject;

import java.util.List;

/** Reply to "userEducation": the user's verified classes. */
class ClassesCallback extends MeReply {
    private final CheckActivity activity;

    ClassesCallback(CheckActivity activity) {
        this.activity = activity;
    }

    @Override
    void ok(JSONObject reply) {
        activity.loadingLayout.setVisibility(View.GONE);
        // A missing data field parses as "[]", which gives an empty list instead of an exception.
        activity.classes = activity.gson.fromJson(reply.optString("data", "[]"), new TypeToken<List<MyClassesModel>>() {
        }.getType());
        if (activity.classes == null || activity.classes.isEmpty()) {
            activity.loadingFailLayout.setVisibility(View.VISIBLE);
            activity.failText.setText("暂无班级");
        }
        // Runs even when the list is empty, so rows from an earlier load disappear.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    void failed(String message) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.loadingFailLayout.setVisibility(View.VISIBLE);
        activity.failText.setText(message);
    }
}
