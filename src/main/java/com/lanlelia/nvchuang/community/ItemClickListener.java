package com.lanlelia.nvchuang.community;

/** A tap on a topic row: the topic opens (as ContentClickListener). */
class ItemClickListener extends ContentClickListener {
	ItemClickListener(CommunityTopicAdapter adapter, int position) {
		super(adapter, position);
	}
}
