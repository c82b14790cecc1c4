/*
 * Caches the views of one praise row, including the empty-list layout and its message text.
 */
package com.lanlelia.nvchuang.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CommnityTopicDetailPraiseViewHolder {
	ImageView more_cloud_commnunity_list_item_img;
	TextView more_cloud_commnunity_list_item_level_value_tv;
	TextView more_cloud_commnunity_list_item_name;
	TextView no_data_tv;
	RelativeLayout lv_empty;
	RelativeLayout rl;
	View praise_list_line_v;
}
