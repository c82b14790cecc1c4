package com.lanlelia.nvchuang.nv_find.adapter;

import android.widget.TextView;

/**
 * Caches the content and detail-label views of one row.
 */
class Find_EverydayReportAdapter$ViewHolder{
    TextView text;
    TextView xiangqing;
    final Find_EverydayReportAdapter adapter;

    Find_EverydayReportAdapter$ViewHolder(Find_EverydayReportAdapter adapter) {
        this.adapter = adapter;
    }
}
