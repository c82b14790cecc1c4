package com.lanlelia.nvchuang.main;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The "version" reply of the main tabs, read as VersionResponseListener does: a newer version opens
 * the update dialog (0 update now: the app's store page, 1 later).
 */
public class VersionCallback extends VersionResponseListener {
    private final MainTabActivity activity;

    public VersionCallback(MainTabActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    void offer(JSONObject version) {
        HashMap<Integer, String> labels = new HashMap<Integer, String>();
        labels.put(0, "立即更新");
        labels.put(1, "稍后再说");
        activity.showShareDialog(labels);
    }
}
