/*
 * Shows MBASchoolActivity's schools from a list that setData swaps in, refreshing the view each
 * time. Each row uses the platform's two-line layout, with the name above and the first letter,
 * upper-cased, below.
 */
package com.lanlelia.nvchuang.me;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlelia.nvchuang.responseModel.GlobalContactModel;

import java.util.List;

/** MBASchoolActivity's schools; a tap hands the school back to AddMBAExpActivity (result 0, "school_id", "value"). */
class SchoolListAdapter extends BaseAdapter {
    private final MBASchoolActivity activity;
    private List<GlobalContactModel> data;

    SchoolListAdapter(MBASchoolActivity activity) {
        this.activity = activity;
    }

    void setData(List<GlobalContactModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Until setData runs, data is null and the count is zero, so the list asks for no rows.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their inflated layout, and both texts and the click listener are set
        // again below, so a reused row never shows or returns an earlier school.
        if (convertView == null) {
            convertView = View.inflate(activity, android.R.layout.simple_list_item_2, null);
        }
        final GlobalContactModel school = data.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(school.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(school.getFirstLetter().toUpperCase());
        // The listener captures this row's school as final, so a tap reports the school that is
        // shown in the row at that moment.
        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                activity.setResult(0, new Intent().putExtra("school_id", school.getId()).putExtra("value", school.getName()));
                activity.finish();
            }
        });
        return convertView;
    }
}
