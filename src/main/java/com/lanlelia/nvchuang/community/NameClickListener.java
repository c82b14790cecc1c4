package com.lanlelia.nvchuang.community;

/** A tap on a commenter's name: the commenter's profile opens (as AvatarClickListener). */
class NameClickListener extends AvatarClickListener {
	NameClickListener(CommnityDetailAdapter adapter, int position) {
		super(adapter, position);
	}
}
