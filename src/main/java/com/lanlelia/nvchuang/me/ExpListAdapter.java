/*
 * Builds MyExpActivity's experience list as one flat sequence: the education header, each
 * education record, the work header, then each work record. Every row gets a click listener that
 * posts a message to the handler with an action code and the index into eduList or workList, so
 * the handler decides what to open. Rows are inflated fresh on every call, and convertView is not
 * reused.
 */
package com.lanlelia.nvchuang.me;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlelia.nvchuang.model.EduExpModel;
import com.lanlelia.nvchuang.model.WorkExpModel;

/**
 * MyExpActivity's list: an education header, the education records, a work header, the work records.
 * Taps go to the handler: 0 edit education (arg1 = index), 1 edit work, 2 add education, 3 add work.
 */
class ExpListAdapter extends BaseAdapter {
    private final MyExpActivity activity;
    private final Handler handler;

    ExpListAdapter(MyExpActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * A null list counts as empty, so both headers still show.
     */
    private int eduCount() {
        return activity.eduList == null ? 0 : activity.eduList.size();
    }

    private int workCount() {
        return activity.workList == null ? 0 : activity.workList.size();
    }

    @Override
    public int getCount() {
        // Two header rows plus one per record, so getCount is at least 2. For example, 3 education
        // and 2 work records give 7 rows.
        return 2 + eduCount() + workCount();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = View.inflate(activity, android.R.layout.simple_list_item_2, null);
        TextView title = (TextView) row.findViewById(android.R.id.text1);
        TextView detail = (TextView) row.findViewById(android.R.id.text2);
        int what;
        int index = 0;
        // With eduCount 3, position 0 is the header, 1–3 are education indices 0–2, 4 is the work
        // header, and 5 onward are work records.
        if (position == 0) {
            title.setText("教育经历");
            detail.setText("+ 添加");
            what = 2;
        } else if (position <= eduCount()) {
            index = position - 1;
            EduExpModel edu = activity.eduList.get(index);
            title.setText(edu.getSchoolName());
            detail.setText(edu.getDepartment() + "  " + edu.getBeginYear() + "-" + edu.getEndYear());
            what = 0;
        } else if (position == eduCount() + 1) {
            title.setText("工作经历");
            detail.setText("+ 添加");
            what = 3;
        } else {
            // With eduCount 3, position 5 gives work index 5 - 3 - 2 = 0.
            index = position - eduCount() - 2;
            WorkExpModel work = activity.workList.get(index);
            title.setText(work.getCompany());
            detail.setText(work.getJob() + "  " + work.getBeginYear() + "-" + work.getEndYear());
            what = 1;
        }
        // Codes 2 and 3 belong to the header rows, which get a grey background.
        if (what >= 2) {
            row.setBackgroundColor(Color.parseColor("#F2F2F2"));
        }
        // Copied into finals so the anonymous listener can capture them.
        final int msgWhat = what;
        final int msgIndex = index;
        row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Header rows send index 0, which has no effect on the add actions.
                handler.obtainMessage(msgWhat, msgIndex, 0).sendToTarget();
            }
        });
        return row;
    }
}
