/*
 * Hands OldMyExpActivity its education records: the parsed data list on success, or an empty list
 * on failure, so showEduList runs in both cases.
 */
package com.lanlelia.nvchuang.me;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.model.EduExpModel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Reply to "eduList" for OldMyExpActivity. */
class EduListCallback2 extends MeReply {
    private final OldMyExpActivity activity;

    EduListCallback2(OldMyExpActivity activity) {
        this.activity = activity;
    }

    @Override
    void ok(JSONObject reply) {
        // A missing data field parses as "[]", which gives an empty list.
        List<EduExpModel> models = activity.gson.fromJson(reply.optString("data", "[]"), new TypeToken<List<EduExpModel>>() {
        }.getType());
        activity.showEduList(models);
    }

    @Override
    void failed(String message) {
        activity.showEduList(new ArrayList<EduExpModel>());
    }
}
