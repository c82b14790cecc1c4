/*
 * Passes a tap on a class row to InviteClassesActivity, which opens the invite dialog for that
 * row.
 */
package com.lanlelia.nvchuang.contact;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picking a class opens the invite dialog for it.
 */
public class ClassItemClickListener implements AdapterView.OnItemClickListener {

	private final InviteClassesActivity activity;

	public ClassItemClickListener(InviteClassesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Passes only the row position, so the activity has to map it to a class in the same order
		// the list shows.
		activity.showInviteDialog(position);
	}
}
