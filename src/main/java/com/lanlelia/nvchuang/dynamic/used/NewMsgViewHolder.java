/*
 * Caches the seven views of one message row, so that NewMsgListAdapter looks them up once and
 * reuses them through the view tag.
 */
package com.lanlelia.nvchuang.dynamic.used;

import android.widget.ImageView;
import android.widget.TextView;

class NewMsgViewHolder {
	ImageView new_msg_list_item_icon_iv;

	TextView new_msg_list_item_name_tv;

	TextView new_msg_list_item_content_tv;

	ImageView new_msg_list_item_content_iv;

	TextView new_msg_list_item_time_tv;

	ImageView new_msg_list_item_img_iv;

	TextView new_msg_list_item_text_tv;

}
