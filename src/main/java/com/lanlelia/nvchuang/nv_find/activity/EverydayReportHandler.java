/*
 * Applies loaded report and banner data to the everyday report screen on the handler's thread,
 * reading lists the activity filled before posting. Rows map to introductions by position, so the
 * two lists must keep the same order. Each message 1 installs a fresh adapter and click listener.
 */
package com.lanlelia.nvchuang.nv_find.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.lanlelia.nvchuang.nv_find.adapter.ReportAdapter;
import com.lanlelia.yingchuang.R;

/**
 * 1: the reports arrived; they are listed and a tap opens the report's text. 20: the banner URLs
 * arrived; the first one is shown.
 */
class EverydayReportHandler extends Handler {
    private final EverydayReportActivity activity;

    EverydayReportHandler(EverydayReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A null report list turns message 1 into a no-op.
        if (msg.what == 1 && activity.reports != null) {
            // The list view is looked up only once and then cached on the activity.
            if (activity.listView == null) {
                activity.listView = (ListView) activity.findViewById(R.id.everydayreport_lv);
            }
            activity.listView.setAdapter(new ReportAdapter(activity.reports, activity));
            activity.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(activity, EveryDayreportDedilActivity.class);
                    // A null introduction becomes the text "null" through String.valueOf rather
                    // than an error.
                    intent.putExtra("data", String.valueOf(activity.introductions.get(position)));
                    activity.startActivity(intent);
                }
            });
        } else if (msg.what == 20 && activity.imageUrls != null && !activity.imageUrls.isEmpty()) {
            // Only the first banner URL is used; a null or empty list skips the load.
            Glide.with(activity).load(String.valueOf(activity.imageUrls.get(0))).into(activity.bannerView);
        }
    }
}
