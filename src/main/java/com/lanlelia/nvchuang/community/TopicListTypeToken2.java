package com.lanlelia.nvchuang.community;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The type of a topic's picture list, for Gson. */
class TopicListTypeToken2 extends TypeToken<List<String>> {
	TopicListTypeToken2(NewMainCommunityFragment owner) {
	}
}
