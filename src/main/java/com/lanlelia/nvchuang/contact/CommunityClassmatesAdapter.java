/*
 * Rows of a community class's members, each titled by the member's name; detail and taps are not
 * overridden here.
 */
package com.lanlelia.nvchuang.contact;

import com.lanlelia.nvchuang.model.CommunityClassmatesModel;

/**
 * Members of a community class.
 */
public class CommunityClassmatesAdapter extends RowAdapter<CommunityClassmatesModel> {

	public CommunityClassmatesAdapter(CommunityClassmatesActivity activity) {
		super(activity);
	}

	@Override
	String title(CommunityClassmatesModel item) {
		return item.getName();
	}
}
