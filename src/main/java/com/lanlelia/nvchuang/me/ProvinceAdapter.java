/*
 * Lists provinces, each a map holding "name" and "city". A tap records the chosen index and name
 * on ProvinceListActivity and opens CityListActivity for result with request code 1. The intent
 * carries the province name and its city data serialized to JSON. Rows keep a ViewHolder, so
 * recycled views skip findViewById.
 */
package com.lanlelia.nvchuang.me;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

/** Province rows; a tap opens that province's cities in CityListActivity. */
class ProvinceAdapter extends BaseAdapter {
    private final ProvinceListActivity activity;
    private final List<Map<String, Object>> provinces;

    ProvinceAdapter(ProvinceListActivity activity, List<Map<String, Object>> provinces) {
        this.activity = activity;
        this.provinces = provinces;
    }

    @Override
    public int getCount() {
        return provinces == null ? 0 : provinces.size();
    }

    @Override
    public Object getItem(int position) {
        return provinces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * position is final so the click listener can capture it.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ProvinceListActivity.ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, android.R.layout.simple_list_item_1, null);
            holder = new ProvinceListActivity.ViewHolder(activity);
            holder.iText1 = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (ProvinceListActivity.ViewHolder) convertView.getTag();
        }
        // String.valueOf turns a missing name into the text "null" rather than throwing.
        final String name = String.valueOf(provinces.get(position).get("name"));
        holder.iText1.setText(name);
        // The listener is replaced on every bind, so a recycled row always opens its current
        // province.
        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                activity.selectedIndex = position;
                activity.provinceName = name;
                Intent intent = new Intent(activity, CityListActivity.class);
                intent.putExtra("province", name);
                // Gson serializes whatever object sits under "city", and CityListActivity receives
                // it as a JSON string.
                intent.putExtra("city_data", new Gson().toJson(provinces.get(position).get("city")));
                activity.startActivityForResult(intent, 1);
            }
        });
        return convertView;
    }
}
