package com.lanlelia.nvchuang.nv_find.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlelia.yingchuang.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Same fields as ArticleAdapter's holder. ButterKnife binds them, so latestadapterlayout must
 * contain all four ids.
 */
class LatestAdapter$ViewHolder{

    @BindView(R.id.nv_course_store_item_pic_iv)
    ImageView nvCourseStoreItemPicIv;
    @BindView(R.id.nv_course_store_item_title_tv)
    TextView nvCourseStoreItemTitleTv;
    @BindView(R.id.nv_course_store_item_view_times_tv)
    TextView nvCourseStoreItemViewTimesTv;
    @BindView(R.id.nv_course_store_item_price_tv)
    TextView nvCourseStoreItemPriceTv;
    LatestAdapter$ViewHolder(View view) {
        ButterKnife.bind(this,view);
    }
}
