package com.lanlelia.nvchuang.contact;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

/**
 * Once the contact list has slid up, the title slides away and the search screen opens; its result
 * brings them back.
 */
public class HideAnimationListener2 implements Animation.AnimationListener {

	private final SchoolContactFragment fragment;

	public HideAnimationListener2(SchoolContactFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.titleLayout.startAnimation(fragment.hideHeaderAnimation);
		fragment.titleLayout.setVisibility(View.GONE);
		fragment.startActivityForResult(new Intent(fragment.getActivity(), SearchActivity.class), 1);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
