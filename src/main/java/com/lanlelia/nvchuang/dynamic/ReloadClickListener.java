/*
 * Retries a failed load. Each instance serves either the feed fragment or a detail activity, set
 * by the constructor used; a click hides the failure view, shows the loading view and starts the
 * load again.
 */
package com.lanlelia.nvchuang.dynamic;

import android.view.View;

/** The reload link of a failure view: the feed, or a post's detail, loads again. */
class ReloadClickListener implements View.OnClickListener {
	private DynamicFragment fragment;
	private NewDynamicDetailsActivity activity;

	ReloadClickListener(DynamicFragment fragment) {
		this.fragment = fragment;
	}

	ReloadClickListener(NewDynamicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only one field is set per instance, so a null fragment means the activity constructor
		// was used.
		if (fragment != null) {
			fragment.loadingFailLayout.setVisibility(View.GONE);
			fragment.loadingLayout.setVisibility(View.VISIBLE);
			fragment.onRefresh();
		} else {
			activity.failLayout.setVisibility(View.GONE);
			activity.loadingLayout.setVisibility(View.VISIBLE);
			activity.requestDetails(activity.buildDetailsRequest());
		}
	}
}
