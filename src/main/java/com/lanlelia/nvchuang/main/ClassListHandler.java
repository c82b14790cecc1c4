/*
 * Loads the classes a user may join into ApplyClassActivity's list, switching between its loading
 * and failure views. onStart shows loading, and both outcomes hide it again. A good reply replaces
 * the screen's classList and the adapter's data with one shared list.
 */
package com.lanlelia.nvchuang.main;

import android.view.View;

import com.lanlelia.nvchuang.model.AddClassTipModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import http.AjaxCallBack;

/** The "getToBeAddClassList" reply: result "0" lists the classes in data; anything else shows the failure view. */
public class ClassListHandler extends AjaxCallBack<String> {
    private final ApplyClassActivity activity;

    public ClassListHandler(ApplyClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.loadFailLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String t) {
        // Loading is hidden first, so it goes away on every path below, including a parse failure.
        activity.loadingLayout.setVisibility(View.GONE);
        try {
            JSONObject reply = new JSONObject(t);
            // Both result "0" and a data key are needed; if data has no classes string, getString
            // throws and the catch below shows the failure view.
            if ("0".equals(reply.optString("result")) && reply.has("data")) {
                List<AddClassTipModel> classes = activity.gson.fromJson(reply.getJSONObject("data").getString("classes"),
                        new com.google.gson.reflect.TypeToken<List<AddClassTipModel>>() {}.getType());
                // The screen and the adapter hold the same list object, so a row index in the
                // adapter indexes classList too.
                activity.classList = classes;
                activity.adapter.setData(classes);
            } else {
                activity.failTextView.setText(reply.optString("msg"));
                activity.loadFailLayout.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            // failTextView is not set here, so it keeps whatever text it last held.
            activity.loadFailLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.failTextView.setText("加载失败，请重试");
        activity.loadFailLayout.setVisibility(View.VISIBLE);
    }
}
