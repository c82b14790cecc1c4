/*
 * Ends the birthday edit once the server answers. The loading dialog closes on both outcomes.
 * Success stores the field's text and returns it, while failure toasts the server's message.
 */
package com.lanlelia.nvchuang.me;

import android.content.Intent;
import android.widget.Toast;

import com.lanlelia.nvchuang.utils.MyApplication;

import org.json.JSONObject;

/** Reply to saving the birthday: it is stored and handed back to the caller under "value". */
class BirthdaySubmitCallback extends MeReply {
    private final ModifyDateActivityNew activity;

    BirthdaySubmitCallback(ModifyDateActivityNew activity) {
        this.activity = activity;
    }

    @Override
    void ok(JSONObject reply) {
        activity.loadingDialog.dismiss();
        // Read and trimmed from the field when the reply arrives, and used both for storage and
        // for the result.
        String birthday = activity.birthdayText.getText().toString().trim();
        MyApplication.setBirthday(birthday);
        activity.setResult(activity.typeKey, new Intent().putExtra("value", birthday));
        activity.finish();
    }

    @Override
    void failed(String message) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
