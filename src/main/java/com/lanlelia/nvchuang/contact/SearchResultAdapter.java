/*
 * Lets ClassmatesAdapter build the row, then overwrites its title with a copy in which the first
 * match of the search key is coloured red.
 */
package com.lanlelia.nvchuang.contact;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Search results; the search key is marked in each name.
 */
public class SearchResultAdapter extends ClassmatesAdapter {

	private String searchKey = "";

	public SearchResultAdapter(SearchActivity activity) {
		super(activity);
	}

	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		String name = title(data.get(position));
		// Only the first occurrence is marked, and the match is case-sensitive; an empty key or a
		// null name gives -1 and leaves the row as the parent built it.
		int start = name == null || "".equals(searchKey) ? -1 : name.indexOf(searchKey);
		if (start >= 0) {
			SpannableString text = new SpannableString(name);
			// The span covers the key's length from the match; e.g. key "li" in "Zhang li" starts
			// at 6 and spans 6 to 8.
			text.setSpan(new ForegroundColorSpan(0xFFE83A3A), start, start + searchKey.length(), 0);
			((TextView) view.findViewById(android.R.id.text1)).setText(text);
		}
		return view;
	}
}
