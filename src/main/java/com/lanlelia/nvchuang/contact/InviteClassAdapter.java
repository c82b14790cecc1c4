package com.lanlelia.nvchuang.contact;

/**
 * Classes the user can invite to: class name over school, college and grade (as MyClassesAdapter).
 */
public class InviteClassAdapter extends MyClassesAdapter {

	public InviteClassAdapter(InviteClassesActivity activity) {
		super(activity);
	}
}
