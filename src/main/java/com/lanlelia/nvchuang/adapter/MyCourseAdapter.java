package com.lanlelia.nvchuang.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlelia.nvchuang.model.Course;
import com.lanlelia.yingchuang.R;

import java.util.List;

/**
 * The courses the user bought; the row, its video and its audio entries carry the course as their tag
 * and report taps to the listener.
 */
public class MyCourseAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {

    private final View.OnClickListener listener;

    public MyCourseAdapter(Context context, List<Course> data, View.OnClickListener listener) {
        super(R.layout.read_metting_list_item_view, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        for (int id : new int[]{R.id.item_rl, R.id.readmetting_video, R.id.readmetting_audio}) {
            View view = helper.getView(id);
            view.setTag(item);
            view.setOnClickListener(listener);
        }
    }
}
