package com.lanlelia.nvchuang.me;

import android.content.Intent;
import android.widget.Toast;

import org.json.JSONObject;

/** Reply to saving the industry: the new value goes back to the caller under "value". */
class EditInfoCallback extends MeReply {
    private final ModifyVocationActivity activity;

    EditInfoCallback(ModifyVocationActivity activity) {
        this.activity = activity;
    }

    @Override
    void ok(JSONObject reply) {
        activity.progressDialog.dismiss();
        activity.setResult(activity.extraKey, new Intent().putExtra("value", activity.vocationEdit.getText().toString().trim()));
        activity.finish();
    }

    @Override
    void failed(String message) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
