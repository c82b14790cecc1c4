package com.lanlelia.nvchuang.contact;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the results hides the keyboard; the touch goes on to the list.
 */
public class HideKeyboardTouchListener implements View.OnTouchListener {

	private final SearchActivity activity;

	public HideKeyboardTouchListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.inputMethodManager.hideSoftInputFromWindow(activity.inputEditText.getWindowToken(), 0);
		return false;
	}
}
