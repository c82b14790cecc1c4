/*
 * Callback contract telling a tab host which position was selected or tapped again.
 */
package com.lanlelia.nvchuang.common.tab.listener;

public interface OnTabSelectListener {

    void onTabSelected(int position);

    void onTabReselected(int position);
}
