package com.lanlelia.nvchuang.nv_me.me_adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a goods row's views, found once at inflation and reused through the view tag.
 */
class GridAdapter$ViewHolder {
    ImageView img;
    TextView name;
    TextView interger;
    TextView price;

}
