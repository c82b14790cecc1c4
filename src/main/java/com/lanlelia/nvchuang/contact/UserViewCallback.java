package com.lanlelia.nvchuang.contact;

import com.lanlelia.nvchuang.model.LoginUserModel;
import com.lanlelia.nvchuang.utils.MyApplication;

/**
 * Reply of userView for the logged-in user: the profile is stored and checked for missing details.
 */
public class UserViewCallback extends ContactCallback {

	private final SchoolContactFragment fragment;

	public UserViewCallback(SchoolContactFragment fragment) {
		super(fragment.getActivity());
		this.fragment = fragment;
	}

	@Override
	void onData(String data) throws Exception {
		MyApplication.setLoginUser(fragment.gson.fromJson(data, LoginUserModel.class));
		fragment.checkPersonInfo();
	}

	@Override
	void onFail(String msg) {
	}
}
