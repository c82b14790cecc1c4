package com.lanlelia.nvchuang.yc_readmetting;

import android.view.View;
import android.widget.AbsListView;

/** A scroll listener that ReadMeetingXListView also tells while it scrolls back its header or footer. */
public interface XListViewScrollListener extends AbsListView.OnScrollListener {
    void onXScrolling(View view);
}
