/*
 * Timer task that focuses the comment box and shows the soft keyboard.
 */
package com.lanlelia.nvchuang.dynamic;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/** Opens the keyboard on the comment box once the screen is laid out. */
class ShowKeyboardTask extends TimerTask {
	private final SendReviewActivity activity;

	ShowKeyboardTask(SendReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// TimerTask runs on the timer's own thread, so the view work is posted to the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.contentEdit.requestFocus();
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				// SHOW_IMPLICIT asks for the keyboard as for a focus change, not as an explicit
				// user request.
				imm.showSoftInput(activity.contentEdit, InputMethodManager.SHOW_IMPLICIT);
			}
		});
	}
}
