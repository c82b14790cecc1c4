/*
 * Finishes the host activity of the fragment and then sets the push-right animation, which must be
 * called right after finish() for it to be used for the exit.
 */
package com.lanlelia.nvchuang.dynamic;

import android.view.View;

import com.lanlelia.yingchuang.R;

/** The feed's back button: closes its screen. */
class BackClickListener implements View.OnClickListener {
	private final DynamicFragment fragment;

	BackClickListener(DynamicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
		fragment.getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
