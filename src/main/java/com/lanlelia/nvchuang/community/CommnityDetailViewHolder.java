/*
 * Caches the views of one comment row, including the empty-list layout and the divider that
 * placeholder rows hide.
 */
package com.lanlelia.nvchuang.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CommnityDetailViewHolder {
	ImageView more_cloud_commnunity_list_item_img;
	TextView more_cloud_commnunity_list_item_level_value_tv;
	TextView more_cloud_commnunity_list_item_name;
	TextView main_cloud_commnunity_list_item_member;
	TextView more_cloud_commnunity_list_item_time;
	RelativeLayout lv_empty;
	RelativeLayout rl;
	View comment_list_line_v;
}
