/*
 * Turns row messages into calls on NvMyCollectionActivity, running on the Looper of the thread
 * that built it; each message is checked against the current collectionList first.
 */
package com.lanlelia.nvchuang.nv_me;

import android.os.Handler;
import android.os.Message;

import com.lanlelia.nvchuang.model.NvMeMyCollectionModel;

/** From the rows: 1 collect or drop the item at arg1 (obj the new state), 2 open it. */
class CollectionHandler extends Handler {
    private final NvMyCollectionActivity activity;

    CollectionHandler(NvMyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // One guard serves both cases: a null list or an arg1 at or past the size drops the
        // message, e.g. arg1 3 with 3 items.
        if (activity.collectionList == null || msg.arg1 >= activity.collectionList.size()) return;
        switch (msg.what) {
            case 1:
                NvMeMyCollectionModel item = activity.collectionList.get(msg.arg1);
                // msg.obj must be a String or the cast throws.
                activity.requestCollectEdit(item.getId(), item.getType(), (String) msg.obj);
                break;
            case 2:
                activity.openDetail(msg.arg1);
                break;
            default:
                break;
        }
    }
}
