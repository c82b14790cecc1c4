/*
 * Feeds stored ChatModel rows to a ListView, giving each row a right or left layout by its isSelf
 * flag. setData swaps in a new list and redraws. getView fills the send time and the content, and
 * writes a placeholder for image messages. It loads the friend's avatar only on the friend's rows.
 * The shared ImageLoader singleton is set up here only if no other code has done it yet.
 */
package com.lanlelia.nvchuang.chat;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlelia.nvchuang.model.ChatModel;
import com.lanlelia.nvchuang.receiver.CService;
import com.lanlelia.yingchuang.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/** Stored chat rows: own ones on the right, the friend's on the left with the friend's avatar; images as "[图片]". */
class ChatAdapter extends BaseAdapter {
    private final Activity activity;
    private final String friendIcon;
    /**
     * Starts empty, so getCount is 0 until setData; setData keeps the caller's list object, so
     * later changes to that list show on the next redraw.
     */
    private List<ChatModel> rows = new ArrayList<ChatModel>();

    ChatAdapter(Activity activity, String friendIcon) {
        this.activity = activity;
        this.friendIcon = friendIcon;
        // The loader is process-wide, so it is configured once, by whichever screen gets there
        // first.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(activity).build());
        }
    }

    void setData(List<ChatModel> rows) {
        this.rows = rows;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is an own row ("1" in isSelf), 0 any other; with two view types the ListView
        // hands getView only a convertView of the same kind.
        return "1".equals(rows.get(position).getIsSelf()) ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatModel row = rows.get(position);
        boolean self = getItemViewType(position) == 1;
        // A recycled view already has this side's layout, because recycling is split by view type.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(
                    self ? R.layout.chat_item_text_right : R.layout.chat_item_text_left, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_sendtime)).setText(row.getTimeText());
        ((TextView) convertView.findViewById(R.id.tv_chatcontent)).setText(
                CService.msgTypeImage.equals(row.getMsgType()) ? "[图片]" : row.getContent());
        ImageView avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
        // Own rows leave the avatar view as the layout has it.
        if (!self) ImageLoader.getInstance().displayImage(friendIcon, avatar);
        return convertView;
    }
}
