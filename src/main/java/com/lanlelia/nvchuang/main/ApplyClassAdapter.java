package com.lanlelia.nvchuang.main;

import android.os.Handler;

import com.lanlelia.nvchuang.model.AddClassTipModel;

/**
 * The classes one may join, shown as ClassTipAdapter does, with a join button that asks to join the
 * row's class (the screen's handler reloads the list on message 1).
 */
public class ApplyClassAdapter extends ClassTipAdapter {
    private final ApplyClassActivity activity;

    public ApplyClassAdapter(ApplyClassActivity activity, Handler handler) {
        super(activity, handler);
        this.activity = activity;
    }

    @Override
    void join(int position) {
        activity.selectedIndex = position;
        activity.selectedClassId = ((AddClassTipModel) getItem(position)).getClassId();
        activity.applyJoinClass(activity.selectedClassId);
    }
}
