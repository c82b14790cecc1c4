/*
 * Handles the reply to an "examineOperate" decision on CheckClassmatesActivity. In both cases it
 * hides the progress bar and shows the operate button again. On success it writes the new status
 * into the request at ConnectivityReceiver.selectedPosition and refreshes the list; on failure it
 * shows the message.
 */
package com.lanlelia.nvchuang.me;

import android.view.View;
import android.widget.Toast;

import org.json.JSONObject;

/** Reply to "examineOperate": the decided request (ConnectivityReceiver.selectedPosition) takes its new status. */
class PageChangeListener extends MeReply {
    private final CheckClassmatesActivity activity;
    private final String id;
    private final String value;

    PageChangeListener(CheckClassmatesActivity activity, String id, String value) {
        this.activity = activity;
        this.id = id;
        this.value = value;
    }

    @Override
    void ok(JSONObject reply) {
        activity.progressBar.setVisibility(View.GONE);
        activity.operateButton.setVisibility(View.VISIBLE);
        // The new status is the value this callback was built with, not anything from the reply.
        // selectedPosition must still point at the decided row when the reply arrives.
        activity.classmates.get(ConnectivityReceiver.selectedPosition).setStatus(value);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    void failed(String message) {
        activity.progressBar.setVisibility(View.GONE);
        activity.operateButton.setVisibility(View.VISIBLE);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
