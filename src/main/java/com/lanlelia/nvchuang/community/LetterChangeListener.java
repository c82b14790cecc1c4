package com.lanlelia.nvchuang.community;

import android.os.Handler;
import android.view.View;

import com.lanlelia.nvchuang.common.LetterView;

/** Touching a letter of the side index: the list jumps to the friends under it and the letter shows briefly. */
class LetterChangeListener implements LetterView.OnLetterChangeListener {
	private final InviteActivity activity;
	private final Handler handler = new Handler();

	LetterChangeListener(InviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLetterChanged(String letter) {
		activity.letterDialog.setText(letter);
		activity.letterDialog.setVisibility(View.VISIBLE);
		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				activity.letterDialog.setVisibility(View.GONE);
			}
		}, 800);
		Integer position = activity.letterPositions == null ? null : activity.letterPositions.get(letter);
		if (position != null) {
			activity.friendsListView.setSelection(position);
		}
	}
}
