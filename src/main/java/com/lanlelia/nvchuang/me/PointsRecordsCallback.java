/*
 * Refills MyPointsRecordsActivity.records from the "getScoreRecordList" reply, replacing old
 * entries, and notifies the adapter. An empty result and a failed request both show the fail
 * layout, with a no-records text or the error message.
 */
package com.lanlelia.nvchuang.me;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.model.PointsRecordsModel;

import org.json.JSONObject;

import java.util.List;

/** Reply to "getScoreRecordList": the user's points records. */
class PointsRecordsCallback extends MeReply {
    private final MyPointsRecordsActivity activity;

    PointsRecordsCallback(MyPointsRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    void ok(JSONObject reply) {
        activity.loadingLayout.setVisibility(View.GONE);
        // A missing data field parses as empty; a JSON null yields null, which is guarded below.
        List<PointsRecordsModel> list = activity.gson.fromJson(reply.optString("data", "[]"), new TypeToken<List<PointsRecordsModel>>() {
        }.getType());
        activity.records.clear();
        if (list != null) {
            activity.records.addAll(list);
        }
        // The fail layout serves as the empty state. Its text is set here so a previous error
        // message is not left showing.
        if (activity.records.isEmpty()) {
            activity.loadingFailLayout.setVisibility(View.VISIBLE);
            activity.failTxt.setText("暂无积分记录");
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    void failed(String message) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.loadingFailLayout.setVisibility(View.VISIBLE);
        activity.failTxt.setText(message);
    }
}
