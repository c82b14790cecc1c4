package com.lanlelia.nvchuang.nv_find.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the child views of one row so getView need not look them up again.
 */
class Activity_ArticleshareAdapter$ViewHolder{
    ImageView img;
    TextView title;
    TextView url;
    TextView readnum;
    final Activity_ArticleshareAdapter adapter;

    Activity_ArticleshareAdapter$ViewHolder(Activity_ArticleshareAdapter adapter) {
        this.adapter = adapter;
    }
}
