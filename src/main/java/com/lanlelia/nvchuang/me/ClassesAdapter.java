/*
 * Shows CheckActivity's classes as two-line platform rows. It reads activity.classes on every
 * call, so replacing that list and calling notifyDataSetChanged, as ClassesCallback does, is all a
 * refresh needs.
 */
package com.lanlelia.nvchuang.me;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlelia.nvchuang.responseModel.MyClassesModel;

/** CheckActivity's classes: class name over its school. */
class ClassesAdapter extends BaseAdapter {
    private final CheckActivity activity;

    ClassesAdapter(CheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list, before any reply has arrived, gives zero rows.
        return activity.classes == null ? 0 : activity.classes.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.classes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when none is recycled. Both texts are set on every call, so a
            // reused row never shows old values.
            convertView = View.inflate(activity, android.R.layout.simple_list_item_2, null);
        }
        MyClassesModel item = activity.classes.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getClassName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getSchoolName());
        return convertView;
    }
}
