package com.lanlelia.nvchuang.nv_course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.yingchuang.R;

/**
 * Row views bound by ButterKnife from the ids below. Created once per inflated row and kept as the
 * row's tag.
 */
class NvCourseCommentsAdapter$ViewHolder {
    @BindView(R.id.nv_course_comments_item_head_iv)
    ImageView nvCourseCommentsItemHeadIv;
    @BindView(R.id.nv_course_comments_item_name_tv)
    TextView nvCourseCommentsItemNameTv;
    @BindView(R.id.nv_course_comments_item_content_tv)
    TextView nvCourseCommentsItemContentTv;
    @BindView(R.id.nv_course_comments_item_time_tv)
    TextView nvCourseCommentsItemTimeTv;
    @BindView(R.id.nv_course_comments_item_praise_counts_tv)
    TextView nvCourseCommentsItemPraiseCountsTv;
    @BindView(R.id.nv_course_comments_item_praise_iv)
    ImageView nvCourseCommentsItemPraiseIv;
    @BindView(R.id.nv_course_comments_item_praise_ll)
    LinearLayout nvCourseCommentsItemPraiseLl;
    @BindView(R.id.nv_course_comments_item_type_tv)
    TextView nvCourseCommentsItemTypeTv;

    NvCourseCommentsAdapter$ViewHolder(View view) {
        // Every id must exist in nv_course_comments_item, or binding throws IllegalStateException.
        ButterKnife.bind(this, view);
    }

}
