package com.lanlelia.nvchuang.nv_find.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one row's image, title and time views.
 */
class Find_NewActivityAdapter$ViewHolder{
    ImageView img;
    TextView title;
    TextView time;
    final Find_NewActivityAdapter adapter;

    Find_NewActivityAdapter$ViewHolder(Find_NewActivityAdapter adapter) {
        this.adapter = adapter;
    }
}
