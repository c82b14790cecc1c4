package com.lanlelia.nvchuang.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlelia.nvchuang.model.CourseItem;
import com.lanlelia.yingchuang.R;

import java.util.List;

/**
 * Courses of a category; the row, its video and its audio entries carry the course as their tag
 * and report taps to the listener.
 */
public class CourseTypeAdapter extends BaseQuickAdapter<CourseItem, BaseViewHolder> {

    private final View.OnClickListener listener;

    public CourseTypeAdapter(Context context, List<CourseItem> data, View.OnClickListener listener) {
        super(R.layout.read_metting_list_item_view, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseItem item) {
        for (int id : new int[]{R.id.item_rl, R.id.readmetting_video, R.id.readmetting_audio}) {
            View view = helper.getView(id);
            view.setTag(item);
            view.setOnClickListener(listener);
        }
    }
}
