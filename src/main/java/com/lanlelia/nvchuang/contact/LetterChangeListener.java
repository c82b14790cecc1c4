/*
 * Shows the picked letter in the overlay and scrolls the school list to the position stored for
 * that letter.
 */
package com.lanlelia.nvchuang.contact;

import android.view.View;

import com.lanlelia.nvchuang.common.LetterView;

/**
 * Picking a letter shows it large and scrolls to the first school under it.
 */
public class LetterChangeListener implements LetterView.OnLetterChangeListener {

	private final GlobalContactActivity activity;

	public LetterChangeListener(GlobalContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLetterChanged(String letter) {
		activity.overlayText.setText(letter);
		activity.overlayLayout.setVisibility(View.VISIBLE);
		// The lower-case key is tried first, then the letter as given; with no map or no match the
		// list does not move.
		Integer position = activity.letterPositions == null ? null : activity.letterPositions.get(letter.toLowerCase());
		if (position == null && activity.letterPositions != null) {
			position = activity.letterPositions.get(letter);
		}
		if (position != null) {
			// The header count turns an adapter position into a list row, so position 5 with one
			// header selects row 6.
			activity.contactListView.setSelection(position + activity.contactListView.getHeaderViewsCount());
		}
	}
}
