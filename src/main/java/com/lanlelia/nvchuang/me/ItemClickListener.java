package com.lanlelia.nvchuang.me;

import android.view.View;
import android.widget.CheckBox;

import com.lanlelia.nvchuang.model.ViewBean;

import java.util.List;

/** A membership row's title: selects that membership and opens or closes its description. */
class ItemClickListener implements View.OnClickListener {
    private final TobememberActivity activity;
    private final List<ViewBean> beans;
    private final ViewBean bean;
    private final CheckBox checkBox;
    private final View title;
    private final View layout;

    ItemClickListener(TobememberActivity activity, List<ViewBean> beans, ViewBean bean, CheckBox checkBox, View title, View layout) {
        this.activity = activity;
        this.beans = beans;
        this.bean = bean;
        this.checkBox = checkBox;
        this.title = title;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (!activity.animationEnabled) {
            return;
        }
        ItemCheckListener.select(beans, bean);
        activity.toggleExpand(title, layout);
    }
}
