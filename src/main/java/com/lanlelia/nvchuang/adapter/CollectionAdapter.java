/*
 * Builds its row views in code, giving them the ids the listener checks. It runs in two modes.
 * When the data is null or empty and an empty view is set, the list has exactly one item, that
 * view; otherwise it has one item per course. setData and setEmptyView store the new state and
 * refresh the whole list, so switching modes needs no other call.
 */
package com.lanlelia.nvchuang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlelia.nvchuang.bean.CourseCollection;
import com.lanlelia.yingchuang.R;

import java.util.List;

/**
 * The collected courses: each row (item_rl) has video (readmetting_video), audio
 * (readmetting_audio) and uncollect (readmetting_collection) buttons; every clickable view carries
 * its CourseCollection as tag for the listener. With no rows the empty view shows.
 */
public class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ROW = 0;
    private static final int TYPE_EMPTY = 1;
    /**
     * Used only to create the row views.
     */
    private final Context context;
    private final View.OnClickListener listener;
    /**
     * Replaced by reference in setData; null counts as empty.
     */
    private List<CourseCollection> data;
    private View emptyView;

    public CollectionAdapter(Context context, List<CourseCollection> data, View.OnClickListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    public void setData(List<CourseCollection> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    /**
     * Both conditions matter. Empty data with no emptyView gives a count of 0; empty data with
     * emptyView set gives 1; three courses give 3 whatever the empty view.
     */
    private boolean showsEmpty() {
        return (data == null || data.isEmpty()) && emptyView != null;
    }

    @Override
    public int getItemCount() {
        if (showsEmpty()) {
            return 1;
        }
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, because empty mode has only one position.
        return showsEmpty() ? TYPE_EMPTY : TYPE_ROW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            // A view can have only one parent, and the empty view may still sit in an earlier
            // holder, so it is detached before being wrapped again.
            if (emptyView.getParent() != null) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            return new RecyclerView.ViewHolder(emptyView) {
            };
        }
        // onBindViewHolder relies on this structure: the row's first child is a horizontal
        // LinearLayout holding the title TextView at index 0, followed by the three buttons.
        RelativeLayout row = new RelativeLayout(context);
        row.setId(R.id.item_rl);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout line = new LinearLayout(context);
        TextView title = new TextView(context);
        // Zero width with weight 1 makes the title take the space the buttons leave.
        line.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        line.addView(button(R.id.readmetting_video, "视频"));
        line.addView(button(R.id.readmetting_audio, "音频"));
        line.addView(button(R.id.readmetting_collection, "取消收藏"));
        row.addView(line);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    private Button button(int id, String text) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(text);
        // The listener is attached once at creation; tags are refreshed on each bind, so a
        // recycled button reports the course now in its row.
        button.setOnClickListener(listener);
        return button;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_EMPTY) {
            return;
        }
        // The title text shown is the course's teacher.
        CourseCollection item = data.get(position);
        View row = holder.itemView;
        // The row also gets the tag and the listener, so a tap outside the buttons reports the
        // course too.
        row.setTag(item);
        row.setOnClickListener(listener);
        LinearLayout line = (LinearLayout) ((ViewGroup) row).getChildAt(0);
        ((TextView) line.getChildAt(0)).setText(item.getTeacher());
        // Starts at 1 to skip the title and tag only the buttons.
        for (int i = 1; i < line.getChildCount(); i++) {
            line.getChildAt(i).setTag(item);
        }
    }
}
