package com.lanlelia.nvchuang.community;

/** A tap on a topic's title: the topic opens (as ContentClickListener). */
class TitleClickListener extends ContentClickListener {
	TitleClickListener(CommunityTopicAdapter adapter, int position) {
		super(adapter, position);
	}

	TitleClickListener(NewCommunityTopicAdapter adapter, int position) {
		super(adapter, position);
	}
}
