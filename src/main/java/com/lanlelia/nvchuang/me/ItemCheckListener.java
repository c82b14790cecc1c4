/*
 * Makes the membership check boxes behave like radio buttons. A click walks the whole bean list,
 * checks only the bean this listener was built for, unchecks the rest, and stores that bean's
 * index in the static TobememberActivity.poi. title and layout are kept for the subclass that also
 * expands the row.
 */
package com.lanlelia.nvchuang.me;

import android.view.View;
import android.widget.CheckBox;

import com.lanlelia.nvchuang.model.ViewBean;

import java.util.List;

/** A membership row's check box: that membership becomes the one bought (TobememberActivity.poi); only one stays checked. */
class ItemCheckListener implements View.OnClickListener {
    final TobememberActivity activity;
    private final List<ViewBean> beans;
    private final ViewBean bean;
    final View title;
    final View layout;

    ItemCheckListener(TobememberActivity activity, List<ViewBean> beans, ViewBean bean, CheckBox checkBox, View title, View layout) {
        this.activity = activity;
        this.beans = beans;
        this.bean = bean;
        this.title = title;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < beans.size(); i++) {
            // Compared by reference, so only this exact bean instance matches.
            boolean isChosen = beans.get(i) == bean;
            beans.get(i).getCheckbox().setChecked(isChosen);
            if (isChosen) {
                // For example, clicking the third row sets poi to 2.
                TobememberActivity.poi = i;
            }
        }
    }
}
