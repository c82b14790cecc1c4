package com.lanlelia.nvchuang.nv_me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.yingchuang.R;

/**
 * 收藏列表条目的视图容器
 */
class NvMeMyCollectionAdapter$ViewHolder {
    /**
     * Views of one collection row, bound once when the row is inflated.
     */
    @BindView(R.id.nv_me_my_collection_item_pic_iv) ImageView nvMeMyCollectionItemPicIv;
    @BindView(R.id.nv_me_my_collection_item_title_tv) TextView nvMeMyCollectionItemTitleTv;
    @BindView(R.id.nv_me_my_collection_item_name_tv) TextView nvMeMyCollectionItemNameTv;
    @BindView(R.id.nv_me_my_collection_item_cancel_btn) Button nvMeMyCollectionItemCancelBtn;
    @BindView(R.id.nv_me_my_collection_item_course_btn) Button nvMeMyCollectionItemCourseBtn;
    @BindView(R.id.nv_me_my_collection_item_dynamic_btn) Button nvMeMyCollectionItemDynamicBtn;

    /**
     * getView stores this holder as the row's tag, so recycled rows skip the view lookups.
     */
    NvMeMyCollectionAdapter$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
