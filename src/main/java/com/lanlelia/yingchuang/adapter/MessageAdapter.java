/*
 * Renders message rows with a title, a date converted by SystemUtil.changeTime, and a read or
 * unread state taken from msg_id. Each row is tagged with its message and given the caller's click
 * and long-click listeners. Those listeners identify the message through getTag.
 */
package com.lanlelia.yingchuang.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.bean.MessageBean;
import com.lanlelia.yingchuang.utils.SystemUtil;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean.MsgBean, BaseViewHolder> {

    List<MessageBean.MsgBean> data;
    View.OnLongClickListener longClickListener;
    View.OnClickListener clickListener;

    public MessageAdapter(List<MessageBean.MsgBean> data, View.OnLongClickListener longclicklistener, View.OnClickListener clicklistener) {
        super(R.layout.item_message, data);
        this.data = data;
        this.longClickListener = longclicklistener;
        this.clickListener = clicklistener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.MsgBean item) {
        TextView id_state = helper.getView(R.id.id_state);
        LinearLayout item_ll = helper.getView(R.id.item_ll);
        String date = SystemUtil.changeTime(item.getCreate_time());

        helper.setText(R.id.id_title, item.getTitle());
        helper.setText(R.id.id_date, date);

        Object msg_id = item.getMsg_id();

        // A message counts as read when msg_id is non-null and its string form is non-empty. For
        // example, null or "" shows "未读" on white, while a msg_id of 7 shows "已读" on grey.
        if (msg_id != null && !("".equals("" + msg_id))) {
            id_state.setText("已读");
            item_ll.setBackgroundColor(Color.parseColor("#f5f5f5"));
        } else {
            id_state.setText("未读");
            item_ll.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // Both branches above set the text and the background, so a recycled row never keeps the
        // previous message's state.
        item_ll.setOnClickListener(clickListener);
        item_ll.setOnLongClickListener(longClickListener);
        item_ll.setTag(item);


    }
}
