package com.lanlelia.nvchuang.nv_find.adapter;

import android.widget.TextView;

/**
 * Caches the content, title and time views of one row.
 */
class ReportAdapter$ViewHolder{
    TextView text;
    TextView title;
    TextView time;
    final ReportAdapter adapter;

    ReportAdapter$ViewHolder(ReportAdapter adapter) {
        this.adapter = adapter;
    }
}
