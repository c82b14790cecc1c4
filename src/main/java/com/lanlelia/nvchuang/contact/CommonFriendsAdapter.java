/*
 * Reuses ClassmatesAdapter's rows and taps unchanged for the CommonFriendsActivity; the invite and
 * friends screens build on the same base.
 */
package com.lanlelia.nvchuang.contact;

/**
 * Friends two users share.
 */
public class CommonFriendsAdapter extends ClassmatesAdapter {

	public CommonFriendsAdapter(CommonFriendsActivity activity) {
		super(activity);
	}
}
