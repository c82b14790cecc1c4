package com.lanlelia.nvchuang.contact;

import android.view.animation.Animation;

/**
 * Once the title is back, the slide animations are cleared so the views sit where they are laid out.
 */
public class ShowAnimationListener2 implements Animation.AnimationListener {

	private final SchoolContactFragment activity;

	public ShowAnimationListener2(SchoolContactFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.titleLayout.clearAnimation();
		activity.listView.clearAnimation();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
