package com.lanlelia.nvchuang.community;

import com.lanlelia.nvchuang.utils.MyApplication;

/** The broadcast that asks the community home to reload the user's level and sign-in state. */
class NewCloudCommunityFragment {
	static String refreshSignDataAction = MyApplication.packagePrefix + "action.refresh.sign.data";
}
