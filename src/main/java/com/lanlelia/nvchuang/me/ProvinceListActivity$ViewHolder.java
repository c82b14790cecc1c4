package com.lanlelia.nvchuang.me;

import android.widget.TextView;

public class ProvinceListActivity$ViewHolder {
    /**
     * Caches one list row's text view.
     */
    TextView iText1;

    final ProvinceListActivity this$0;

    public ProvinceListActivity$ViewHolder(ProvinceListActivity this$0)
    {
        this.this$0 = this$0;
    }
}
