package com.lanlelia.nvchuang.activity;

import android.support.v4.app.Fragment;

/** The "modify" tab of an activity's detail: the body editor. */
class ModifyFragmentFactory {
	static Fragment newInstance() {
		return new ModifyActivityContentFragment();
	}
}
