package com.lanlelia.nvchuang.nv_me.me_adapter;

import android.widget.TextView;

/**
 * Caches a record row's three text views, stored in the row's tag for reuse.
 */
class IntegrateMarketRecordAdapter$ViewHolder {

    TextView text;
    TextView xiangqing;
    TextView time;

}
