package com.lanlelia.nvchuang.nv_find.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.lanlelia.nvchuang.nv_find.adapter.Find_NewActivityAdapter;

/** 10: the activities arrived; they are listed and a tap opens the activity's page. */
class LatestHandler extends Handler {
    private final LatestActivity activity;

    LatestHandler(LatestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 10 && activity.latestList != null) {
            activity.nvCourseStoreLv.setAdapter(new Find_NewActivityAdapter(activity.latestList, activity));
            activity.nvCourseStoreLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(activity, ArticleShareContentActivity.class);
                    intent.putExtra("url", activity.latestList.get(position).getActivityUrl());
                    activity.startActivity(intent);
                }
            });
        }
    }
}
