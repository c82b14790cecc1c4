/*
 * Builds a popup anchored to a view, with one entry per label, and reports a tap to the given
 * handler as a SELECT message. The menu is built once in the constructor, and show() can reopen
 * it.
 */
package com.lanlelia.nvchuang.nv_dynamic;

import android.content.Context;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

/** The "more" menu of the dynamics tab: activities or the address book, sent to the handler as SELECT. */
class MorePopupMenu {
    static final int SELECT = 0;
    private static final String[] ITEMS = {"活动", "通讯录"};

    private final PopupMenu popupMenu;

    MorePopupMenu(Context context, View anchor, final Handler handler, final int selected) {
        popupMenu = new PopupMenu(context, anchor);
        for (int i = 0; i < ITEMS.length; i++) {
            // Each item's id is its label's index, so arg1 of the message is 0 for the first label
            // and 1 for the second.
            popupMenu.getMenu().add(0, i, i, ITEMS[i]);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // arg2 carries the constructor's selected value unchanged; returning true marks
                // the click as handled.
                handler.obtainMessage(SELECT, item.getItemId(), selected).sendToTarget();
                return true;
            }
        });
    }

    void show() {
        popupMenu.show();
    }
}
