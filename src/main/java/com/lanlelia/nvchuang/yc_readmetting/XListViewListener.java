package com.lanlelia.nvchuang.yc_readmetting;

/** Pull-to-refresh and load-more callbacks of ReadMeetingXListView. */
public interface XListViewListener {
    void onRefresh();

    void onLoadMore();
}
