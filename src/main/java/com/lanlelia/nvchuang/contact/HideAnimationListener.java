package com.lanlelia.nvchuang.contact;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

/**
 * Once the list has slid up, the title slides away and the search screen opens; its result brings
 * them back.
 */
public class HideAnimationListener implements Animation.AnimationListener {

	private final GlobalContactActivity activity;

	public HideAnimationListener(GlobalContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.titleLayout.startAnimation(activity.titleHideAnimation);
		activity.titleLayout.setVisibility(View.GONE);
		activity.startActivityForResult(new Intent(activity, SearchActivity.class), 1);
		activity.overridePendingTransition(com.lanlelia.yingchuang.R.anim.fade_in, com.lanlelia.yingchuang.R.anim.fade_out);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
