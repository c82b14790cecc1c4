// Stand-in for SwipeToLoadLayout (not served): refresh callback.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
