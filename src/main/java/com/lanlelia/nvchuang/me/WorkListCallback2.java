/*
 * Passes the work-list reply to OldMyExpActivity.showWorkList, or null on failure, so that one
 * method handles both outcomes; the failure message is dropped.
 */
package com.lanlelia.nvchuang.me;

import org.json.JSONObject;

/** Reply to "workList" for OldMyExpActivity. */
class WorkListCallback2 extends MeReply {
    private final OldMyExpActivity activity;

    WorkListCallback2(OldMyExpActivity activity) {
        this.activity = activity;
    }

    @Override
    void ok(JSONObject reply) {
        activity.showWorkList(reply);
    }

    @Override
    void failed(String message) {
        activity.showWorkList(null);
    }
}
