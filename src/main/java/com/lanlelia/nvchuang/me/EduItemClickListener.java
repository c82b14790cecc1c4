/*
 * Ties one education record to one row's click and passes that record to OldMyExpActivity's
 * editor.
 */
package com.lanlelia.nvchuang.me;

import android.view.View;

import com.lanlelia.nvchuang.model.EduExpModel;

/** An education row of OldMyExpActivity: opens it for editing. */
class EduItemClickListener implements View.OnClickListener {
    private final OldMyExpActivity activity;
    /**
     * Captured when the row is built, so each row opens its own record.
     */
    private final EduExpModel model;

    EduItemClickListener(OldMyExpActivity activity, EduExpModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        activity.openEduEditor(model);
    }
}
