/*
 * Holds the views of one feed row so that NewDynamicAdapter looks each one up once, when the row
 * is inflated. It stores the holder as the row's tag and gets it back when the list recycles the
 * row.
 */
package com.lanlelia.nvchuang.dynamic.used;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlelia.nvchuang.community.used.ClassGridView;

class DynamicViewHolder {

	ImageView dynamic_head_imageview;// 头像
	TextView dynamic_name_textview;// 名称
	TextView dynamic_job_textview;// 职务
	TextView dynamic_time_textview;// 时间
	TextView dynamic_company_and_post_textview;// 公司
	ImageView top_sign_imageview;// 置顶
	TextView dynamic_title_textview;// 文章头
	TextView dynamic_content_textview;// 内容
	RelativeLayout picture_linearlayout;// 图片布局
	ClassGridView dynamic_picture_gridview;// 图片数量大于1
	ImageView dynamic_picture_imageview;// 图片数量等于1
	TextView dynamic_read_number_textview;// 阅读数目
	TextView dynamic_review_num_textview;// 评论数目
	TextView dynamic_praise_num_textview;// 点赞数目
	/**
	 * NewDynamicAdapter hides this layout for every post. Only the delete text below depends on
	 * whether the post's user id equals the current uid.
	 */
	LinearLayout dynamic_more_linearlayout;
	TextView dynamic_delete_textview;

	LinearLayout dynamic_linearlayout;
	LinearLayout dynamic_review_linearlayout;

	LinearLayout dynamic_praise_linearlayout;
	ImageView dynamic_praise_imageview;

	LinearLayout web_linearlayout;
	ImageView web_imageview;
	TextView web_textview;

}
