/*
 * Supplies cells for an emoji picker, turning each string in the list into a recycled image cell.
 * The string "EMOJI_DELETE_NAME" shows the delete icon and an empty string leaves a blank cell.
 * Any other string is looked up in EmojiManager's emojiMap to get its drawable resource.
 */
package com.lanlelia.nvchuang.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanlelia.yingchuang.R;

import java.util.List;

public class EmojiAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<String> emojis;
    /**
     * Taken from the list size in the constructor, so items added or removed afterwards do not
     * change what getCount reports.
     */
    private int count = 0;

    public EmojiAdapter(Context context, List<String> data) {
        inflater = LayoutInflater.from(context);
        this.emojis = data;
        count = data.size();

    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return emojis.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        String emoji = emojis.get(position);

        // On first inflation a ViewHolder is stored in the view's tag; recycled views read it back
        // and skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_face, null);
            viewHolder.iv_face = (ImageView) convertView.findViewById(R.id.item_iv_face);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A blank cell clears its drawable because a recycled view may still show an earlier icon.
        if (emoji.equals("EMOJI_DELETE_NAME")) {
            // 删除图标
            viewHolder.iv_face.setImageResource(R.mipmap.qb_tenpay_del);
        } else if (TextUtils.isEmpty(emoji)) {
            // empty view
            viewHolder.iv_face.setImageDrawable(null);
        } else {
            // emoji view
            viewHolder.iv_face.setTag(emoji);
            viewHolder.iv_face.setImageResource(EmojiManager.getInstance().emojiMap.get(emoji));
        }

        return convertView;
    }

    class ViewHolder {
        public ImageView iv_face;
    }

}
