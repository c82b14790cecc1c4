/*
 * Applies loaded article and banner data to the article list screen on the handler's thread,
 * reading lists that the activity filled before posting. The article list, articleIds and urls are
 * all read by the same row position, so they must keep one order and one length. Each message 6
 * installs a fresh adapter and click listener.
 */
package com.lanlelia.nvchuang.nv_find.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.lanlelia.nvchuang.nv_find.adapter.Activity_ArticleshareAdapter;
import com.lanlelia.yingchuang.R;

/**
 * 6: the article list arrived; it is shown, and a tap counts the reading and opens the article.
 * 20: the banner URLs arrived; the first one is shown.
 */
class ArticleShareHandler extends Handler {
    private final ArticleShareActivity activity;

    ArticleShareHandler(ArticleShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A null article list turns message 6 into a no-op.
        if (msg.what == 6 && activity.articles != null) {
            ListView list = (ListView) activity.findViewById(R.id.nv_course_store_lv);
            list.setAdapter(new Activity_ArticleshareAdapter(activity.articles, activity));
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    activity.isReading = true;
                    // The id is passed as text whatever type the list holds; for example id 42
                    // becomes "42".
                    activity.requestArticleDetail(String.valueOf(activity.articleIds.get(position)));
                    Intent intent = new Intent(activity, ArticleShareContentActivity.class);
                    // String.valueOf turns a null entry into the text "null" instead of throwing.
                    intent.putExtra("url", String.valueOf(activity.urls.get(position)));
                    activity.startActivity(intent);
                }
            });
        } else if (msg.what == 20 && activity.imageUrls != null && !activity.imageUrls.isEmpty()) {
            // Only the first URL is loaded into the banner; a null or empty list skips the load.
            Glide.with(activity).load(String.valueOf(activity.imageUrls.get(0))).into(activity.bannerView);
        }
    }
}
