/*
 * Shows MyPointsRecordsActivity.records, read from the activity on every call, as two-line rows:
 * title and score on the first line, time on the second. Whatever refills records must then call
 * notifyDataSetChanged, as PointsRecordsCallback does.
 */
package com.lanlelia.nvchuang.me;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlelia.nvchuang.model.PointsRecordsModel;

/** MyPointsRecordsActivity's rows: what earned or spent the points, with the points and the time. */
class PointsRecordsAdapter extends BaseAdapter {
    private final MyPointsRecordsActivity activity;

    PointsRecordsAdapter(MyPointsRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null records list counts as zero rows.
        return activity.records == null ? 0 : activity.records.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, and both texts are overwritten on every bind so a reused row shows no
        // stale data.
        if (convertView == null) {
            convertView = View.inflate(activity, android.R.layout.simple_list_item_2, null);
        }
        PointsRecordsModel item = activity.records.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getTitle() + "  " + item.getScore());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getTime());
        return convertView;
    }
}
