package com.lanlelia.nvchuang.community;

/** A tap on a topic row: the topic opens (as ContentClickListener). */
class TopicItemClickListener extends ContentClickListener {
	TopicItemClickListener(NewCommunityTopicAdapter adapter, int position) {
		super(adapter, position);
	}
}
