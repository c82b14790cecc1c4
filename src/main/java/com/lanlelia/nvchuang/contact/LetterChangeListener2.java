package com.lanlelia.nvchuang.contact;

import android.view.View;

import com.lanlelia.nvchuang.common.LetterView;

/**
 * Picking a letter shows it large and scrolls to the first friend under it; the arrow goes to the
 * top.
 */
public class LetterChangeListener2 implements LetterView.OnLetterChangeListener {

	private final SchoolContactFragment fragment;

	public LetterChangeListener2(SchoolContactFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLetterChanged(String letter) {
		fragment.overlayText.setText(letter);
		fragment.overlayLayout.setVisibility(View.VISIBLE);
		if (SchoolContactFragment.arrowSymbol.equals(letter)) {
			fragment.listView.setSelection(0);
			return;
		}
		Integer position = SchoolContactFragment.letterPositions.get(letter.toLowerCase());
		if (position == null) {
			position = SchoolContactFragment.letterPositions.get(letter);
		}
		if (position != null) {
			fragment.listView.setSelection(position + fragment.listView.getHeaderViewsCount());
		}
	}
}
