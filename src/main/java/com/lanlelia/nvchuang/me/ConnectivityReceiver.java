/*
 * Lists CheckClassmatesActivity's join requests, one row built in code per request: the
 * applicant's name, a status button and a hidden progress bar. Tapping an undecided request's
 * button hands that row's button and bar to the activity and posts a message to the supplied
 * handler. setData swaps in a new list.
 */
package com.lanlelia.nvchuang.me;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlelia.nvchuang.model.CheckClassmatesModel;

import java.util.List;

/**
 * CheckClassmatesActivity's join requests: each row shows the applicant and, while undecided (status "0"),
 * a button that asks the activity (handler message 0, arg1 = row, obj = request id) to pass or reject it.
 */
class ConnectivityReceiver extends BaseAdapter {
    /** The row whose request is being decided. */
    static int selectedPosition;

    private final CheckClassmatesActivity activity;
    private final Handler handler;
    private List<CheckClassmatesModel> data;

    ConnectivityReceiver(CheckClassmatesActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * Replaces the list and refreshes at once; a null list shows no rows.
     */
    void setData(List<CheckClassmatesModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is built on every call rather than reusing convertView, so each click listener
        // captures this row's own button and progress bar.
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(24, 24, 24, 24);
        TextView name = new TextView(activity);
        // Width 0 with weight 1 lets the name take whatever space the button and the bar leave.
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        final Button operate = new Button(activity);
        row.addView(operate);
        final ProgressBar progress = new ProgressBar(activity);
        progress.setVisibility(View.GONE);
        row.addView(progress);
        final CheckClassmatesModel item = data.get(position);
        name.setText(item.getUserName());
        // Status "1" means passed and "2" rejected, and both show a disabled button. Any other
        // status, null included, is treated as undecided.
        if ("1".equals(item.getStatus())) {
            operate.setText("已通过");
            operate.setEnabled(false);
        } else if ("2".equals(item.getStatus())) {
            operate.setText("已拒绝");
            operate.setEnabled(false);
        } else {
            operate.setText("审核");
            operate.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Stored before the message is sent, so the activity can update this row's
                    // button and bar while it handles the message.
                    activity.operateButton = operate;
                    activity.progressBar = progress;
                    handler.obtainMessage(0, position, 0, item.getId()).sendToTarget();
                }
            });
        }
        return row;
    }
}
