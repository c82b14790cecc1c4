package com.lanlelia.nvchuang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlelia.nvchuang.bean.ChapterItem;
import com.lanlelia.yingchuang.R;

import java.util.List;

/**
 * Chapters of an EMBA video course; a row carries its chapter as the tag and reports taps to the
 * listener. The selected row is marked; page type 1 (the player page) shows titles only.
 */
public class ChapterAdapter extends BaseQuickAdapter<ChapterItem, BaseViewHolder> {

    private final View.OnClickListener listener;
    private int selectedPosition = -1;
    private int pageType;

    public ChapterAdapter(List<ChapterItem> data, View.OnClickListener listener, Context context) {
        super(R.layout.item_playvideo, data);
        this.listener = listener;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterItem item) {
        helper.setText(R.id.id_title, item.getTitle());
        View row = helper.getView(R.id.item_bg_ll);
        row.setTag(item);
        row.setOnClickListener(listener);
        boolean selected = selectedPosition == helper.getLayoutPosition();
        row.setBackgroundColor(Color.parseColor(selected ? "#e2e2e2" : "#ffffff"));
        helper.getView(R.id.id_time).setVisibility(pageType == 1 || selected ? View.GONE : View.VISIBLE);
        helper.getView(R.id.iv_play).setVisibility(selected ? View.VISIBLE : View.GONE);
    }
}
