/*
 * Finishes saving AddExpActivity's record. The progress dialog closes on both outcomes. Success
 * records the server's id, returns the result and finishes, while failure toasts the message.
 */
package com.lanlelia.nvchuang.me;

import android.content.Intent;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * Reply to saving an education record: the saved record goes back to MyExpActivity under
 * "result_model" (result 0 = added, 1 = changed).
 */
class EduSaveCallback extends MeReply {
    private final AddExpActivity activity;

    EduSaveCallback(AddExpActivity activity) {
        this.activity = activity;
    }

    @Override
    void ok(JSONObject reply) {
        activity.progressDialog.dismiss();
        // Worked out before saveResult runs. No eduModel means a new record; editing an existing
        // record gives result code 1.
        boolean added = activity.eduModel == null;
        JSONObject data = reply.optJSONObject("data");
        // Without a data object, the id passed is the empty text.
        activity.saveResult(0, data == null ? "" : data.optString("id"));
        activity.setResult(added ? 0 : 1, new Intent().putExtra("result_model", activity.eduResult));
        activity.finish();
    }

    @Override
    void failed(String message) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
