package com.lanlelia.nvchuang.nv_course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.yingchuang.R;

/**
 * Holds the four views of one store row. It is bound once when the row is inflated and kept as the
 * row's tag.
 */
class NvCourseStoreAdapter$ViewHolder {
  @BindView(R.id.nv_course_store_item_pic_iv) ImageView nvCourseStoreItemPicIv;

  @BindView(R.id.nv_course_store_item_title_tv) TextView nvCourseStoreItemTitleTv;

  @BindView(R.id.nv_course_store_item_view_times_tv) TextView nvCourseStoreItemViewTimesTv;

  @BindView(R.id.nv_course_store_item_price_tv) TextView nvCourseStoreItemPriceTv;

  NvCourseStoreAdapter$ViewHolder(View view){
    ButterKnife.bind(this, view);
  }
}
