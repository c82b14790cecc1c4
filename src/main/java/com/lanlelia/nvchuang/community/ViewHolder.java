/*
 * Holds the widget references of one topic row. NewCommunityTopicAdapter.getView finds them once
 * and stores the holder as the row view's tag, so recycled rows skip the lookups.
 */
package com.lanlelia.nvchuang.community;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlelia.nvchuang.community.used.LinkTextview;

/**
 * Pinned and normal rows use different layouts but this same holder, and getView looks up every
 * field for both.
 */
class ViewHolder {
    ImageView community_topic_item_head_iv;
    TextView community_topic_item_name_tv, community_topic_item_job_tv, community_topic_item_school_tv;
    TextView community_topic_item_title_tv;
    /**
     * This is a LinkTextview rather than a plain TextView because the adapter calls its
     * setShortText for post content.
     */
    LinkTextview community_topic_item_content_tv;
    TextView community_topic_item_time_tv;
    TextView community_topic_item_read_number_tv;
    TextView community_topic_item_delete_tv;
    TextView community_topic_item_comment_count_tv;
    ImageView community_topic_item_top_sign_iv;
    LinearLayout community_topic_item_praise_linearlayout;
    ImageView community_topic_item_praise_imageview;
    TextView community_topic_item_praise_textview_count;
    // 图片
    RelativeLayout community_topic_item_pic_ll;
    GridView community_topic_item_pic_gridview;
    /**
     * At most one of pic_img and pic_gridview is visible at a time: the image for a single
     * picture, the grid for two or more.
     */
    ImageView community_topic_item_pic_img;

    // 活动
    RelativeLayout community_topic_item_activity_layout;
    TextView community_topic_item_activity_title_tv;
    TextView community_topic_item_activity_time_tv;
    TextView community_topic_item_activity_place_tv;
    TextView community_topic_item_activity_type_tv;
    TextView community_topic_item_activity_apply_tv;
    ImageView community_topic_item_activity_pic_iv;

    // 文章
    RelativeLayout community_topic_item_article_layout;
    TextView community_topic_item_article_title_tv;
    TextView community_topic_item_article_content_tv;
    ImageView community_topic_item_article_pic_iv;

    TextView community_topic_item_essence_tv;

    TextView community_topic_item_type_activity_tv;
    TextView community_topic_item_type_article_tv;

    /**
     * The only widget bound for pinned rows.
     */
    TextView community_topic_item_top_name_tv;
}
