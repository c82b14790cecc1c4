/*
 * Shows each CommunityCourseListModel as one plain text row built in code; setData swaps in a new
 * list wholesale and asks the list view to redraw.
 */
package com.lanlelia.nvchuang.jiang;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlelia.nvchuang.model.CommunityCourseListModel;

import java.util.ArrayList;
import java.util.List;

/** The community's courses, one name a row. */
class CourseListAdapter extends BaseAdapter {
	private final CommunityCourseActivity activity;
	private List<CommunityCourseListModel> courses = new ArrayList<CommunityCourseListModel>();

	CourseListAdapter(CommunityCourseActivity activity) {
		this.activity = activity;
	}

	/**
	 * The list is kept by reference, not copied; a null list would make getCount throw, so callers
	 * pass an empty list instead.
	 */
	void setData(List<CommunityCourseListModel> courses) {
		this.courses = courses;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return courses.size();
	}

	@Override
	public Object getItem(int position) {
		return courses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are always TextViews, since this adapter builds no other view type.
		TextView row = (TextView) convertView;
		if (row == null) {
			row = new TextView(activity);
			// 14 dp in pixels, e.g. 14 × density 3.0 = 42 px; the cast truncates any fraction.
			int pad = (int) (14 * activity.getResources().getDisplayMetrics().density);
			row.setPadding(pad, pad, pad, pad);
			row.setTextSize(16);
			row.setTextColor(0xFF333333);
		}
		row.setText(courses.get(position).getName());
		return row;
	}
}
