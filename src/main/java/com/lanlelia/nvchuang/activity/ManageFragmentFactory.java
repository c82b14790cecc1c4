package com.lanlelia.nvchuang.activity;

import android.support.v4.app.Fragment;

/** The "manage" tab of an activity's detail: the activity editor. */
class ManageFragmentFactory {
	static Fragment newInstance() {
		return new EditActivityFragment();
	}
}
