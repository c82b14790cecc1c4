/*
 * Runs when the slide animation over the title ends. It starts hideSearchAnim on the title layout,
 * hides that layout, and opens SearchActivity, whose result comes back under request code 1.
 */
package com.lanlelia.nvchuang.me;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.lanlelia.nvchuang.contact.SearchActivity;

/** When the list has slid over the title, the title hides and the search screen opens. */
class HideTitleAnimListener implements Animation.AnimationListener {
    private final MBASchoolActivity activity;

    HideTitleAnimListener(MBASchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.titleLayout.startAnimation(activity.hideSearchAnim);
        activity.titleLayout.setVisibility(View.GONE);
        activity.startActivityForResult(new Intent(activity, SearchActivity.class), 1);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
