package com.lanlelia.nvchuang.nv_me.me_adapter;

import android.view.View;

/** Asks the screen (message 0, arg1 the row) whether to drop the course from the collection. */
class CollectionClickListener implements View.OnClickListener {
    private final CollectionCourseAdapter adapter;
    private final int position;

    CollectionClickListener(CollectionCourseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.handler != null) adapter.handler.obtainMessage(0, position, 0).sendToTarget();
    }
}
