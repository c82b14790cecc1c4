package com.lanlelia.nvchuang.me;

import android.widget.TextView;

/**
 * Row holder for the city list; it keeps the owning activity for the row's code.
 */
public class CityListActivity$ViewHolder {
	final CityListActivity activity;
	TextView iText1;

	public CityListActivity$ViewHolder(CityListActivity activity) {
		this.activity = activity;
	}
}
