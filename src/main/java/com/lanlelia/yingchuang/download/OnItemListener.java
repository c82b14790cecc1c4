/*
 * Callback reporting a checkbox click on the list item at the given position.
 */
package com.lanlelia.yingchuang.download;

public interface OnItemListener {
    void checkBoxClick(int position);
}
