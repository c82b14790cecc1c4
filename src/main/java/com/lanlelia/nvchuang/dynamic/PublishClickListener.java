/*
 * Opens the post editor from the feed fragment and sets a bottom-slide transition on the host
 * activity.
 */
package com.lanlelia.nvchuang.dynamic;

import android.content.Intent;
import android.view.View;

import com.lanlelia.yingchuang.R;

/** The feed's publish button: opens the post editor. */
class PublishClickListener implements View.OnClickListener {
	private final DynamicFragment fragment;

	PublishClickListener(DynamicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.getContext(), AddDynamicActivity.class));
		// Must follow startActivity to apply to this launch.
		fragment.getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
	}
}
