/*
 * Builds one row per class, with the class text beside a join button. A tap only posts a message
 * carrying the row index, and the screen's Handler does the join. setData swaps the list and
 * redraws.
 */
package com.lanlelia.nvchuang.main;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelia.nvchuang.model.AddClassTipModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The classes of the class tip: name, teacher and size, with a join button that sends message 1
 * (arg1 = the row) to the screen's handler.
 */
public class ClassTipAdapter extends BaseAdapter {
    private final Context activity;
    private final Handler handler;
    private List<AddClassTipModel> classes = new ArrayList<AddClassTipModel>();

    public ClassTipAdapter(Context activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void setData(List<AddClassTipModel> classes) {
        // A null list becomes an empty one, so getCount returns 0 rather than failing.
        this.classes = classes == null ? new ArrayList<AddClassTipModel>() : classes;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return classes.size();
    }

    @Override
    public Object getItem(int position) {
        return classes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, since the model's own id is not used.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is built on every call and convertView is ignored, so no view recycling
        // happens.
        LinearLayout row = new LinearLayout(activity);
        TextView text = new TextView(activity);
        AddClassTipModel item = classes.get(position);
        text.setText(item.getClassName() + "  " + item.getClassTeacher() + "  " + item.getClassTotal());
        Button join = new Button(activity);
        join.setText("申请加入");
        // An unfocusable button lets the list row keep its own focus and click handling.
        join.setFocusable(false);
        join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                join(position);
            }
        });
        // Width 0 with weight 1 gives the text all the space the button leaves.
        row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(join);
        return row;
    }

    /** The join button of a row. */
    void join(int position) {
        // Builds what = 1, arg1 = position, arg2 = 0; tapping the third row sends arg1 = 2.
        handler.obtainMessage(1, position, 0).sendToTarget();
    }
}
