/*
 * Handles the reply to saving the user's gender. On success it stores the value in MyApplication,
 * returns it under "value" with extraKey as the result code, and finishes. On failure it closes
 * the dialog and shows the message.
 */
package com.lanlelia.nvchuang.me;

import android.content.Intent;
import android.widget.Toast;

import com.lanlelia.nvchuang.utils.MyApplication;

import org.json.JSONObject;

/** Reply to saving the gender: it is stored and handed back to the caller under "value". */
class GenderSubmitCallback extends MeReply {
    private final ModifyGenderActivity activity;

    GenderSubmitCallback(ModifyGenderActivity activity) {
        this.activity = activity;
    }

    @Override
    void ok(JSONObject reply) {
        activity.loadingDialog.dismiss();
        // The stored value is read from the male radio's state, not from the reply: "男" if it is
        // checked, otherwise "女".
        String gender = activity.maleRadio.isChecked() ? "男" : "女";
        MyApplication.setGender(gender);
        activity.setResult(activity.extraKey, new Intent().putExtra("value", gender));
        activity.finish();
    }

    @Override
    void failed(String message) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
