/*
 * Lists the members of a class or school through RowAdapter, with the name as the row title and
 * the remark as the detail line.
 */
package com.lanlelia.nvchuang.contact;

import android.content.Context;

import com.lanlelia.nvchuang.responseModel.FriendsModel;

/**
 * Members of a class or school: name and remark.
 */
public class ClassmatesAdapter extends RowAdapter<FriendsModel> {

	public ClassmatesAdapter(ClassmatesActivity activity) {
		super(activity);
	}

	public ClassmatesAdapter(GlobalClassmatesActivity activity) {
		super(activity);
	}

	/**
	 * Package-private, so code in this package can build the adapter from any Context.
	 */
	ClassmatesAdapter(Context context) {
		super(context);
	}

	@Override
	String title(FriendsModel item) {
		return item.getName();
	}

	@Override
	String detail(FriendsModel item) {
		return item.getRemark();
	}
}
