/*
 * Caches the logo and name views of one community list row.
 */
package com.lanlelia.nvchuang.community;

import android.widget.ImageView;
import android.widget.TextView;

class CloudCommnityViewHolder {
	ImageView cloud_commnunity_list_item_img;
	TextView cloud_commnunity_list_item_name;
}
