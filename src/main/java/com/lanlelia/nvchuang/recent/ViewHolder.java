/*
 * Holds the child views of one recent-session row so RecentListAdapter can reuse them without new
 * lookups.
 */
package com.lanlelia.nvchuang.recent;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanlelia.nvchuang.common.BadgeView;

class ViewHolder {
    TextView userName;
    TextView sendTime;
    TextView message;
    BadgeView unread_num;
    ImageView avatar;

}
