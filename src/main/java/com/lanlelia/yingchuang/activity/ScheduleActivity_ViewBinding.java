/*
 * Binds ScheduleActivity's join label, share row and parent layout by id, throwing from
 * Utils.findRequiredViewAsType if a view is missing or has another type. unbind nulls all three
 * fields and rejects a second call. The WebView is not bound here but found in init.
 */
package com.lanlelia.yingchuang.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class ScheduleActivity_ViewBinding<T extends ScheduleActivity> implements Unbinder {
    protected T target;

    public ScheduleActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_joinus = Utils.findRequiredViewAsType(source, R.id.id_joinus, "field 'tv_joinus'", TextView.class);
        target.share_rl = Utils.findRequiredViewAsType(source, R.id.id_share_rl, "field 'share_rl'", RelativeLayout.class);
        target.viewparent = Utils.findRequiredViewAsType(source, R.id.view_parent, "field 'viewparent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of the first unbind, so any later call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_joinus = null;
        target.share_rl = null;
        target.viewparent = null;

        this.target = null;
    }
}
