/*
 * Handles the reply to saving an MBA education record. On success it closes the loading dialog,
 * calls saveResult with the returned id, returns resultModel to the caller and finishes. On
 * failure it only closes the dialog and shows the message.
 */
package com.lanlelia.nvchuang.me;

import android.content.Intent;
import android.widget.Toast;

import org.json.JSONObject;

/** Reply to saving an MBA record: it goes back to MyExpActivity under "result_model" (result 0 = added, 1 = changed). */
class EduSubmitCallback extends MeReply {
    private final AddMBAExpActivity activity;

    EduSubmitCallback(AddMBAExpActivity activity) {
        this.activity = activity;
    }

    @Override
    void ok(JSONObject reply) {
        activity.loadingDialog.dismiss();
        // originalModel is null when the screen was opened to add a record, which selects result
        // code 0 instead of 1.
        boolean added = activity.originalModel == null;
        JSONObject data = reply.optJSONObject("data");
        // A reply with no data object still goes through saveResult, with an empty id.
        activity.saveResult(0, data == null ? "" : data.optString("id"));
        activity.setResult(added ? 0 : 1, new Intent().putExtra("result_model", activity.resultModel));
        activity.finish();
    }

    @Override
    void failed(String message) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
