/*
 * List adapter for new-message rows built from the new_msg_list_item layout. It reports zero rows
 * and no items; getView inflates a row and caches its child views in a ViewHolder tag without
 * binding any data.
 */
package com.lanlelia.nvchuang.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlelia.yingchuang.R;

public class CommunityNewMsgListAdapter extends BaseAdapter {
	private Context context;

	/**
	 * A count of 0 means the ListView shows no rows and never asks getView for one.
	 */
	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row inflates the layout once and stores its seven views in the holder tag; a
		// recycled convertView reuses that holder, so findViewById runs only when the row is
		// created.
		ViewHolder viewHolder = null;
		if(convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.new_msg_list_item, null);
			viewHolder.new_msg_list_item_icon_iv = (ImageView) convertView.findViewById(R.id.new_msg_list_item_icon_iv);
			viewHolder.new_msg_list_item_name_tv = (TextView) convertView.findViewById(R.id.new_msg_list_item_name_tv);
			viewHolder.new_msg_list_item_content_tv = (TextView) convertView.findViewById(R.id.new_msg_list_item_content_tv);
			viewHolder.new_msg_list_item_content_iv = (ImageView) convertView.findViewById(R.id.new_msg_list_item_content_iv);
			viewHolder.new_msg_list_item_time_tv = (TextView) convertView.findViewById(R.id.new_msg_list_item_time_tv);
			viewHolder.new_msg_list_item_img_iv = (ImageView) convertView.findViewById(R.id.new_msg_list_item_img_iv);
			viewHolder.new_msg_list_item_text_tv = (TextView) convertView.findViewById(R.id.new_msg_list_item_text_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
        
		return convertView;
	}

	/**
	 * 优化列表ListView的辅助类
	 *
	 */
	static class ViewHolder {
		ImageView new_msg_list_item_icon_iv;//头像
		TextView new_msg_list_item_name_tv;//用户名
		TextView new_msg_list_item_content_tv;//内容
		ImageView new_msg_list_item_content_iv;
		TextView new_msg_list_item_time_tv;//时间
		ImageView new_msg_list_item_img_iv;//图片
		TextView new_msg_list_item_text_tv;//文字
	}

}
