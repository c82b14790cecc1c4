package com.lanlelia.nvchuang.contact;

import android.view.animation.Animation;

/**
 * Once the title is back, the slide animations are cleared so the views sit where they are laid out.
 */
public class ShowAnimationListener implements Animation.AnimationListener {

	private final GlobalContactActivity activity;

	public ShowAnimationListener(GlobalContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.titleLayout.clearAnimation();
		activity.contactListView.clearAnimation();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
