package com.lanlelia.nvchuang.contact;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of this package's rows: each row shows a title and a detail line; a row the subclass
 * gives a click target opens it.
 */
abstract class RowAdapter<T> extends BaseAdapter {

	final Context context;
	List<T> data = new ArrayList<T>();

	RowAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<T> data) {
		this.data = data == null ? new ArrayList<T>() : data;
		notifyDataSetChanged();
	}

	abstract String title(T item);

	String detail(T item) {
		return "";
	}

	/** What a tap on the row does; null for none. */
	View.OnClickListener click(T item) {
		return null;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, android.R.layout.simple_list_item_2, null);
		}
		T item = data.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(title(item));
		((TextView) convertView.findViewById(android.R.id.text2)).setText(detail(item));
		View.OnClickListener listener = click(item);
		convertView.setOnClickListener(listener);
		convertView.setClickable(listener != null);
		return convertView;
	}
}
