/*
 * Shows a full-screen popup with a detail text and cancel and confirm buttons, both of which
 * report to the caller's listener. There is no dismiss logic here, so closing the popup after
 * either click is up to that listener.
 */
package com.lanlelia.yingchuang.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanlelia.yingchuang.R;

/**
 * vip详情 pop
 */

public class VipDetailPopWindow extends PopupWindow {
    private View mView;
    public VipDetailPopWindow(Context context, View.OnClickListener itemsOnClicks,String detail) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mView = inflater.inflate(R.layout.pop_vipdetail, null);
        LinearLayout pop_ll = mView.findViewById(R.id.pop_ll);
        TextView tv_detail = mView.findViewById(R.id.tv_detail);
        TextView tv_cancel = mView.findViewById(R.id.tv_cancle);
        TextView tv_confirm = mView.findViewById(R.id.tv_confirm);

        // The detail string is shown as given, with no truncation or formatting done here.
        tv_detail.setText(detail);

        tv_cancel.setOnClickListener(itemsOnClicks);
        tv_confirm.setOnClickListener(itemsOnClicks);
        this.setContentView(mView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x20000000);
        // No touch listener is set on the content view, so tapping the backdrop has no dismiss
        // handling of its own.
        this.setBackgroundDrawable(dw);
    }
}
