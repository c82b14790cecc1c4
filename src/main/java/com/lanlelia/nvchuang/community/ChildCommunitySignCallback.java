/*
 * Passes the sign model that SignCallback parsed to ChildCommunityActivity, the same update path
 * the level reply uses.
 */
package com.lanlelia.nvchuang.community;

import com.lanlelia.nvchuang.model.SignModel;

/** signedSetV2 reply of ChildCommunityActivity, read as SignCallback does. */
class ChildCommunitySignCallback extends SignCallback {
	private final ChildCommunityActivity activity;

	ChildCommunitySignCallback(ChildCommunityActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	void show(SignModel sign) {
		activity.updateSignStatus(sign);
	}
}
