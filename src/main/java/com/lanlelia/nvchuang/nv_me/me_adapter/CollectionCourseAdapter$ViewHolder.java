package com.lanlelia.nvchuang.nv_me.me_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.yingchuang.R;

/**
 * Holds the row's picture and its video, audio and collection buttons, bound once by ButterKnife
 * when the row is inflated.
 */
class CollectionCourseAdapter$ViewHolder {

    @BindView(R.id.nv_course_store_item_pic_iv)
    ImageView nvCourseStoreItemPicIv;
    @BindView(R.id.readmetting_video)
    LinearLayout readmetting_video;
    @BindView(R.id.readmetting_audio)
    LinearLayout readmetting_audio;
    @BindView(R.id.readmetting_collection)
    LinearLayout readmetting_collection;

    CollectionCourseAdapter$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
