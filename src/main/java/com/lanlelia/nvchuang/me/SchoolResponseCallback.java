/*
 * Handles the school-list reply for MBASchoolActivity, and both outcomes first stop the loading UI
 * through done(). Success parses the schools, rebuilds the letter index from scratch and shows the
 * list, while failure shows the fail layout. The index assumes the schools arrive grouped by first
 * letter.
 */
package com.lanlelia.nvchuang.me;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.responseModel.GlobalContactModel;

import org.json.JSONObject;

import java.util.List;

/** Reply to "school": the schools, sorted by first letter, fill the list and the letter index. */
class SchoolResponseCallback extends MeReply {
    private final MBASchoolActivity activity;

    SchoolResponseCallback(MBASchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    void ok(JSONObject reply) {
        done();
        // A missing "data" field parses as an empty list, but list may still be null, which is why
        // the loop checks for null.
        List<GlobalContactModel> list = activity.gson.fromJson(reply.optString("data", "[]"), new TypeToken<List<GlobalContactModel>>() {
        }.getType());
        activity.contacts = list;
        // The index fields are reset before the walk so that a refresh does not append letters to
        // the previous load.
        activity.letterIndexMap.clear();
        activity.letterList.clear();
        activity.letterString = "";
        String last = "";
        // Records where each new first letter starts: for example, the letters a, a, b give the
        // map {a:0, b:2}, the string "AB" and the list [A, B]. Letters are compared before
        // upper-casing, so "a" followed by "A" counts as two groups.
        for (int i = 0; list != null && i < list.size(); i++) {
            String letter = list.get(i).getFirstLetter();
            if (!last.equals(letter)) {
                activity.letterIndexMap.put(letter, i);
                activity.letterString += letter.toUpperCase();
                activity.letterList.add(letter.toUpperCase());
                last = letter;
            }
        }
        activity.adapter.setData(list);
        // With one letter or none there is nothing to jump between, so the side index is hidden.
        if (activity.letterList.size() <= 1) {
            activity.letterView.setVisibility(View.GONE);
        } else {
            activity.letterView.setLetters(activity.letterString, activity.letterList.size());
            activity.letterView.setVisibility(View.VISIBLE);
        }
        activity.listView.setVisibility(View.VISIBLE);
    }

    @Override
    void failed(String message) {
        done();
        activity.loadFailLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Runs for both outcomes: it closes the loading dialog only if it is showing, ends the
     * pull-to-refresh and hides the loading layout.
     */
    private void done() {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        activity.listView.stopRefresh();
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
