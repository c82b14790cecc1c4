/*
 * Shows episodes of either AudioEpisode class in one list. Each row's look depends on two stored
 * values: selectedPosition, compared with each holder's layout position, and displayMode. The
 * setters only store these values, so the list has to be refreshed before a change shows.
 */
package com.lanlelia.nvchuang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlelia.yingchuang.R;

import java.util.List;

/**
 * Episodes of a course audio (bean.AudioEpisode or model.AudioEpisode); a row carries its episode
 * as the tag and reports taps to the listener. The selected row is marked; display mode 1 shows
 * titles only.
 */
public class CourseListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    private final View.OnClickListener listener;
    /**
     * -1 matches no layout position, so at first no row is marked.
     */
    private int selectedPosition = -1;
    private int displayMode;

    public CourseListAdapter(List<T> data, Context context, View.OnClickListener listener) {
        super(R.layout.item_playvideo, data);
        this.listener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // Any item that is not the bean class is cast to the model class, so items must be one of
        // these two types or a ClassCastException follows.
        String title = item instanceof com.lanlelia.nvchuang.bean.AudioEpisode
                ? ((com.lanlelia.nvchuang.bean.AudioEpisode) item).getTitle()
                : ((com.lanlelia.nvchuang.model.AudioEpisode) item).getTitle();
        helper.setText(R.id.id_title, title);
        View row = helper.getView(R.id.item_bg_ll);
        row.setTag(item);
        row.setOnClickListener(listener);
        // Example: after setSelectedPosition(2), the third row turns grey and shows the play icon.
        boolean selected = selectedPosition == helper.getLayoutPosition();
        row.setBackgroundColor(Color.parseColor(selected ? "#e2e2e2" : "#ffffff"));
        // The time is hidden on every row in mode 1, and on the selected row in any mode. Example:
        // mode 0 with row 2 selected shows the time on rows 0 and 1 and the play icon on row 2.
        helper.getView(R.id.id_time).setVisibility(displayMode == 1 || selected ? View.GONE : View.VISIBLE);
        helper.getView(R.id.iv_play).setVisibility(selected ? View.VISIBLE : View.GONE);
    }
}
