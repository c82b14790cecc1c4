package com.lanlelia.nvchuang.nv_find.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlelia.yingchuang.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Holds a row's four child views. ButterKnife fills the annotated fields from the view given to
 * the constructor, so the layout needs every id.
 */
class ArticleAdapter$ViewHolder{
    //@bindview相当于findviewbyID
    @BindView(R.id.nv_course_store_item_pic_iv)
    ImageView nvCourseStoreItemPicIv;
    @BindView(R.id.nv_course_store_item_title_tv)
    TextView nvCourseStoreItemTitleTv;
    @BindView(R.id.nv_course_store_item_view_times_tv)
    TextView nvCourseStoreItemViewTimesTv;
    @BindView(R.id.nv_course_store_item_price_tv)
    TextView nvCourseStoreItemPriceTv;

    ArticleAdapter$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
