/*
 * Adapts CityListActivity's city names to one-line platform rows, reusing recycled rows through a
 * ViewHolder kept in each row's tag.
 */
package com.lanlelia.nvchuang.me;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** City rows of CityListActivity. */
class CityListAdapter extends BaseAdapter {
    private final CityListActivity activity;
    private final List<String> cities;

    CityListAdapter(CityListActivity activity, List<String> cities) {
        this.activity = activity;
        this.cities = cities;
    }

    @Override
    public int getCount() {
        // A null list shows no rows, so getItem and getView are never asked for a position in it.
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityListActivity.ViewHolder holder;
        // Inflation and the text lookup run only for a new row. A recycled row brings its holder
        // in the tag, so only the text is reset.
        if (convertView == null) {
            convertView = View.inflate(activity, android.R.layout.simple_list_item_1, null);
            holder = new CityListActivity.ViewHolder(activity);
            holder.iText1 = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (CityListActivity.ViewHolder) convertView.getTag();
        }
        holder.iText1.setText(cities.get(position));
        return convertView;
    }
}
