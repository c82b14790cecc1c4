/*
 * On success, closes the progress dialog, has the activity record the save under the id from data,
 * returns workResult and finishes. On failure, it only shows the message.
 */
package com.lanlelia.nvchuang.me;

import android.content.Intent;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * Reply to saving a work record: the saved record goes back to MyExpActivity under
 * "result_model" (result 2 = added, 3 = changed).
 */
class WorkSaveCallback extends MeReply {
    private final AddExpActivity activity;

    WorkSaveCallback(AddExpActivity activity) {
        this.activity = activity;
    }

    @Override
    void ok(JSONObject reply) {
        activity.progressDialog.dismiss();
        // A null workModel means the screen was adding a record rather than editing one, which
        // selects result 2 instead of 3.
        boolean added = activity.workModel == null;
        JSONObject data = reply.optJSONObject("data");
        // If the data object is absent, an empty id is passed.
        activity.saveResult(1, data == null ? "" : data.optString("id"));
        activity.setResult(added ? 2 : 3, new Intent().putExtra("result_model", activity.workResult));
        activity.finish();
    }

    @Override
    void failed(String message) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
