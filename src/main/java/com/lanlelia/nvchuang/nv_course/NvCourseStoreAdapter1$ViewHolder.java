package com.lanlelia.nvchuang.nv_course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.yingchuang.R;

class NvCourseStoreAdapter1$ViewHolder {
    @BindView(R.id.nv_course_store_item_pic_iv)
    ImageView nvCourseStoreItemPicIv;
    @BindView(R.id.nv_course_store_item_title_tv)
    TextView nvCourseStoreItemTitleTv;
    @BindView(R.id.nv_course_store_item_price_tv)
    TextView nvCourseStoreItemPriceTv;
    @BindView(R.id.nv_course_store_item_view_times)
    TextView nvCourseStoreItemViewTimesTv;
    NvCourseStoreAdapter1$ViewHolder(View viewItem) {
        ButterKnife.bind(this, viewItem);
    }
}
