package com.lanlelia.nvchuang.me;

import android.view.View;
import android.widget.CheckBox;

import com.lanlelia.nvchuang.model.ViewBean;

import java.util.List;

/** A membership row's title: selects that membership and opens or closes its description. */
class ItemClickListener extends ItemCheckListener {

    ItemClickListener(TobememberActivity activity, List<ViewBean> beans, ViewBean bean, CheckBox checkBox, View title, View layout) {
        super(activity, beans, bean, checkBox, title, layout);
    }

    @Override
    public void onClick(View v) {
        if (!activity.animationEnabled) {
            return;
        }
        super.onClick(v);
        activity.toggleExpand(title, layout);
    }
}
