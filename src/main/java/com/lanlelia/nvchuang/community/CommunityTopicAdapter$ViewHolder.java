package com.lanlelia.nvchuang.community;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlelia.nvchuang.community.used.LinkTextview;

/**
 * Caches one row's views. A short row fills only community_topic_item_top_name_tv, and a full row
 * fills every field but that one.
 */
class CommunityTopicAdapter$ViewHolder {
    TextView community_topic_item_top_name_tv;

    ImageView community_topic_item_head_iv;

    TextView community_topic_item_name_tv;

    TextView community_topic_item_job_tv;

    TextView community_topic_item_school_tv;

    TextView community_topic_item_title_tv;

    LinkTextview community_topic_item_content_tv;

    TextView community_topic_item_time_tv;

    TextView community_topic_item_read_number_tv;

    TextView community_topic_item_delete_tv;

    TextView community_topic_item_comment_count_tv;

    ImageView community_topic_item_top_sign_iv;

    LinearLayout community_topic_item_praise_linearlayout;

    ImageView community_topic_item_praise_imageview;

    RelativeLayout community_topic_item_pic_ll;

    GridView community_topic_item_pic_gridview;

    ImageView community_topic_item_pic_img;

    TextView community_topic_item_praise_textview_count;
}
