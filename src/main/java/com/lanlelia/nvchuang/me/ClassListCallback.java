/*
 * Refreshes AddMBAExpActivity's class choices from the server, and keeps the current class when
 * the new list still contains it.
 */
package com.lanlelia.nvchuang.me;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reply to "schoolClass": data lists the school's classes ({"class_name"}) for the class spinner. */
class ClassListCallback extends MeReply {
    private final AddMBAExpActivity activity;

    ClassListCallback(AddMBAExpActivity activity) {
        this.activity = activity;
    }

    @Override
    void ok(JSONObject reply) {
        JSONArray classes = reply.optJSONArray("data");
        // A missing or empty list falls back to resetClassOptions, the same as a failed request.
        if (classes == null || classes.length() == 0) {
            activity.resetClassOptions();
            return;
        }
        activity.classOptions.clear();
        for (int i = 0; i < classes.length(); i++) {
            activity.classOptions.add(classes.optJSONObject(i).optString("class_name"));
        }
        activity.classSpinner.setItems(activity.classOptions);
        // For example, with className "Class 3" and new options "Class 1" and "Class 2", the first
        // option "Class 1" becomes the selection shown.
        if (activity.className == null || !activity.classOptions.contains(activity.className)) {
            activity.className = activity.classOptions.get(0);
        }
        activity.classSpinner.setText(activity.className);
    }

    @Override
    void failed(String message) {
        activity.resetClassOptions();
    }
}
