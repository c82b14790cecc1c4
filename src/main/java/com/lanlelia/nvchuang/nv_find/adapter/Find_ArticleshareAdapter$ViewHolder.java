package com.lanlelia.nvchuang.nv_find.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one row's image, title and time views for reuse by getView.
 */
class Find_ArticleshareAdapter$ViewHolder{
    ImageView img;
    TextView title;
    TextView url;
    TextView time;
    final Find_ArticleshareAdapter adapter;

    Find_ArticleshareAdapter$ViewHolder(Find_ArticleshareAdapter adapter) {
        this.adapter = adapter;
    }
}
